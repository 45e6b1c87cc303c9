package com.vanillaplacepicker.utils;

/** Stand-in for VanillaPlacePicker's MapType (not served here). */
public enum MapType {NORMAL}
