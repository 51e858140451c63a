package com.oblatra.jadwalsholatindonesia.adapter;

import android.app.Activity;

import com.oblatra.jadwalsholatindonesia.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of list_row_asma_ul_husna: the "title" value in title and the "duration" value in desc.
 */
public class LazyAdapterAsmaUlHusna extends LazyAdapter {

    public LazyAdapterAsmaUlHusna(Activity activity, ArrayList<HashMap<String, String>> data) {
        super(activity, data, R.layout.list_row_asma_ul_husna, new String[]{"title", "duration"}, new int[]{R.id.title, R.id.desc});
    }
}
