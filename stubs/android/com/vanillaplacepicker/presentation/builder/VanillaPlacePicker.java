package com.vanillaplacepicker.presentation.builder;

import android.content.Context;
import android.content.Intent;

import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.utils.MapType;
import com.vanillaplacepicker.utils.PickerLanguage;
import com.vanillaplacepicker.utils.PickerType;

/** Stand-in for VanillaPlacePicker (not served here): opens PlacePickerActivity, where the address and its point are typed instead of picked on a map. */
public class VanillaPlacePicker {

    /** Picker type, map type, language and map-after-search do not change the typed screen. */
    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, PlacePickerActivity.class);
        }

        public Builder withLocation(double latitude, double longitude) {
            intent.putExtra(PlacePickerActivity.EXTRA_LATITUDE, latitude).putExtra(PlacePickerActivity.EXTRA_LONGITUDE, longitude);
            return this;
        }

        public Builder with(PickerType pickerType) {
            return this;
        }

        public Builder setMapType(MapType mapType) {
            return this;
        }

        public Builder setPickerLanguage(PickerLanguage language) {
            return this;
        }

        public Builder enableShowMapAfterSearchResult(boolean show) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static class Companion {

        public static VanillaAddress onActivityResult(Intent data) {
            return (VanillaAddress) data.getSerializableExtra(PlacePickerActivity.EXTRA_ADDRESS);
        }
    }
}
