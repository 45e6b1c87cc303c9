/*
 * Shows the details of one pharmacy or lab, chosen by the "name" extra. onCreate sends the
 * matching Rest requests with this activity as the Retrofit callback, and onResponse sorts each
 * reply by its model class to fill the header views and the RecyclerView: medicine categories in a
 * two-column grid for a pharmacy, or tests in a list for a lab. The fields filled from the detail
 * reply (mob_no, latitude and longitude) drive the call and map taps in onClick, so those controls
 * only act once a detail reply has arrived. Placing a call needs CALL_PHONE, which callPhoneNumber
 * asks for at runtime.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Lab_Test_Adapter;
import com.TalviTro.Adapter.Medicine_Cat_Adapter;
import com.TalviTro.Models.Lab_Detail_Model;
import com.TalviTro.Models.Medicine_Cat_Model;
import com.TalviTro.Models.Pharmacy_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener and as the Callback for every Rest request it starts, so one
 * onResponse has to tell pharmacy detail, medicine category and lab detail replies apart.
 */
public class Pharmacy_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back, img_cart;
    TextView tv_phr_address, tv_title;
    ImageView img_location;
    TextView tv_timing;
    Button btn_call_dr, btn_ordr_dr, btn_ordrmedi;
    RoundedImageView img_phr_image;
    private Rest rest;
    RecyclerView rclyrview;
    /**
     * name picks the mode: "Lab" in any case loads lab data, and anything else loads pharmacy
     * data. pid or lid, whichever fits the mode, is the id taken from the launching intent.
     * latitude starts as "" so that a map tap before any reply shows the "Location not found"
     * toast instead of building a URI.
     */
    String name, pid, mob_no, lid,latitude="",longitude="", address="";
    Lab_Test_Adapter lab_test_adapter;
    TextView tv_phr_name, tv_discount, tv_phr_detail;
    /**
     * Holds the first lab entry's tests exactly as they are handed to Lab_Test_Adapter.
     */
    private ArrayList<Lab_Detail_Model.Data.Tests> tests_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pharmacy_details);
        rest = new Rest(this, this);
        Intent i = getIntent();
        name = i.getStringExtra("name");
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_location = findViewById(R.id.img_location);
        btn_call_dr = findViewById(R.id.btn_call_dr);
        btn_ordr_dr = findViewById(R.id.btn_ordr_dr);
        img_phr_image = findViewById(R.id.img_phr_image);
        rclyrview = findViewById(R.id.rclyrview);
        btn_ordrmedi = findViewById(R.id.btn_ordrmedi);
        tv_phr_name = findViewById(R.id.tv_phr_name);
        tv_discount = findViewById(R.id.tv_discount);
        tv_phr_address = findViewById(R.id.tv_phr_address);
        tv_timing = findViewById(R.id.tv_timing);
        tv_phr_detail = findViewById(R.id.tv_phr_detail);
        img_cart = findViewById(R.id.img_cart);

        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);
        btn_ordr_dr.setOnClickListener(this);
        img_location.setOnClickListener(this);
        btn_ordrmedi.setOnClickListener(this);
        // Lab mode uses a one-column list and sends a single detail request. onClick and
        // onResponse test name again later instead of keeping the mode in a separate field.
        if (name.equalsIgnoreCase("Lab")) {
            rclyrview.setLayoutManager(new LinearLayoutManager(this));
            tv_title.setText(getResources().getString(R.string.lab_detail));
            lid = i.getStringExtra("lid");
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.Lab_details(Config.getUserid(), lid, "50", "2");
        } else {
            btn_ordrmedi.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            rclyrview.setLayoutManager(layoutManager);
            tv_title.setText(getResources().getString(R.string.phar_detail));
            pid = i.getStringExtra("pid");
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.Pharmacy_details(Config.getUserid(), pid, "50", "2");
            rest.Medicine_Cat(Config.getUserid(), pid, "0");
        }
    }


    /**
     * Every reply first closes the wait dialog, and only HTTP-successful bodies are read. The
     * branch is chosen by name equalling "Phar" in any case; any other name, "Lab" included, takes
     * the lab branch. Inside a branch the body's class picks the handler, and a body of any other
     * class is only logged.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object res = response.body();
            if (name.equalsIgnoreCase("Phar")) {
                if (res instanceof Pharmacy_Details_Model) {
                    Pharmacy_Details_Model pharmacy_detail_model = (Pharmacy_Details_Model) res;
                    // An empty data list shows the message, as in the lab branch.
                    if (pharmacy_detail_model.getStatus() == 200 && pharmacy_detail_model.getData().size() > 0) {
                        Utils.loadImageUsingGlidePlaceHolder(Pharmacy_Detail_Activity.this, pharmacy_detail_model.getData().get(0).getProfile_pic(), img_phr_image, R.mipmap.square_logo);
                        tv_phr_name.setText(pharmacy_detail_model.getData().get(0).getName());
                        // Builds the text so the percent sign appears exactly once. A discount of
                        // "10" becomes "Get 10% Discount", and "10%" also becomes "Get 10%
                        // Discount".
                        if(pharmacy_detail_model.getData().get(0).getDiscount().contains("%")){
                            tv_discount.setText("Get " + pharmacy_detail_model.getData().get(0).getDiscount() + " Discount");
                        }else{
                            tv_discount.setText("Get " + pharmacy_detail_model.getData().get(0).getDiscount() + "% Discount");
                        }
                        latitude = pharmacy_detail_model.getData().get(0).getLatitude();
                        longitude = pharmacy_detail_model.getData().get(0).getLongitude();
                        tv_phr_address.setText(pharmacy_detail_model.getData().get(0).getAddress());
                        tv_phr_detail.setText(Html.fromHtml(pharmacy_detail_model.getData().get(0).getMessage()));
                        // Only messages longer than 20 characters go to
                        // Utils.makeTextViewResizable, with 3 and a "See More" label. Shorter
                        // messages stay as plain rendered HTML.
                        if (pharmacy_detail_model.getData().get(0).getMessage().length() > 20) {
                            Utils.makeTextViewResizable(tv_phr_detail, 3, "See More", true);
                        }
                        // Kept for the call button, which does nothing until a response arrives.
                        mob_no = pharmacy_detail_model.getData().get(0).getContact_no();
                        // Opening hours are the start and end values joined by " TO ", for example
                        // "9:00 AM TO 9:00 PM".
                        tv_timing.setText(pharmacy_detail_model.getData().get(0).getTime_start() + " TO " + pharmacy_detail_model.getData().get(0).getTime_end());

                        Log.d("vndnkvn", pharmacy_detail_model.getMessage());

                    } else {
                        Utils.showToast(Pharmacy_Detail_Activity.this, pharmacy_detail_model.getMessage());
                    }
                } else if (res instanceof Medicine_Cat_Model && ((Medicine_Cat_Model) res).getStatus() == 200) {
                    rclyrview.setAdapter(new Medicine_Cat_Adapter(this, (ArrayList<Medicine_Cat_Model.Data>) ((Medicine_Cat_Model) res).getData()));
                } else {
                    Log.d("dfdjhfhsd", "fjsjfjd");
                }
            }
            else {

                if (res instanceof Lab_Detail_Model) {
                    Lab_Detail_Model lab_detail_model = (Lab_Detail_Model) res;
                    // A lab reply with a status other than 200 changes nothing on screen. Only a
                    // 200 with an empty list shows the server message.
                    if (lab_detail_model.getStatus() == 200) {
                        if (lab_detail_model.getData().size() > 0) {
                            Utils.loadImageUsingGlidePlaceHolder(Pharmacy_Detail_Activity.this, lab_detail_model.getData().get(0).getProfile_pic(), img_phr_image, R.mipmap.square_logo);
                            tv_phr_name.setText(lab_detail_model.getData().get(0).getName());
                            if(lab_detail_model.getData().get(0).getDiscount().contains("%")){
                                tv_discount.setText("Get " + lab_detail_model.getData().get(0).getDiscount() + " Discount");
                            }else{
                                tv_discount.setText("Get " + lab_detail_model.getData().get(0).getDiscount() + "% Discount");
                            }

                            latitude = lab_detail_model.getData().get(0).getLatitude();
                            longitude = lab_detail_model.getData().get(0).getLongitude();
                            tv_phr_address.setText(lab_detail_model.getData().get(0).getAddress());
                            tv_phr_detail.setText(Html.fromHtml(lab_detail_model.getData().get(0).getMessage()));
                            if (lab_detail_model.getData().get(0).getMessage().length() > 20) {
                                Utils.makeTextViewResizable(tv_phr_detail, 3, "See More", true);
                            }
                            mob_no = lab_detail_model.getData().get(0).getContact_no();

                            // The first lab entry's tests fill the single-column list that
                            // onCreate set up.
                            tests_list = (ArrayList<Lab_Detail_Model.Data.Tests>) lab_detail_model.getData().get(0).getTests();
                            lab_test_adapter = new Lab_Test_Adapter(this, tests_list);
                            rclyrview.setAdapter(lab_test_adapter);

                            Log.d("vndnkvn", lab_detail_model.getMessage());
                            Log.d("vndnkvn", lab_detail_model.getMessage());

                        } else {
                            Utils.showToast(Pharmacy_Detail_Activity.this, lab_detail_model.getMessage());

                        }
                    }
                } else {
                    Log.d("dfdjhfhsd", "fjsjfjd");
                }
            }
        }
    }

    /**
     * A network or parse failure only closes the wait dialog. The views keep their layout defaults
     * and mob_no stays null, so the call button does nothing.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_call_dr:
                // mob_no stays null until a detail reply arrives, so a tap before then does
                // nothing.
                if (mob_no != null) callPhoneNumber(mob_no);
                break;
            // This button means different things in each mode. In lab mode it opens the
            // prescription upload for this lab, passing lid and the lab's contact number. In
            // pharmacy mode it opens the medicine list for pid, the same as btn_ordrmedi.
            case R.id.btn_ordr_dr:
                if (name.equalsIgnoreCase("Lab")) {
                    intent = new Intent(Pharmacy_Detail_Activity.this, Upload_Prescription_Activity.class);
                    intent.putExtra("page", "lab");
                    intent.putExtra("for_id", lid);
                    intent.putExtra("mob_no", mob_no);
                    startActivity(intent);
                } else {
                    intent = new Intent(Pharmacy_Detail_Activity.this, Medicine_Activity.class);
                    intent.putExtra("ph_id", pid);
                    startActivity(intent);
                }
                break;
            case R.id.btn_ordrmedi:
                intent = new Intent(Pharmacy_Detail_Activity.this, Medicine_Activity.class);
                intent.putExtra("ph_id", pid);
                startActivity(intent);
                break;
            case R.id.img_cart:
                startActivity(new Intent(Pharmacy_Detail_Activity.this, Cart_Activity.class));
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_location:
                // latitude is "" before any reply and may become null from a reply. Both cases
                // skip the map, but only the empty case shows a toast. The coordinates pass
                // through Double.parseDouble, so "12.50" and "77.250" give
                // geo:12.5,77.25?q=12.5,77.25 followed by the bracketed label.
                if (latitude!=null) {
                    if (latitude.equalsIgnoreCase("") || latitude.isEmpty()) {
                        Utils.showToast(Pharmacy_Detail_Activity.this, "Location not found");
                    } else {
                        // The app name in brackets after the coordinates in the q= query labels the pin.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "?q=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "(" + getResources().getString(R.string.app_name) + ")"));
                        startActivity(i);
                    }
                }

                break;
        }
    }

    /**
     * Runtime permission applies above API 22. If CALL_PHONE is not granted there, the method
     * requests it with request code 101 and returns without dialing on this tap. On older versions
     * the permission granted at install covers ACTION_CALL, which dials at once instead of opening
     * the dialer. Any exception, such as no activity handling the intent, is printed and
     * swallowed.
     */
    public void callPhoneNumber(String mob_no) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mob_no));
                startActivity(intent);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mob_no));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
