/*
 * Displays the fields of an Auth object as label and value rows. The constructor and updateData
 * serialize the Auth with the shared Gson and read the JSON back as a LinkedHashMap of strings.
 * They then walk Auth.getAuthKeyMap() in its key order, taking each entry's value as the row label
 * and the matching JSON field as the row value. keyList and valueList stay parallel by index:
 * updateValue edits one value in place, and a click reports label, value and position to an
 * optional listener.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AuthFragmentRecyclerAdapter extends RecyclerView.Adapter<AuthFragmentRecyclerAdapter.AuthRecyclerViewHolder> {

    Auth mAuth;
    List<String> keyList;
    List<String> valueList;

    /**
     * Maps each JSON field name of Auth to the label shown for it; its iteration order decides row
     * order, and it is replaced on each updateData.
     */
    LinkedHashMap<String, String> keyValueMap;

    public AuthFragmentRecyclerAdapter(Auth auth) {
        mAuth = auth;
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        String authJson = Util.getGson().toJson(mAuth);
        // Reading back into String values needs every serialized field to be a JSON primitive or
        // null; Gson would throw on a nested object or array here.
        LinkedHashMap<String, String> authMap = Util.getGson().fromJson(authJson, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());

        keyValueMap = Auth.getAuthKeyMap();
        for (String key : keyValueMap.keySet()) {
            keyList.add(keyValueMap.get(key));
            // Example: key map {a: "Label A", b: "Label B"} with JSON {"a":"x"} gives rows ("Label
            // A", "x") and ("Label B", ""); a missing or null field becomes an empty value so both
            // lists keep the same length.
            valueList.add(authMap.get(key) == null ? "" : authMap.get(key));
        }
    }

    /**
     * Hands out the adapter's own map instance, the one the current rows were built from.
     */
    public LinkedHashMap<String, String> getMap() {
        return keyValueMap;
    }

    @Override
    public int getItemCount() {
        return keyList.size();
    }

    @Override
    public AuthRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_auth_recycler_fragment, parent, false);
        return new AuthRecyclerViewHolder(ViewUtil.addRippleToView(view, 0, R.color.colorGrayLight));
    }

    @Override
    public void onBindViewHolder(AuthRecyclerViewHolder holder, int position) {
        holder.key.setText(keyList.get(position));
        holder.value.setText(valueList.get(position));
    }

    /**
     * Changes only the displayed value, not mAuth; position must lie in 0 to getItemCount() - 1 or
     * ArrayList.set throws.
     */
    public void updateValue(String value, int position) {
        valueList.set(position, value);
        notifyItemChanged(position);
    }

    /**
     * Same rebuild as the constructor, then a full refresh; both lists are cleared first so they
     * stay index-aligned with the new key map.
     */
    public void updateData(Auth auth) {
        keyList.clear();
        valueList.clear();

        mAuth = auth;
        String authJson = Util.getGson().toJson(mAuth);
        LinkedHashMap<String, String> authMap = Util.getGson().fromJson(authJson, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
        keyValueMap = Auth.getAuthKeyMap();
        for (String key : keyValueMap.keySet()) {
            keyList.add(keyValueMap.get(key));
            valueList.add(authMap.get(key) == null ? "" : authMap.get(key));
        }
        notifyDataSetChanged();
    }

    public class AuthRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView key;
        TextView value;

        public AuthRecyclerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            key = itemView.findViewById(R.id.text_key_auth_recycler);
            value = itemView.findViewById(R.id.text_value_auth_recycler);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAuthClickListener != null) {
                        // Label and value come from the parallel lists at the clicked row's
                        // current layout position.
                        onAuthClickListener.onAuthClick(v, keyList.get(getLayoutPosition()), valueList.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }

    }

    OnAuthClickListener onAuthClickListener;

    public void setOnAuthClickListener(OnAuthClickListener onAuthClickListener) {
        this.onAuthClickListener = onAuthClickListener;
    }

    public interface OnAuthClickListener {
        void onAuthClick(View v, String key, String value, int pos);
    }
}
