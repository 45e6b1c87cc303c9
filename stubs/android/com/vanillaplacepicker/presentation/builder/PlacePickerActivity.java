/*
 * Typed fields replace the library's map: withLocation extras prefill both coordinates, an empty
 * address is returned as null, and unparsable coordinates keep the screen open with an error on
 * the latitude field.
 */
package com.vanillaplacepicker.presentation.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vanillaplacepicker.data.VanillaAddress;

/** Stand-in for VanillaPlacePicker's map screen (not served here): the address and its latitude and longitude are typed. */
public class PlacePickerActivity extends Activity {
    static final String EXTRA_LATITUDE = "latitude", EXTRA_LONGITUDE = "longitude", EXTRA_ADDRESS = "address";
    private static final int NUMBER = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;

    private EditText address, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        address = addField(layout, "Address", InputType.TYPE_CLASS_TEXT);
        latitude = addField(layout, "Latitude", NUMBER);
        longitude = addField(layout, "Longitude", NUMBER);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_LATITUDE)) {
            latitude.setText(String.valueOf(intent.getDoubleExtra(EXTRA_LATITUDE, 0)));
            longitude.setText(String.valueOf(intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
        }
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
        String text = address.getText().toString();
        try {
            VanillaAddress picked = new VanillaAddress(text.isEmpty() ? null : text,
                    Double.valueOf(latitude.getText().toString()), Double.valueOf(longitude.getText().toString()));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, picked));
            finish();
        } catch (NumberFormatException e) {
            latitude.setError("Type the latitude and longitude");
        }
    }
}
