package com.vanillaplacepicker.utils;

/** Stand-in for VanillaPlacePicker's PickerType (not served here). */
public enum PickerType {MAP_WITH_AUTO_COMPLETE}
