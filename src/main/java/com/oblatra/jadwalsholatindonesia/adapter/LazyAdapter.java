package com.oblatra.jadwalsholatindonesia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblatra.jadwalsholatindonesia.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of list_row: the "title_id" value in titleId and the "title" value in title.
 */
public class LazyAdapter extends BaseAdapter {

    private final ArrayList<HashMap<String, String>> data;
    private final LayoutInflater inflater;

    public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.data = data;
        this.inflater = activity.getLayoutInflater();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView != null ? convertView : inflater.inflate(R.layout.list_row, parent, false);
        HashMap<String, String> row = data.get(position);
        ((TextView) vi.findViewById(R.id.titleId)).setText(row.get("title_id"));
        ((TextView) vi.findViewById(R.id.title)).setText(row.get("title"));
        return vi;
    }
}
