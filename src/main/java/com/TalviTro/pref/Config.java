package com.TalviTro.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.TalviTro.Extra.Constant;

/**
 * The signed-in user and app settings, kept in the shared preferences file so they survive a
 * restart. init must run first (MyApplication does it). Missing Strings read as "".
 */
public class Config {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_CONTACT_NO = "contact_no";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_IS_REGISTER = "is_register";
    private static final String KEY_LOCALIZATION = "localization";
    private static final String KEY_LATI = "lati";
    private static final String KEY_LNG = "lng";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Every other method dereferences preferences, so any call before init throws
        // NullPointerException.
        preferences = context.getSharedPreferences(Constant.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // get right after the put sees it.
        preferences.edit().putString(key, value).apply();
    }

    public static String getUserid() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public static void setUserid(String userid) {
        putString(KEY_USER_ID, userid);
    }

    public static String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static String getContactNo() {
        return preferences.getString(KEY_CONTACT_NO, "");
    }

    public static void setContactNo(String contactNo) {
        putString(KEY_CONTACT_NO, contactNo);
    }

    public static String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public static void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    /**
     * There is no push service, so nothing stores a token and this is "".
     */
    public static String getDeviceToken() {
        return preferences.getString(KEY_DEVICE_TOKEN, "");
    }

    public static boolean getIsRegister() {
        // False until a sign-up is recorded, and after logoutUser.
        return preferences.getBoolean(KEY_IS_REGISTER, false);
    }

    public static void setIsRegister(boolean isRegister) {
        preferences.edit().putBoolean(KEY_IS_REGISTER, isRegister).apply();
    }

    /**
     * The language code chosen on the language screen, such as "hi" or "en".
     */
    public static String getFldLocalization() {
        return preferences.getString(KEY_LOCALIZATION, "");
    }

    public static void setFldLocalization(String localization) {
        putString(KEY_LOCALIZATION, localization);
    }

    public static void setLati(String lati) {
        putString(KEY_LATI, lati);
    }

    public static void setLng(String lng) {
        putString(KEY_LNG, lng);
    }
}
