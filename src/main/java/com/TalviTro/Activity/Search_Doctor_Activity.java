/*
 * Lists the doctors that match a keyword handed in by the calling screen under the "search" extra.
 * onCreate sends the first request behind a progress dialog, using the session's last location.
 * Rest delivers the reply to onResponse or onFailure because this activity is its Retrofit
 * callback, and both of these dismiss the dialog. The filter bottom sheet opens the Places
 * autocomplete screen, whose result replaces the stored coordinates. The sheet's action button
 * then reruns the same request with the same keyword. A reply with an empty list shows the sorry
 * text in place of the list.
 */
package com.TalviTro.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Search_Doctors_Adapter;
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
 * Serves as the Retrofit callback given to Rest, so replies to Search_Dr_Data return to this
 * activity's onResponse.
 */
public class Search_Doctor_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {


    RecyclerView rclyr_doctors;
    private ArrayList<Dr_List_Model.Data> doctors_List;
    ImageView img_back, img_search;
    private Rest rest;
    Search_Doctors_Adapter search_doctors_adapter;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;
    RelativeLayout rltv_search;
    String search;
    TextView tv_sorry;
    EditText edt_search;
    /**
     * Set once from the launching intent and reused unchanged by every later request, including
     * the ones sent from the filter sheet.
     */
    String serch_keyword = "";
    /**
     * Request code used to pick out the autocomplete result in onActivityResult.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    TextView tv_reset;
    TextView edt_fltrsearch;
    FloatingActionButton fab;
    /**
     * Stored as strings for Search_Dr_Data. Both are filled from the session before the first
     * request, and replaced after a place is picked.
     */
    String latitude = "", lngtitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_doctors);
        rest = new Rest(this, this);
        // Places has to be initialised before the filter sheet builds an autocomplete intent.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));


        Intent intent = getIntent();
        Log.d("cfhcxcxcc", intent.getStringExtra("search"));
        // The keyword comes only from the "search" extra that the caller puts on the intent.
        serch_keyword = intent.getStringExtra("search");

        img_back = findViewById(R.id.img_back);
        tv_sorry = findViewById(R.id.tv_sorry);
        img_search = findViewById(R.id.img_search);
        edt_search = findViewById(R.id.edt_search);
        rclyr_doctors = findViewById(R.id.rclyr_doctors);
        rltv_search = findViewById(R.id.rltv_search);
        fabFilter = findViewById(R.id.fabFilter);


        // The in-screen search bar is hidden, so the keyword here cannot be edited and always
        // comes from the launching intent.
        rltv_search.setVisibility(View.GONE);
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);


        img_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
        fabFilter.setOnClickListener(this);
        rclyr_doctors.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the coordinates are loaded, because the first request sends them.
        Search_Doctors_Data();

    }

    /**
     * Shows the wait dialog before sending the request. "50" and "2" are fixed arguments sent on
     * every request, and the dialog closes in onResponse or onFailure.
     */
    private void Search_Doctors_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Search_Dr_Data(Config.getUserid(), serch_keyword, "50", "2", latitude, lngtitude);

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();

            // Only a Dr_List_Model body is handled; any other type is only logged.
            if (results instanceof Dr_List_Model) {
                Dr_List_Model model = (Dr_List_Model) results;
                if (model.getStatus() == 200) {

                    // The list reference is replaced by the model's data, and a new adapter is
                    // created for it on every successful reply.
                    doctors_List = (ArrayList<Dr_List_Model.Data>) model.getData();
                    search_doctors_adapter = new Search_Doctors_Adapter(this, doctors_List);
                    rclyr_doctors.setAdapter(search_doctors_adapter);
                    // An empty list hides the RecyclerView and shows the sorry text instead.
                    if (doctors_List.size() > 0) {

                        rclyr_doctors.setVisibility(View.VISIBLE);
                        tv_sorry.setVisibility(View.GONE);
                    } else {
                        rclyr_doctors.setVisibility(View.GONE);
                        tv_sorry.setVisibility(View.VISIBLE);

                    }
                    // Logged only for a 200 status. Any other status shows the message as a toast
                    // and leaves the current list untouched.
                    Log.d("vndnkxasdasdasdvn", model.getMessage());
                } else
                    Utils.showToast(this, model.getMessage());
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed call only closes the dialog, so whatever list was shown remains.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        // img_search is registered with this listener but has no case in the switch, so clicking
        // it has no effect here.
        switch (view.getId()) {


            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.fabFilter:

                FilterBottomSheetDialog(this);
                break;


        }
    }

    /**
     * Creates a new sheet on each call and rebinds the sheet fields to its views. This lets
     * onActivityResult write into the latest sheet that was opened.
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


            // The LAT_LNG field is what allows a picked place to change the coordinates sent with
            // the search.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);


        });
        // Reset only closes the sheet and keeps any coordinates that were already picked.
        tv_reset.setOnClickListener(view1 -> {

            dialog.dismiss();
        });
        // Reruns the doctor search with the original keyword and the current coordinates, then
        // closes the sheet.
        fab.setOnClickListener(view1 -> {
            Search_Doctors_Data();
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
                // edt_fltrsearch is non-null only after a sheet has been built in this instance.
                // The address is written only when the place has a non-empty name.
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                if (place.getLatLng() != null) {
                    // The coordinates are converted to strings by concatenation, so a longitude of
                    // 77.2 becomes "77.2". They are used on the next search.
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
