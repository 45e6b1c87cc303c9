package com.google.android.libraries.places.api;

import android.content.Context;

/** Stand-in for Google Places (not served here): no client is needed, places are typed in AutocompleteActivity. */
public final class Places {

    /**
     * Does nothing here, unlike Places, whose initialize sets up the SDK with the key.
     */
    public static void initialize(Context context, String apiKey) {
    }

    public static void createClient(Context context) {
    }
}
