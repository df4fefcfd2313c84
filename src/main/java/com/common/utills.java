package com.common;

import android.preference.PreferenceManager;

import com.elbedor.jdkrishnatvrepairservices.MainActivity;

public class utills {

    public static String getSharedPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.act).getString(key, "");
    }

    public static void setSharedPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.act).edit().putString(key, value).apply();
    }
}
