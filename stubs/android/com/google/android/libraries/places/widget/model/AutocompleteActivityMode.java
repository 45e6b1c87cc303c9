package com.google.android.libraries.places.widget.model;

/** Stand-in for Google Places' AutocompleteActivityMode (not served here). */
public enum AutocompleteActivityMode {FULLSCREEN}
