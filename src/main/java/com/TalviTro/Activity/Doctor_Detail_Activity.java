/*
 * Loads one doctor's record by the "did" extra and fills the profile screen from the first entry
 * of the reply's data list. Values kept from that reply drive the later clicks: name, image,
 * specialty, experience, address, phone, hospital id and coordinates. Booking forwards them to
 * Book_Slot_Activity, and the hospital name opens Hospital_Page_Activity. The call button dials
 * with the CALL_PHONE permission, requested at runtime when needed, and the clinic pin opens a
 * geo: map intent.
 */
package com.TalviTro.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.TalviTro.Models.Doctors_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to Rest as its callback, so the details reply lands in onResponse here.
 */
public class Doctor_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    Button btn_book_dr, btn_call_dr;
    ImageView img_cart, img_location, img_clinic_location,img_back;
    TextView tv_dr_address, tv_dr_clinic_address;
    CircleImageView img_dr_image;
    TextView tv_dr_name, tv_specialist, txt_address, tv_exp, tv_timing, tv_dr_detail, tv_dr_edu, tv_dr_exp, tv_dr_awards;
    /**
     * These are filled only in onResponse. A click that arrives before the reply sees null values,
     * and booking forwards them as they are.
     */
    String str_dr_image, str_dr_name, str_dr_special, str_dr_exp, str_dr_address, did, dr_mobile, hid;
    private Rest rest;
    /**
     * Until a reply arrives latitude is "", so the clinic pin shows "Location not found".
     */
    String latitude = "", longitude = "", address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dr_details);
        rest = new Rest(this, this);
        did = getIntent().getStringExtra("did");


        img_back = findViewById(R.id.img_back);
        tv_dr_address = findViewById(R.id.tv_dr_address);
        tv_dr_clinic_address = findViewById(R.id.tv_dr_clinic_address);
        btn_book_dr = findViewById(R.id.btn_book_dr);
        btn_call_dr = findViewById(R.id.btn_call_dr);
        img_dr_image = findViewById(R.id.img_dr_image);
        tv_dr_name = findViewById(R.id.tv_dr_name);
        tv_specialist = findViewById(R.id.tv_specialist);
        txt_address = findViewById(R.id.txt_address);
        tv_exp = findViewById(R.id.tv_exp);
        img_location = findViewById(R.id.img_location);
        tv_timing = findViewById(R.id.tv_timing);
        tv_dr_detail = findViewById(R.id.tv_dr_detail);
        tv_dr_edu = findViewById(R.id.tv_dr_edu);
        tv_dr_exp = findViewById(R.id.tv_dr_exp);
        tv_dr_awards = findViewById(R.id.tv_dr_awards);
        img_clinic_location = findViewById(R.id.img_clinic_location);
        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_dr_address.setOnClickListener(this);
        btn_book_dr.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);
        img_clinic_location.setOnClickListener(this);

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // One request per screen, keyed by the did extra; the dialog opened above is closed by
        // onResponse or onFailure.
        rest.Doctor_details(Config.getUserid(), did, "50", "2");
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed before any check, so the dialog closes for any reply.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();

            if (results instanceof Doctors_Details_Model) {
                Doctors_Details_Model res = (Doctors_Details_Model) results;

                if (res.getStatus() == 200) {

                    // The reply must hold at least one entry: with an empty data list, get(0)
                    // throws IndexOutOfBoundsException. Every value below is read from that first
                    // entry only.
                    Utils.loadImageUsingGlidePlaceHolder(Doctor_Detail_Activity.this, res.getData().get(0).getProfile_pic(), img_dr_image, R.mipmap.square_logo);

                    // Only the first hospital is used. With none, the hospital name and its label
                    // are hidden and the clinic pin is shown, and hid stays null.
                    if (res.getData().get(0).getHospitals().size()>0){
                        tv_dr_address.setText(res.getData().get(0).getHospitals().get(0).getName());
                        // The "" + concatenation stores the hospital id as text for the
                        // Hospital_Page_Activity extra.
                        hid=""+res.getData().get(0).getHospitals().get(0).getHid();
                    }else {
                        tv_dr_address.setVisibility(View.GONE);
                        txt_address.setVisibility(View.GONE);
                        img_clinic_location.setVisibility(View.VISIBLE);
                    }

                    str_dr_image = res.getData().get(0).getProfile_pic();
                    str_dr_name = res.getData().get(0).getName();
                    str_dr_special = res.getData().get(0).getSpcial_name();
                    str_dr_exp = "" + res.getData().get(0).getExperience();
                    str_dr_address = res.getData().get(0).getAddress();
                    tv_dr_name.setText(res.getData().get(0).getName());
                    tv_specialist.setText(res.getData().get(0).getSpcial_name());
                    // For an experience of 5 the view reads "Exp. 5 Years".
                    tv_exp.setText("Exp. " + res.getData().get(0).getExperience() + " Years");
                    latitude = res.getData().get(0).getLatitude();
                    longitude = res.getData().get(0).getLongitude();
                    tv_dr_clinic_address.setText(res.getData().get(0).getAddress());
                    // The start and end times are joined as-is, for example "start TO end", with
                    // no formatting.
                    tv_timing.setText(res.getData().get(0).getTime_start() + " TO " + res.getData().get(0).getTime_end());
                    // A text the doctor's record lacks (null) leaves its view as inflated.
                    if (res.getData().get(0).getMessage()!=null){
                        // fromHtml renders the server's markup, so tags appear as styled text
                        // rather than as raw characters.
                        tv_dr_detail.setText(Html.fromHtml(res.getData().get(0).getMessage()));
                    }
                    // Kept for the call button: if the record has no number, dr_mobile is null and
                    // that button does nothing.
                    dr_mobile = res.getData().get(0).getContact_no();


                    if (res.getData().get(0).getEducation_details()!=null){
                        tv_dr_edu.setText(Html.fromHtml(res.getData().get(0).getEducation_details()));
                    }
                    if (res.getData().get(0).getExperience_details()!=null){
                        tv_dr_exp.setText(Html.fromHtml(res.getData().get(0).getExperience_details()));
                    }
                    if (res.getData().get(0).getAwards_details()!=null){
                        tv_dr_awards.setText(Html.fromHtml(res.getData().get(0).getAwards_details()));
                    }

                    Log.d("vndnkvn", res.getMessage());
                } else {
                    Utils.showToast(Doctor_Detail_Activity.this, res.getMessage());

                }

            } else {
                // Reached for a successful HTTP reply whose body is not a Doctors_Details_Model.
                // The screen stays empty.
                Log.d("dfdjhfhsd", "fjsjfjd");
            }


        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the dialog and leaves the views as inflated.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.btn_book_dr:
                // Each extra is the value kept from the reply. did is prefixed with "", so a null
                // id is sent as "null".
                Intent i = new Intent(Doctor_Detail_Activity.this, Book_Slot_Activity.class);
                i.putExtra("did", "" + did);
                i.putExtra("image", str_dr_image);
                i.putExtra("name", str_dr_name);
                i.putExtra("speciality", str_dr_special);
                i.putExtra("expe", str_dr_exp);
                i.putExtra("address", str_dr_address);
                startActivity(i);
                break;
            case R.id.btn_call_dr:
                if (dr_mobile != null) callPhoneNumber(dr_mobile);
                break;
            case R.id.img_cart:
                Intent in = new Intent(Doctor_Detail_Activity.this, Cart_Activity.class);
                startActivity(in);
                break;
            case R.id.img_clinic_location:
                // A null latitude does nothing, and an empty one shows a toast. Longitude has no
                // check of its own, and a value parseDouble cannot read throws
                // NumberFormatException.
                if (latitude != null) {
                    if (!latitude.isEmpty()) {
                        // For latitude "12.5" and longitude "77.25" the URI is
                        // geo:12.5,77.25?q=12.5,77.25(app name), which puts a pin labelled with
                        // the app name at that point.
                        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude)
                                + "?q=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "(" + getResources().getString(R.string.app_name) + ")"));
                        startActivity(map);
                    } else {
                        Utils.showToast(Doctor_Detail_Activity.this, "Location not found");
                    }
                }
                break;
            case R.id.tv_dr_address:
                Intent hospital_intent = new Intent(Doctor_Detail_Activity.this, Hospital_Page_Activity.class);
                // hid is null when the doctor has no hospital, but this view is hidden in that
                // case.
                hospital_intent.putExtra("hid", hid);
                startActivity(hospital_intent);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the request code used in callPhoneNumber.
        if (requestCode == 101) if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // if request is cancelled,the result array is empty.
            // Retries the dial with the stored number once the permission is granted.
            callPhoneNumber(dr_mobile);
        } else {
            Log.e("Permission", "Permission not Granted");
        }
    }

    public void callPhoneNumber(String mobile) {
        try {
            // Above LOLLIPOP_MR1, that is API 23 and later, CALL_PHONE must be granted at runtime.
            // Older versions grant it at install time and dial directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The method returns here, and dialing resumes in onRequestPermissionsResult
                    // under the same code 101.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                // ACTION_CALL places the call immediately rather than opening the dialer.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile));
                startActivity(callIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure to start the call is only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }

}
