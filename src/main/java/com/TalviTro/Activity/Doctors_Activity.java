/*
 * Lists doctors for an optional category near a stored location, and lets the user narrow the list
 * by picking a place. onCreate reads the category id and the last saved coordinates, then
 * Load_Doctors_Data sends the request through Rest, which reports back to this activity's
 * onResponse or onFailure. The filter sheet launches place autocomplete, onActivityResult
 * overwrites latitude and lngtitude, and the sheet's button reloads with them. Text search and the
 * map view are handed to other screens through intents.
 */
package com.TalviTro.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Doctors_Adapter;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Retrofit callback, so every request sent through rest ends in onResponse or
 * onFailure here.
 */
public class Doctors_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back, img_search;
    EditText edt_search;
    RecyclerView rclyr_doctors;
    Doctors_Adapter doctors_adapter;
    private ArrayList<Dr_List_Model.Data> doctors_List;
    Context context;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter, fabMap;
    FloatingActionButton fab;
    private Rest rest;
    /**
     * onActivityResult matches this request code to recognise the autocomplete result.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Coordinates are kept as strings and sent with every doctor request; they are filled from the
     * session in onCreate and replaced by a picked place. cat_id stays null when the launching
     * intent has no "cat_id" extra.
     */
    String latitude = "", lngtitude = "", cat_id;
    /**
     * These hold views of the most recently built filter sheet, so onActivityResult can write into
     * it.
     */
    TextView tv_reset, edt_fltrsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_doctors);
        // Rest receives this activity as both context and callback.
        rest = new Rest(this, this);
        context = this;
        // Places must be initialised before the filter sheet builds its autocomplete intent.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_place_api));
        // Create a new Places client instance.
        Places.createClient(this);
        Intent intent = getIntent();
        if (getIntent().hasExtra("cat_id")) {
            cat_id = intent.getStringExtra("cat_id");
        }

        //Casting Id's
        img_back = findViewById(R.id.img_back);
        img_search = findViewById(R.id.img_search);
        edt_search = findViewById(R.id.edt_search);
        rclyr_doctors = findViewById(R.id.rclyr_doctors);

        fabFilter = findViewById(R.id.fabFilter);
        fabMap = findViewById(R.id.fabMap);

        img_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
        fabFilter.setOnClickListener(this);
        fabMap.setOnClickListener(this);

        // The keyboard's search action opens the same search screen as the search icon, passing
        // the typed text; other actions return false so the field handles them normally.
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Intent intent1 = new Intent(this, Search_Doctor_Activity.class);
                intent1.putExtra("search", edt_search.getText().toString());
                startActivity(intent1);
                return true;
            }
            return false;
        });

        rclyr_doctors.setLayoutManager(new LinearLayoutManager(this));
        // The first load starts from the last location saved in SessionManager.
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);
        Load_Doctors_Data();
    }

    /**
     * Shows a progress dialog that onResponse or onFailure dismisses, then requests doctors with
     * the current cat_id and coordinates; "50" and "2" are passed as they stand.
     */
    private void Load_Doctors_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Dr_Data(Config.getUserid(), cat_id, "50", "2", latitude, lngtitude);
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        // The dialog is dismissed first so it closes on every path, including non-success HTTP
        // responses, which are otherwise ignored.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Dr_List_Model) {
                Dr_List_Model model = (Dr_List_Model) results;
                // A body status of 200 replaces the whole adapter with the new list; any other
                // status only shows the server message and leaves the previous list on screen.
                if (model.getStatus() == 200) {

                    // The cast requires the model's list to be an ArrayList at run time, or it
                    // throws ClassCastException.
                    doctors_List = (ArrayList<Dr_List_Model.Data>) model.getData();
                    doctors_adapter = new Doctors_Adapter(this, doctors_List);
                    rclyr_doctors.setAdapter(doctors_adapter);

                    Log.d("vndnkvn", model.getMessage());
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        // A failed call only closes the progress dialog; the list stays as it was.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // The map screen receives the same category and the title "Doctors".
            case R.id.fabMap:
                Intent intent1 = new Intent(this, Map_Activity.class);
                intent1.putExtra("title", "Doctors");
                intent1.putExtra("cat_id", cat_id);
                startActivity(intent1);
                break;
            case R.id.fabFilter:
                FilterBottomSheetDialog(context);
                break;
            case R.id.img_search:
                Intent intent = new Intent(this, Search_Doctor_Activity.class);
                intent.putExtra("search", edt_search.getText().toString());
                startActivity(intent);
                break;

        }
    }

    /**
     * Builds a new sheet on each call and rebinds tv_reset, edt_fltrsearch and fab to it, so the
     * fields always point at the latest sheet.
     */
    public void FilterBottomSheetDialog(Context context) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View bottomFilterSheet = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        bottomSheetDialog.setContentView(bottomFilterSheet);

        //Casting Id's
        tv_reset = bottomFilterSheet.findViewById(R.id.tv_reset);
        edt_fltrsearch = bottomFilterSheet.findViewById(R.id.edt_fltrsearch);
        fab = bottomFilterSheet.findViewById(R.id.fab);

        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            bottomSheetDialog.dismiss();
        });
        // Tapping the location field opens full-screen place autocomplete asking for id, name,
        // address and coordinates; the answer returns through onActivityResult with
        // AUTOCOMPLETE_REQUEST_CODE.
        edt_fltrsearch.setOnClickListener(v -> {
            // Set the fields to specify which types of place data to return.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        });
        // Reset only closes the sheet; coordinates already taken from a picked place stay in
        // effect for the next load.
        tv_reset.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        // Applying reloads with whatever latitude and lngtitude hold at that moment, then closes
        // the sheet.
        fab.setOnClickListener(v -> {
            Load_Doctors_Data();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place's address goes into edt_fltrsearch from the most recently opened sheet (none
        // when the screen was recreated meanwhile), and the coordinates are stored for the next reload.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // The address is written only when the place also has a non-empty name.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                if (place.getLatLng() != null) {
                    // Concatenation turns the double into a string, so a latitude of 12.5 becomes
                    // "12.5", the form the request takes.
                    latitude = "" + Objects.requireNonNull(place.getLatLng()).latitude;
                    lngtitude = "" + Objects.requireNonNull(place.getLatLng()).longitude;
                }
                Log.i("iiiRes...", "Place: " + place.getName() + ", " + place.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("iiiRes...", "" + status.getStatusMessage());
            }
        }
    }
}
