package com.vanillaplacepicker.data;

import java.io.Serializable;

/** Stand-in for VanillaPlacePicker's VanillaAddress (not served here): the address and point typed in PlacePickerActivity. */
public class VanillaAddress implements Serializable {
    private final String formattedAddress;
    private final Double latitude, longitude;

    public VanillaAddress(String formattedAddress, Double latitude, Double longitude) {
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
