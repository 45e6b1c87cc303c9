/*
 * A typed form in place of the SDK's prediction search: an empty name returns RESULT_ERROR with an
 * ERROR Status, else a Place with a random UUID as id and, when either coordinate fails to parse,
 * a null LatLng.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.UUID;

/** Stand-in for Google Places' autocomplete screen (not served here): the place's name, address, latitude and longitude are typed. */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER;
    private static final int NUMBER = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;

    private EditText name, address, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        name = addField(layout, "Place name", InputType.TYPE_CLASS_TEXT);
        address = addField(layout, "Address", InputType.TYPE_CLASS_TEXT);
        latitude = addField(layout, "Latitude", NUMBER);
        longitude = addField(layout, "Longitude", NUMBER);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(view -> done());
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private void done() {
        String placeName = name.getText().toString();
        if (placeName.isEmpty()) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, "No place name given")));
        } else {
            LatLng latLng = null;
            try {
                latLng = new LatLng(Double.parseDouble(latitude.getText().toString()), Double.parseDouble(longitude.getText().toString()));
            } catch (NumberFormatException e) {
                // no usable coordinates typed: the place has no LatLng
            }
            Place place = new Place(UUID.randomUUID().toString(), placeName, address.getText().toString(), latLng);
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        }
        finish();
    }
}
