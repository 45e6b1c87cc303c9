/*
 * Lists healthcare entries for a latitude and longitude and lets the user change that location.
 * onCreateView loads the last stored coordinates from SessionManager and requests the list through
 * Rest, which answers through this fragment's Callback methods. The filter button opens a bottom
 * sheet whose search field launches Places Autocomplete. onActivityResult writes the picked place
 * into the latitude and lngtitude fields, and the sheet's apply button reloads the list with them.
 * The map button opens Map_Activity.
 */
package com.TalviTro.Fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Home_HealthActivity;
import com.TalviTro.Activity.Map_Activity;
import com.TalviTro.Adapter.HealthCareList_Adapter;
import com.TalviTro.Models.HealthCareList_Model;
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

public class HealthCare_List_Fragment extends Fragment implements View.OnClickListener, Callback<Object> {
    RecyclerView rclyr_pharmacy;
    HealthCareList_Adapter healthCareList_adapter;
    Context context;
    FloatingActionButton fab;
    TextView edt_fltrsearch,tv_reset;
    com.getbase.floatingactionbutton.FloatingActionButton  fabFilter,fabMap;
    String page_title;
    /**
     * Request code for the autocomplete screen; onActivityResult ignores results that carry any
     * other code.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Shared between onActivityResult, which writes a picked place's coordinates, and
     * Load_HealthCare_List, which sends them; onCreateView first fills them from the session.
     */
    String latitude = "",lngtitude= "";
    private Rest rest;
    private ArrayList<HealthCareList_Model.Data> healthcare_List;

    /** Used when the system recreates the fragment. */
    public HealthCare_List_Fragment() {
    }

    public HealthCare_List_Fragment(String page_title) {
        this.page_title = page_title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_lab_list, container, false);
        rest = new Rest(getContext(),this);
        // The cast requires the host activity to be Home_HealthActivity; after that the fragment
        // uses it only as a Context.
        context = (Home_HealthActivity)getActivity();
        rclyr_pharmacy = view.findViewById(R.id.rclyr_pharmacy);
        fabFilter = view.findViewById(R.id.fabFilter);
        fabMap = view.findViewById(R.id.fabMap);
        fabFilter.setOnClickListener(this);
        fabMap.setOnClickListener(this);
        rclyr_pharmacy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Read before the first load, so the initial request uses the last stored location.
        latitude = SessionManager.getLast_Lat(context);
        lngtitude = SessionManager.getLast_Lng(context);
        Load_HealthCare_List();
        // Places must be initialized before the filter sheet builds an autocomplete intent; that
        // only happens on a later click, so doing it after the first request is enough.
        Places.initialize(context.getApplicationContext(), getResources().getString(R.string.google_place_api));
        Places.createClient(context);
        return view;
    }

    /**
     * Sends whatever coordinates the fields hold at call time; it runs at creation and again from
     * the sheet's apply button.
     */
    private void Load_HealthCare_List() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.HealthCare_Data(Config.getUserid(),"50","2",latitude,lngtitude);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object data = response.body();
            if (data instanceof HealthCareList_Model) {
                HealthCareList_Model model = (HealthCareList_Model)data;
                if (model.getStatus() == 200) {
                    // The cast needs the model's list to be an ArrayList; each reply replaces the
                    // adapter, so a reload after a new place shows only the new results.
                    healthcare_List = (ArrayList<HealthCareList_Model.Data>) model.getData();
                    healthCareList_adapter = new HealthCareList_Adapter(getActivity(),healthcare_List);
                    rclyr_pharmacy.setAdapter(healthCareList_adapter);
                    Log.d("vndnkvn",model.getMessage());
                }
                else {
                    Utils.showToast(getContext(),model.getMessage());
                }
            }else {
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFilter:
                FilterBottomSheetDialog(context);
                break;
            case R.id.fabMap:
                Intent i = new Intent(getActivity(), Map_Activity.class);
                i.putExtra("title","Healthcare");
                startActivity(i);
                break;
        }
    }

    /**
     * Each call inflates a fresh sheet and points the tv_reset, edt_fltrsearch and fab fields at
     * its views, so onActivityResult writes into the sheet built most recently.
     */
    public void FilterBottomSheetDialog(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View view = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        bottomSheetDialog.setContentView(view);
        tv_reset = view.findViewById(R.id.tv_reset);
        edt_fltrsearch = view.findViewById(R.id.edt_fltrsearch);
        fab = view.findViewById(R.id.fab);
        bottomSheetDialog.setOnDismissListener(dialog -> {
            bottomSheetDialog.dismiss();
        });
        edt_fltrsearch.setOnClickListener(view1 -> {
                    // Only the place fields the result handler reads are requested: id, name,
                    // address and coordinates.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(context);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult and not only to the activity's.
                    startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
                }
        );
        // Reset only closes the sheet; coordinates already taken from a picked place stay in the
        // fields and are used by the next load.
        tv_reset.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
        });
        // Reloads with the current coordinates: the picked place's if one was chosen, otherwise
        // the stored ones.
        fab.setOnClickListener(view1 -> {
            Load_HealthCare_List();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The address is shown only when the sheet's field exists and the place has a
                // non-empty name.
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                if (place.getLatLng() != null) {
                    // String concatenation turns each double into text, for example 12.5 becomes
                    // "12.5"; a place without coordinates leaves the previous values in place.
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
