package com.vanillaplacepicker.utils;

/** Stand-in for VanillaPlacePicker's PickerLanguage (not served here). */
public enum PickerLanguage {ENGLISH}
