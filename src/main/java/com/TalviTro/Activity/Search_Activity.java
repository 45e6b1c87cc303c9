/*
 * Lets the user search by keyword and narrow the results by location. Typing more than two
 * characters sends a request through Rest, which hands the reply back to onResponse or onFailure
 * because this activity is its Retrofit callback. Latitude and longitude start from the session's
 * last saved location. They are replaced when a place is picked on the Places autocomplete screen,
 * which opens from the filter bottom sheet. The sheet's action button then repeats the search with
 * the stored keyword and the new coordinates. Each successful reply builds a new adapter, and an
 * empty or non-200 reply shows the sorry text instead of the list.
 */
package com.TalviTro.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Search_Adapter;
import com.TalviTro.Models.All_Search_Model;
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
 * Acts as its own click listener and as the Retrofit callback passed to Rest, so every search
 * reply arrives in onResponse.
 */
public class Search_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {


    private Rest rest;

    RecyclerView rclyr_search;
    private ArrayList<All_Search_Model.DataBean> search_List;

    ImageView img_back;

    EditText edt_search;
    TextView tv_sorry;

    Search_Adapter search_adapter;

    /**
     * Holds the last keyword sent. It starts empty, so pressing the filter button before any
     * typing searches with an empty keyword.
     */
    String serch_keyword = "";


    com.getbase.floatingactionbutton.FloatingActionButton fabfiltersearch;

    TextView tv_reset;
    TextView edt_fltrsearch;
    FloatingActionButton fab;
    /**
     * Matched in onActivityResult to recognise results coming back from the autocomplete screen.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Kept as strings because they go straight to Rest.Search_Data. They stay empty until onCreate
     * loads the session's last location.
     */
    String latitude = "", lngtitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        rest = new Rest(this, this);
        // Places must be initialised with the key before the filter sheet can build its
        // autocomplete intent.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));

        search_List = new ArrayList<All_Search_Model.DataBean>();

        img_back = findViewById(R.id.img_back);
        edt_search = findViewById(R.id.edt_search);
        tv_sorry = findViewById(R.id.tv_sorry);
        rclyr_search = findViewById(R.id.rclyr_search);
        fabfiltersearch = findViewById(R.id.fabfiltersearch);

        img_back.setOnClickListener(this);
        fabfiltersearch.setOnClickListener(this);


        // The session's last stored coordinates are the default search location until the user
        // picks a place.
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);


        rclyr_search.setLayoutManager(new LinearLayoutManager(this));

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only trimmed text longer than two characters starts a request, so "car" sends a
                // search while "ca" or " ca " does not. Every further keystroke past that point
                // sends another request.
                if (editable.toString().trim().length() > 2) {
                    serch_keyword = editable.toString().trim();
                    rest.Search_Data(Config.getUserid(), serch_keyword, latitude, lngtitude);
                }
            }
        });

    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Any progress dialog is dismissed first, whatever the outcome of the reply.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();

            // The body arrives as Object, so only an All_Search_Model is handled here; any other
            // type is only logged.
            if (results instanceof All_Search_Model) {

                All_Search_Model model = (All_Search_Model) results;
                if (model.getStatus() == 200) {

                    // The old list is cleared and then replaced by the model's list, and a fresh
                    // adapter is built for the new list on each reply.
                    search_List.clear();
                    search_List = (ArrayList<All_Search_Model.DataBean>) model.getData();

                    search_adapter = new Search_Adapter(this, search_List);
                    rclyr_search.setAdapter(search_adapter);

                    // An empty result hides the list and shows the sorry text in its place.
                    if (search_List.size() > 0) {

                        rclyr_search.setVisibility(View.VISIBLE);
                        tv_sorry.setVisibility(View.GONE);
                    } else {
                        rclyr_search.setVisibility(View.GONE);
                        tv_sorry.setVisibility(View.VISIBLE);

                    }


                } else {
                    // A non-200 status hides the list and shows the server's message as a toast.
                    rclyr_search.setVisibility(View.GONE);
                    tv_sorry.setVisibility(View.VISIBLE);
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed call only hides the dialog, so the previous results stay on screen.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.fabfiltersearch:

                FilterBottomSheetDialog(this);
                break;


        }
    }


    /**
     * Builds a new bottom sheet on each call and rebinds tv_reset, edt_fltrsearch and fab to that
     * sheet's views. As a result, onActivityResult writes the picked address into the most
     * recently opened sheet.
     */
    public void FilterBottomSheetDialog(Context mContext) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme1);
        View view = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        dialog.setContentView(view);
        tv_reset = view.findViewById(R.id.tv_reset);
        edt_fltrsearch = view.findViewById(R.id.edt_fltrsearch);
        fab = view.findViewById(R.id.fab);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        edt_fltrsearch.setOnClickListener(view1 -> {


            // LAT_LNG is requested so that onActivityResult can update the search coordinates, and
            // ADDRESS fills the sheet's text field.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);


        });
        // Reset only closes the sheet; coordinates that were already picked stay in effect.
        tv_reset.setOnClickListener(view1 -> {

            dialog.dismiss();
        });
        // Applies the filter by resending the last keyword with the current coordinates, then
        // closes the sheet.
        fab.setOnClickListener(view1 -> {
            rest.Search_Data(Config.getUserid(), serch_keyword, latitude, lngtitude);
            dialog.dismiss();

        });
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // edt_fltrsearch is set only after a sheet has been built in this instance. The
                // address is shown only when the place also has a non-empty name.
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                if (place.getLatLng() != null) {
                    // Coordinates become strings by concatenation, so a latitude of 28.5 becomes
                    // "28.5". They take effect on the next search, not immediately.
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
