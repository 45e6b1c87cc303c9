/*
 * Lists labs near a location and lets the user change that location through a filter sheet. The
 * search coordinates start as the last location saved in SessionManager and are sent as strings to
 * Rest.Lab_Data. The filter button opens a bottom sheet whose search field launches Places
 * autocomplete. onActivityResult then writes the picked address into that sheet and stores the
 * place's coordinates in the same latitude and lngtitude fields. The sheet's apply button reloads
 * the list with them. The map button opens Map_Activity, and every response comes back through
 * onResponse, which binds a new Labs_Adapter.
 */
package com.TalviTro.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Labs_Activity;
import com.TalviTro.Activity.Map_Activity;
import com.TalviTro.Adapter.Labs_Adapter;
import com.TalviTro.Models.Lab_List_Model;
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

public class Lab_List_Fragment extends Fragment implements View.OnClickListener, Callback<Object> {
    RecyclerView rclyr_pharmacy;
    private Rest rest;
    private ArrayList<Lab_List_Model.Data> lab_List;
    String page_title;
    TextView tv_reset;
    TextView edt_fltrsearch;
    FloatingActionButton fab;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;
    com.getbase.floatingactionbutton.FloatingActionButton fabMap;
    Labs_Adapter labs_adapter;
    /**
     * Request code that onActivityResult matches to recognise the autocomplete result; no other
     * code is handled.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Coordinates are kept as strings because Lab_Data takes them that way; onCreateView loads
     * them from the saved last location and an autocomplete pick overwrites them.
     */
    String latitude = "", lngtitude = "";
    /**
     * Set to the host activity in onCreateView; it is used for Places setup, the filter sheet and
     * the autocomplete intent.
     */
    Context context;

    /** Used when the system recreates the fragment. */
    public Lab_List_Fragment() {
    }

    public Lab_List_Fragment(String page_title) {
        this.page_title = page_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab_list, container, false);
        rest = new Rest(getContext(), this);
        // The cast means the fragment must be hosted by Labs_Activity; under any other activity it
        // throws ClassCastException here.
        context = (Labs_Activity) getActivity();

        rclyr_pharmacy = view.findViewById(R.id.rclyr_pharmacy);
        fabFilter = view.findViewById(R.id.fabFilter);
        fabMap = view.findViewById(R.id.fabMap);

        // Both buttons route to onClick, which tells them apart by view id.
        fabFilter.setOnClickListener(this);
        fabMap.setOnClickListener(this);
        rclyr_pharmacy.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Places must be initialised with the API key before the filter sheet builds an
        // autocomplete intent; otherwise building that intent fails.
        Places.initialize(context.getApplicationContext(), getResources().getString(R.string.google_place_api));
        Places.createClient(context);


        // The first request uses the location stored in SessionManager, and later requests use
        // whatever the filter sheet last set.
        latitude = SessionManager.getLast_Lat(context);
        lngtitude = SessionManager.getLast_Lng(context);

        Load_Lab_List();

        return view;
    }

    private void Load_Lab_List() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // After a place is picked, the same call sends its coordinates instead of the saved ones.
        rest.Lab_Data(Config.getUserid(), "50", "2", latitude, lngtitude);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Clearing the dialog first means an unsuccessful HTTP response, which skips every branch
        // below, still closes it.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Lab_List_Model) {
                Lab_List_Model model = (Lab_List_Model) object;
                if (model.getStatus() == 200) {
                    // The cast needs getData to return an ArrayList at runtime, or it throws
                    // ClassCastException.
                    lab_List = (ArrayList<Lab_List_Model.Data>) model.getData();
                    // A new adapter replaces the old one on each load, so applying a filter swaps
                    // the whole list.
                    labs_adapter = new Labs_Adapter(getActivity(),lab_List);
                    rclyr_pharmacy.setAdapter(labs_adapter);
                    Log.d("vndnkvn", model.getMessage());
                } else {
                    // A status other than 200 shows the server's message and keeps the list
                    // already shown.
                    Utils.showToast(getContext(), model.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the dialog, and any list already shown stays in place.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabFilter:
                // Passes the stored host context, which themes the sheet and later builds the
                // autocomplete intent.
                FilterBottomSheetDialog(context);
                break;
            case R.id.fabMap:
                Intent intent = new Intent(getActivity(), Map_Activity.class);
                // Only a title extra is sent; the current coordinates are not passed to the map
                // screen.
                intent.putExtra("title", "Labs");
                startActivity(intent);
                break;
        }

    }

    /**
     * Each call inflates a new sheet and points tv_reset, edt_fltrsearch and fab at it, so
     * onActivityResult writes the picked address into the sheet opened most recently.
     */
    public void FilterBottomSheetDialog(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View contentView = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        dialog.setContentView(contentView);
        tv_reset = contentView.findViewById(R.id.tv_reset);
        edt_fltrsearch = contentView.findViewById(R.id.edt_fltrsearch);
        fab = contentView.findViewById(R.id.fab);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        edt_fltrsearch.setOnClickListener(v -> {
            // LAT_LNG supplies the coordinates onActivityResult stores and ADDRESS the text it
            // shows, while NAME and ID are used by its check and its log line.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            // Start the autocomplete intent.
            Intent intentAS = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(context);
            // Started from the fragment rather than the activity, so the result comes back to this
            // fragment's onActivityResult with AUTOCOMPLETE_REQUEST_CODE.
            startActivityForResult(intentAS, AUTOCOMPLETE_REQUEST_CODE);

        });

        // Reset only closes the sheet; coordinates already set by a pick are kept, and the next
        // load uses them.
        tv_reset.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Apply reloads with the current latitude and lngtitude, then closes the sheet.
        fab.setOnClickListener(view -> {
            Load_Lab_List();

            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored; a cancelled search matches neither result branch, so
        // the coordinates stay unchanged.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The address is written only when a sheet has been opened and the place has a
                // non-empty name.
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                // String concatenation uses Double.toString, so a place at 12.9716, 77.5946
                // becomes "12.9716" and "77.5946" for the next Load_Lab_List.
                if (place.getLatLng() != null) {
                    latitude = "" + Objects.requireNonNull(place.getLatLng()).latitude;
                    lngtitude = "" + Objects.requireNonNull(place.getLatLng()).longitude;
                }

                Log.i("iiiRes...", "Place: " + place.getName() + ", " + place.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On an autocomplete error the status is only logged, and the coordinates are left
                // as they were.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("iiiRes...", "" + status.getStatusMessage());
            }
        }

    }
}
