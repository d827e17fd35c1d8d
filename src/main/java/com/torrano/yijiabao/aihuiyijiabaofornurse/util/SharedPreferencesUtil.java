/*
 * Every call works on the same private file. saveData commits synchronously, and getData must be
 * given a default of the same type as the stored value, or SharedPreferences throws
 * ClassCastException.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old screens' key-value store. The type of the default (or saved) value picks the stored
 * type: String, int or boolean.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "aihui_nurse";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Any value that is not an Integer or Boolean, such as a Long, is stored as its toString()
        // text; a null value writes a null string, which removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        // A null default lands here and returns null when the key is absent; a default of another
        // type, such as a Long, fails on the String cast.
        return preferences.getString(key, (String) defaultValue);
    }

    public static void clearData(Context context) {
        // Removes every key in this file only, and commits before returning.
        getPreferences(context).edit().clear().commit();
    }
}
