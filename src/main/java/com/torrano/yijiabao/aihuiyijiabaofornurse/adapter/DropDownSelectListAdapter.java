package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the drop-down popup: one line of text per choice.
 */
public class DropDownSelectListAdapter extends ArrayAdapter<String> {

    public DropDownSelectListAdapter(Context context, List<String> data) {
        super(context, android.R.layout.simple_list_item_1, data);
    }
}
