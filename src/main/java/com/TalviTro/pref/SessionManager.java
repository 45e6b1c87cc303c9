package com.TalviTro.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.TalviTro.Extra.Constant;

/**
 * The last known location as text, "" until one is saved.
 */
public class SessionManager {

    /**
     * Needs no init, because the file is opened from the given context on each call. It is the
     * same file Config uses.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getLast_Lat(Context context) {
        return getPreferences(context).getString(Constant.KEY_LAST_LAT, "");
    }

    public static void setLast_Lat(Context context, String lat) {
        getPreferences(context).edit().putString(Constant.KEY_LAST_LAT, lat).apply();
    }

    public static String getLast_Lng(Context context) {
        return getPreferences(context).getString(Constant.KEY_LAST_LNG, "");
    }

    public static void setLast_Lng(Context context, String lng) {
        getPreferences(context).edit().putString(Constant.KEY_LAST_LNG, lng).apply();
    }
}
