package com.TalviTro.utils;

import android.content.Context;
import android.util.Patterns;

/**
 * Form checks: each returns false and shows the message when the value fails.
 */
public class Validator {

    public static boolean checkNullValidation(Context context, String value, String message) {
        if (value == null || value.isEmpty()) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }

    public static boolean checkSpaceValidation(Context context, String value, String message) {
        // This throws on null and checks only the plain space character, so run
        // checkNullValidation first.
        if (value.contains(" ")) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }

    public static boolean isEmailValid(Context context, String value, String message) {
        // The matcher throws on a null value, so check for null first.
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }
}
