/*
 * Backs the flags and values the app keeps across launches, read with empty or false defaults.
 */
package com.evrovex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value store, in one SharedPreferences file.
 */
public class SPUtils {
    private static SharedPreferences sp() {
        // Needs UnityApplication.onCreate to have set mInstance before any call.
        return UnityApplication.mInstance.getSharedPreferences("evrovex", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false, so a first launch sees isAgree as unset.
        return sp().getBoolean(key, false);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
