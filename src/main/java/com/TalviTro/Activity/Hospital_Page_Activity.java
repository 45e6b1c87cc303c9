/*
 * Loads a hospital page for the "hid" extra. onCreate sets up the Doctors and Offers tabs for that
 * id and sends two requests: one for the hospital's details and one for its procedures. Both
 * replies come to the single onResponse, which tells them apart by body type. The details fill the
 * header and the procedures fill rclyr_procedures. Either reply may arrive first.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Adapter.Procedures_Adapter;
import com.TalviTro.Adapter.Tabs_Pager_Adapter;
import com.TalviTro.Fragments.DrsTabFragment;
import com.TalviTro.Fragments.OffersTabFragment;
import com.TalviTro.Models.Hospital_Details_Model;
import com.TalviTro.Models.Procedure_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A hospital's details and procedures, with its doctors and offers as tabs.
 */
public class Hospital_Page_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back, img_hospital;
    TextView tv_hosp_name, tv_hosp_address, tv_hosp_contact, tv_hosp_about;
    RecyclerView rclyr_procedures;
    TabLayout tab_layout;
    ViewPager view_pager;
    private Rest rest;
    /**
     * The hospital id from the intent; the tab fragments and both requests all use it.
     */
    String hid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hospital_page);
        rest = new Rest(this, this);
        hid = getIntent().getStringExtra("hid");

        img_back = findViewById(R.id.img_back);
        img_hospital = findViewById(R.id.img_hospital);
        tv_hosp_name = findViewById(R.id.tv_hosp_name);
        tv_hosp_address = findViewById(R.id.tv_hosp_address);
        tv_hosp_contact = findViewById(R.id.tv_hosp_contact);
        tv_hosp_about = findViewById(R.id.tv_hosp_about);
        rclyr_procedures = findViewById(R.id.rclyr_procedures);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        img_back.setOnClickListener(this);
        // The layout manager is set now because the procedures adapter is only attached once its
        // reply arrives.
        rclyr_procedures.setLayoutManager(new LinearLayoutManager(this));
        view_pager.setAdapter(new Tabs_Pager_Adapter(getSupportFragmentManager(),
                new Fragment[]{new DrsTabFragment(hid), new OffersTabFragment(hid)},
                new String[]{"Doctors", "Offers"}));
        tab_layout.setupWithViewPager(view_pager);

        // One progress dialog covers both of the requests below.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Hospital_Details(Config.getUserid(), hid, "50", "2");
        rest.Hospital_Procedures(Config.getUserid(), hid, "50", "2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Every reply dismisses the dialog, so it closes when the first of the two requests
        // answers.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Hospital_Details_Model) {
                Hospital_Details_Model model = (Hospital_Details_Model) object;
                if (model.getStatus() == 200) {
                    // Only the first entry in the data list is shown.
                    Hospital_Details_Model.Data hospital = model.getData().get(0);
                    Utils.loadImageUsingGlidePlaceHolder(this, hospital.getImage(), img_hospital, R.mipmap.square_logo);
                    tv_hosp_name.setText(hospital.getName());
                    tv_hosp_address.setText(hospital.getAddress());
                    // The contact number gets a "Phone: " prefix; the other fields are shown as
                    // they arrive.
                    tv_hosp_contact.setText("Phone: " + hospital.getContact_no());
                    // The hospital's message is parsed as HTML and shown as styled text.
                    tv_hosp_about.setText(Html.fromHtml(hospital.getMessage()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else if (object instanceof Procedure_Model) {
                Procedure_Model model = (Procedure_Model) object;
                if (model.getStatus() == 200) {
                    // The reply list is cast to ArrayList, the type Procedures_Adapter takes.
                    rclyr_procedures.setAdapter(new Procedures_Adapter(this, (ArrayList<Procedure_Model.DataBean>) model.getData()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        // Only img_back registers this listener.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
