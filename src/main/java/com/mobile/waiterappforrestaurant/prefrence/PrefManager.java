/*
 * Stores and reads string and int values in the app's default SharedPreferences under keys the
 * caller supplies, such as the three name constants below. Each static method fetches the
 * preferences from the given Context and caches them in mPrefs before use, so the methods can be
 * called in any order.
 */
package com.mobile.waiterappforrestaurant.prefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
    public static SharedPreferences mPrefs;
    public static String PREF_TABLENAME = "tablename";
    public static String PREF_CAPTAINNAME = "captainname";
    public static String PREF_TABLENO = "tableno";

    public static void savePref(Context context, String key, String value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its success flag is ignored.
        editor.commit();
    }

    public static void saveIntPref(Context context, String key, int value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getPref(Context context, String key) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty string, and a key stored with putInt throws
        // ClassCastException here.
        String value = mPrefs.getString(key, "");
        return value;
    }

    public static Integer getINtPref(Context context, String key) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, so a stored 0 cannot be told apart from no value.
        int value = mPrefs.getInt(key, 0);
        return value;
    }
}
