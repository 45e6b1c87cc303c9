/*
 * Shows one healthcare provider's profile and its packages, fetched by the "hhid" id passed in the
 * intent. onCreate binds the views and sends the request at once; onResponse fills the header,
 * contact fields and package list from the first data element and stores the phone number and
 * coordinates in fields. The call and location buttons read those fields later, so they act only
 * after a successful load. Rest delivers the result back to this activity, which is its own
 * callback.
 */
package com.TalviTro.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.HealthCarePackList_Adapter;
import com.TalviTro.Models.Healthcare_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthCare_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    /**
     * latitude and longitude start empty so the location button can test for emptiness before any
     * response; mob_no starts null for the call button's check.
     */
    String name, mob_no, hhid, latitude = "", longitude = "", address = "";
    ImageView img_back, img_location, img_cart;
    TextView tv_title, tv_hcare_name, tv_hcare_address, tv_hcare_detail,
            tv_email, tv_discount;
    RoundedImageView img_phr_image;
    Button btn_call_dr;
    RecyclerView rclyr_heath_records;
    HealthCarePackList_Adapter healthCarePackList_adapter;
    private Rest rest;
    private ArrayList<Healthcare_Details_Model.Data.Packages> healthpack_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_healthcare_details);
        rest = new Rest(this, this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");

        //Casting Id's
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_location = findViewById(R.id.img_location);
        btn_call_dr = findViewById(R.id.btn_call_dr);
        img_phr_image = findViewById(R.id.img_phr_image);
        tv_hcare_name = findViewById(R.id.tv_hcare_name);
        tv_discount = findViewById(R.id.tv_discount);
        tv_hcare_address = findViewById(R.id.tv_hcare_address);
        tv_email = findViewById(R.id.tv_email);
        tv_hcare_detail = findViewById(R.id.tv_hcare_detail);
        rclyr_heath_records = findViewById(R.id.rclyr_heath_records);

        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        rclyr_heath_records.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra, hhid stays null and is sent as null.
        if (getIntent().hasExtra("hhid")) {
            hhid = intent.getStringExtra("hhid");
        }
        img_back.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);
        img_location.setOnClickListener(this);
        // The progress dialog shown here is closed in onResponse or onFailure.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // "50" and "2" are passed as they stand.
        rest.Healthcare_Details(Config.getUserid(), hhid, "50", "2");
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Healthcare_Details_Model) {
                Healthcare_Details_Model model = (Healthcare_Details_Model) results;
                // Only the first element of the data list is used; an empty list shows the message.
                if (model.getStatus() == 200 && model.getData().size() > 0) {
                    // Loads the profile picture into the rounded image view, with
                    // R.mipmap.square_logo given as placeholder.
                    Utils.loadImageUsingGlidePlaceHolder(this, model.getData().get(0).getProfile_pic(), img_phr_image, R.mipmap.square_logo);
                    tv_hcare_name.setText(model.getData().get(0).getName());
                    tv_hcare_address.setText(model.getData().get(0).getAddress());
                    // The message is treated as HTML and rendered through Html.fromHtml.
                    tv_hcare_detail.setText(Html.fromHtml(model.getData().get(0).getMessage()));
                    // Only messages longer than 20 characters are passed to
                    // Utils.makeTextViewResizable, with 3 lines and a "See More" label.
                    if (model.getData().get(0).getMessage().length() > 20)
                        Utils.makeTextViewResizable(tv_hcare_detail, 3, "See More", true);

                    // Kept for the call button, which does nothing until a successful response arrives.
                    mob_no = model.getData().get(0).getContact_no();
                    tv_email.setText(model.getData().get(0).getEmail());

                    // set Latitude and longitude
                    latitude = model.getData().get(0).getLatitude();
                    longitude = model.getData().get(0).getLongitude();
                    address = model.getData().get(0).getAddress();

                    // The cast requires the packages list to be an ArrayList at run time, or it
                    // throws ClassCastException.
                    healthpack_list = (ArrayList<Healthcare_Details_Model.Data.Packages>) model.getData().get(0).getPackages();
                    healthCarePackList_adapter = new HealthCarePackList_Adapter(this, healthpack_list);
                    rclyr_heath_records.setAdapter(healthCarePackList_adapter);

                    Log.d("vndnkvn", model.getMessage());
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        // On failure only the dialog closes; mob_no stays null and latitude stays empty, so the
        // call and location buttons do nothing useful.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                Intent intent2 = new Intent(this, Cart_Activity.class);
                startActivity(intent2);
                break;
            case R.id.btn_call_dr:
                // Before any successful response mob_no is null and the tap is ignored.
                if (mob_no != null) callPhoneNumber(mob_no);
                break;
            case R.id.img_location:
                // An empty latitude means no successful response yet; longitude is not checked
                // separately.
                if (!latitude.equalsIgnoreCase("") && !latitude.isEmpty()) {
                    // A geo URI with a query; for example, 12.5 and 77.6 give
                    // "geo:12.5,77.6?q=12.5,77.6" followed by the app name in brackets as the pin's label.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("geo:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) +
                                    "?q=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "(" + getResources().getString(R.string.app_name) + ")"));

                    startActivity(intent);

                } else {
                    Utils.showToast(this, "Location not found");
                }
                break;
        }
    }

    /**
     * On API levels above 22 the CALL_PHONE runtime permission is checked first; if it is missing,
     * it is requested with code 101 and the method returns without dialing, so the user must tap
     * again after granting.
     */
    public void callPhoneNumber(String mob_no) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);

                    return;
                }

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mob_no));
                startActivity(callIntent);

            } else {
                // Below API 23 the install-time permission is enough, so the call starts directly.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mob_no));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
