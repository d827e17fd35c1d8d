/*
 * A hospital shift type, with an id and a description, plus a cache of the whole list. setPrefData
 * serialises a DataList to JSON and stores it under one key in a private preferences file.
 * getPrefData reads it back into the same generic type. Both go through
 * MyApplication.getContext(), so they need the Application's onCreate to have run first.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;

/**
 * A shift type of the hospital (白班, 小夜班, 大夜班...). The hospital's list is cached as JSON.
 */
public class ClassConfig extends BaseObject {

    /**
     * Preferences file name; it must match between the write and the read.
     */
    private static final String KEY_CLASS_CONFIG_PREF = "key_class_config_pref";
    /**
     * The single key holding the whole list, so each write replaces the previous list.
     */
    private static final String KEY_CLASS_CONFIG = "key_class_config";

    private int id;
    private String typeDesc;

    /**
     * A null list writes nothing.
     */
    public static void setPrefData(DataList<ClassConfig> classConfigDataList) {
        if (classConfigDataList != null) {
            // commit writes synchronously on the calling thread, unlike apply. Its returned
            // success flag is ignored here.
            MyApplication.getContext().getSharedPreferences(KEY_CLASS_CONFIG_PREF, Context.MODE_PRIVATE)
                    .edit().putString(KEY_CLASS_CONFIG, Util.getGson().toJson(classConfigDataList)).commit();
        }
    }

    /**
     * The cached list, or null when nothing is stored.
     */
    public static DataList<ClassConfig> getPrefData() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(KEY_CLASS_CONFIG_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_CLASS_CONFIG, null);
        // An empty string counts as nothing stored, the same as a missing key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // The TypeToken keeps the element type, which erasure would lose with DataList.class.
        // Without it Gson would fill the list with generic maps instead of ClassConfig objects.
        return Util.getGson().fromJson(json, new TypeToken<DataList<ClassConfig>>() {}.getType());
    }

    public int getId() {
        return id;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
