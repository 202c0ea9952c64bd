/*
 * Typed get and set wrappers over one private SharedPreferences file, always opened through the
 * application context; each setter writes a single key.
 */
package com.ixdarel.chenganyanbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，所有键值都存放在同一个文件中。
 */
public class Parameter_tools {

    private static final String PREF_NAME = "ca_insurance";

    private static SharedPreferences getPrefs(Context context) {
        // The application context is used whatever Context the caller passes.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        // The default is returned only when the key is absent; a key stored under a different type
        // makes the getter throw ClassCastException.
        return getPrefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static void setPrefFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }
}
