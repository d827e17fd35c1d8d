/*
 * Turns one Bed into a two-column list of label and value rows. The constructor flattens the bed
 * to a string map through Gson and walks Bed.getBedKeyMap(). The keys of that map are field names
 * looked up in the flattened map, and its values become the labels, giving two parallel lists of
 * equal length. getItemViewType marks the first and last rows so that onCreateViewHolder can give
 * them larger outer margins.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PatientDetailRecyclerAdapter extends RecyclerView.Adapter<PatientDetailRecyclerAdapter.PatientDetailViewHolder> {

    List<String> keyList;
    List<String> valueList;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_END = 2;

    /**
     * Only the constructor uses this map; rows are read from keyList and valueList.
     */
    Map<String, String> keyMap;

    public PatientDetailRecyclerAdapter(Bed bed) {
        // Round-trip the bed through JSON to read its fields by name
        String bedJson = Util.getGson().toJson(bed);
        // The TypeToken is needed because Gson cannot see the generic LinkedHashMap<String,
        // String> type from a plain class.
        LinkedHashMap<String, String> bedDetailMap = Util.getGson().fromJson(bedJson, new TypeToken<LinkedHashMap<String, String>>(){}.getType());
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        keyMap = Bed.getBedKeyMap();
        // Rows follow the iteration order of the key map. A field that is missing from the JSON,
        // or null there, yields an empty value instead of null, so keyList and valueList stay the
        // same length.
        for (String key : keyMap.keySet()) {
            keyList.add(keyMap.get(key));
            valueList.add(bedDetailMap.get(key) == null ? "" : bedDetailMap.get(key));
        }
    }

    @Override
    public int getItemCount() {
        return keyList.size();
    }

    @Override
    public PatientDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_patient_detail, parent, false);
        // The first row gets a top margin of 60. Every later row gets a top margin of 30, and the
        // last row also gets 60 at the bottom.
        if (viewType == TYPE_HEADER) {
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                    AutoLinearLayout.LayoutParams.MATCH_PARENT,
                    AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 60, 0, 0);
            view.setLayoutParams(params);
        } else if (viewType == TYPE_END) {
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                    AutoLinearLayout.LayoutParams.MATCH_PARENT,
                    AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 60);
            view.setLayoutParams(params);
        } else {
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                    AutoLinearLayout.LayoutParams.MATCH_PARENT,
                    AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            view.setLayoutParams(params);
        }
        return new PatientDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatientDetailViewHolder holder, int position) {
        holder.key.setText(keyList.get(position));
        holder.value.setText(valueList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first. A list with a single row therefore gets only the header's
        // top margin and no bottom margin, and a list with two rows is a header followed by an end
        // row.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == keyList.size() - 1) {
            return TYPE_END;
        } else {
            return TYPE_CONTENT;
        }
    }

    public class PatientDetailViewHolder extends RecyclerView.ViewHolder{
        TextView key;
        TextView value;

        public PatientDetailViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            key = itemView.findViewById(R.id.text_key_patient_detail);
            value = itemView.findViewById(R.id.text_value_patient_detail);
        }
    }
}
