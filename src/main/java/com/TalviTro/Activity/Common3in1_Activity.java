/*
 * Shows one of three lists in a two-column grid, picked by the "page" extra: full body checkups,
 * radiology tests, or partner hospitals near the last saved location. onCreate sends one request
 * through Rest, with this activity as its callback. onResponse tells the reply apart by its
 * runtime type and, on status 200, installs the matching adapter. A filter bottom sheet can launch
 * Places Autocomplete. The picked place's coordinates replace latitude and lngtitude, and a new
 * hospital request is sent whose reply comes back through the same onResponse.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Full_Checkup_Adapter;
import com.TalviTro.Adapter.Partner_Hospital_Adapter;
import com.TalviTro.Adapter.Radiology_Test_Adapter;
import com.TalviTro.Models.Full_Body_Model;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.Models.Radiology_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;
import com.google.android.gms.common.api.Status;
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
 * Rest gets this activity as its Callback<Object>, so the replies to all three request kinds
 * arrive in the one onResponse and are sorted by instanceof.
 */
public class Common3in1_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    RecyclerView rclyr_common;
    ImageView img_cart, img_back;

    TextView tv_title, tv_sorry, tv_reset, edt_fltrsearch;
    String str_page;
    RecyclerView.LayoutManager lLayout;
    Context context;
    private Rest rest;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    Full_Checkup_Adapter full_checkup_adapter;
    Radiology_Test_Adapter radiology_test_adapter;
    Partner_Hospital_Adapter partner_hospital_adapter;
    /**
     * onActivityResult compares against this code to recognise the autocomplete result, so the
     * launch and the check must use the same value.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    FloatingActionButton fab;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;

    /**
     * Coordinates are kept as strings and passed unchanged to Home_services. They are seeded from
     * SessionManager in onCreate and overwritten when an autocomplete pick carries a LatLng.
     */
    String latitude = "";
    String lngtitude = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_3in1_common);
        rest = new Rest(this, this);


        // The launcher must supply "page": if it is missing, str_page is null and the
        // equalsIgnoreCase call below throws a NullPointerException.
        str_page = getIntent().getStringExtra("page");

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_sorry = findViewById(R.id.tv_sorry);
        fabFilter = findViewById(R.id.fabFilter);
        fabFilter.setOnClickListener(this);
        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fabFilter.setVisibility(View.GONE);
        // Two columns, so items fill the grid in rows of two.
        lLayout = new GridLayoutManager(Common3in1_Activity.this, 2);

        rclyr_common = findViewById(R.id.rclyr_common);
        rclyr_common.setLayoutManager(lLayout);
        latitude = SessionManager.getLast_Lat(Common3in1_Activity.this);
        lngtitude = SessionManager.getLast_Lng(Common3in1_Activity.this);


        // The dialog opens before the branch, so each of the three requests closes it from
        // onResponse or onFailure.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // Matching ignores case. Any other value, for example "Partner Hospitals", falls through
        // to the final else and loads hospitals.
        if (str_page.equalsIgnoreCase("Full Body Health CheckUp")) {
            tv_title.setText(getResources().getString(R.string.full_body));
            rest.Full_Body_Check(Config.getUserid(), "1", "50", "2");

        } else if (str_page.equalsIgnoreCase("Radiology Tests")) {
            tv_title.setText(getResources().getString(R.string.radiology_tst));

            rest.RadioLogy_Test(Config.getUserid(), "2", "50", "2");
        } else {
            tv_title.setText(getResources().getString(R.string.partner_hospital));

            rest.Home_services(Config.getUserid(), "50", "2", latitude, lngtitude);
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed first, so the dialog closes whatever the HTTP status or body type turns out to
        // be.
        rest.dismissProgressdialog();
        // A non-2xx HTTP reply only closes the dialog and leaves the grid as it was.
        if (response.isSuccessful()) {
            Object results = response.body();

            // These are three separate ifs, not an else-chain. A body matches at most one of them,
            // and a null body matches none. The else below logs for every body that is not a
            // hospitals model, including full-body and radiology replies.
            if (results instanceof Home_Services_Model) {
                Home_Services_Model res = (Home_Services_Model) results;

                // This is the status field inside the body, separate from HTTP success. Only the
                // hospitals branch toasts the server message when it is not 200; the other two
                // branches stay silent.
                if (res.getStatus() == 200) {
                    // The cast assumes getHospitals returns an ArrayList. A new adapter is built
                    // on each reply, so a later search replaces the grid rather than adding to it.
                    partner_hosp_list = (ArrayList<Home_Services_Model.HospitalsBean>) res.getHospitals();
                    partner_hospital_adapter = new Partner_Hospital_Adapter(Common3in1_Activity.this, partner_hosp_list);
                    rclyr_common.setAdapter(partner_hospital_adapter);
                    Log.d("asasasdfdjhfhsd", res.getMessage());
                } else {
                    Utils.showToast(Common3in1_Activity.this, res.getMessage());

                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
            if (results instanceof Full_Body_Model) {
                Full_Body_Model res = (Full_Body_Model) results;

                if (res.getStatus() == 200) {

                    full_check_list = (ArrayList<Full_Body_Model.DataBean>) res.getData();
                    full_checkup_adapter = new Full_Checkup_Adapter(Common3in1_Activity.this, full_check_list);
                    rclyr_common.setAdapter(full_checkup_adapter);
                }

            }
            if (results instanceof Radiology_Model) {
                Radiology_Model res = (Radiology_Model) results;

                if (res.getStatus() == 200) {

                    radiology_test_list = (ArrayList<Radiology_Model.DataBean>) res.getData();
                    radiology_test_adapter = new Radiology_Test_Adapter(Common3in1_Activity.this, radiology_test_list);
                    rclyr_common.setAdapter(radiology_test_adapter);
                }

            }

        }
    }

    /**
     * A network failure only closes the dialog. No message is shown, and the grid keeps its
     * earlier contents.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                startActivity(new Intent(Common3in1_Activity.this, Cart_Activity.class));
                break;
            case R.id.fabFilter:
                FilterBottomSheetDialog(context);
                break;


        }
    }

    /**
     * Builds a fresh sheet on every call and rebinds the tv_reset, edt_fltrsearch and fab fields
     * to its views. onActivityResult therefore writes into the sheet opened most recently.
     */
    public void FilterBottomSheetDialog(Context context) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        final View bottomSheet = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        mBottomSheetDialog.setContentView(bottomSheet);
        tv_reset = bottomSheet.findViewById(R.id.tv_reset);
        edt_fltrsearch = bottomSheet.findViewById(R.id.edt_fltrsearch);
        fab = bottomSheet.findViewById(R.id.fab);

        mBottomSheetDialog.setOnDismissListener(dialog -> {
            mBottomSheetDialog.dismiss();
        });


        edt_fltrsearch.setOnClickListener(v -> {

            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(context);
            // The result returns to onActivityResult under AUTOCOMPLETE_REQUEST_CODE while the
            // sheet stays open behind the autocomplete screen.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

        });
        // Reset only closes the sheet: latitude and lngtitude keep any picked values, and no
        // request is sent.
        tv_reset.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

        // Like reset, this only dismisses the sheet. The search itself was already sent from
        // onActivityResult.
        fab.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

        });

        mBottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A cancelled autocomplete matches neither result branch
        // and does nothing.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The field shows the place's address, not its name, but only when the name is
                // non-empty.
                if (edt_fltrsearch != null && place.getName() != null && !place.getName().isEmpty()) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                // Without a LatLng the previous coordinates stay, so the request below repeats the
                // earlier search.
                if (place.getLatLng() != null) {
                    latitude = "" + Objects.requireNonNull(place.getLatLng()).latitude;
                    lngtitude = "" + Objects.requireNonNull(place.getLatLng()).longitude;
                }
                // Runs whatever the page type and without the progress dialog. The hospitals reply
                // then replaces the grid through the Home_Services_Model branch of onResponse,
                // even on the full-body or radiology page.
                rest.Home_services(Config.getUserid(), "50", "2", latitude, lngtitude);

                Log.i("iiiRes...", "Place: " + place.getName() + ", " + place.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An autocomplete error is only logged; the user sees nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("iiiRes...", "" + status.getStatusMessage());
            }
        }

    }
}
