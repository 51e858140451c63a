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
    private final int layout;
    private final String[] keys;
    private final int[] views;

    public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this(activity, data, R.layout.list_row, new String[]{"title_id", "title"}, new int[]{R.id.titleId, R.id.title});
    }

    /** Rows of the given layout, each key's value shown in the view of the same index. */
    LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data, int layout, String[] keys, int[] views) {
        this.data = data;
        this.inflater = activity.getLayoutInflater();
        this.layout = layout;
        this.keys = keys;
        this.views = views;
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
        View vi = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        HashMap<String, String> row = data.get(position);
        for (int i = 0; i < keys.length; i++) {
            ((TextView) vi.findViewById(views[i])).setText(row.get(keys[i]));
        }
        return vi;
    }
}
