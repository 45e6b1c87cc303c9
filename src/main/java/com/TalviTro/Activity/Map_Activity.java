/*
 * Lists nearby doctors, labs or healthcare providers. onCreate reads the "title" and "cat_id"
 * extras and the last stored latitude and longitude. It then sends exactly one of three list
 * requests, chosen by the title. onResponse matches the reply body to its model type and fills
 * rclyr_map with the matching adapter.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.DoctorMapList_Adapter;
import com.TalviTro.Adapter.HealthMapList_Adapter;
import com.TalviTro.Adapter.LabMapList_Adapter;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.Models.HealthCareList_Model;
import com.TalviTro.Models.Lab_List_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doctors, labs or healthcare providers near the stored location, picked by the "title" extra.
 */
public class Map_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back;
    TextView tv_title;
    RecyclerView rclyr_map;
    private Rest rest;
    /**
     * Both coordinates are held as the strings SessionManager returns and are sent on unchanged.
     */
    String str_title, cat_id, latitude, lngtitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map);
        rest = new Rest(this, this);

        str_title = getIntent().getStringExtra("title");
        cat_id = getIntent().getStringExtra("cat_id");

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        rclyr_map = findViewById(R.id.rclyr_map);

        img_back.setOnClickListener(this);
        tv_title.setText(str_title);
        rclyr_map.setLayoutManager(new LinearLayoutManager(this));

        // The last position saved in SessionManager is used; this screen does not ask for a new
        // location fix.
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The match ignores case, so "doctors" also picks the doctor list. cat_id is sent only
        // with this request.
        if (str_title.equalsIgnoreCase("Doctors")) {
            rest.Dr_Data(Config.getUserid(), cat_id, "50", "2", latitude, lngtitude);
        } else if (str_title.equalsIgnoreCase("Labs")) {
            rest.Lab_Data(Config.getUserid(), "50", "2", latitude, lngtitude);
        } else {
            rest.HealthCare_Data(Config.getUserid(), "50", "2", latitude, lngtitude);
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            // Each list model gets its own adapter; because onCreate sends only one request, one
            // branch fills the list.
            if (object instanceof Dr_List_Model) {
                Dr_List_Model model = (Dr_List_Model) object;
                if (model.getStatus() == 200) {
                    // The reply list is cast to ArrayList, the type each map adapter takes.
                    rclyr_map.setAdapter(new DoctorMapList_Adapter(this, (ArrayList<Dr_List_Model.Data>) model.getData()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else if (object instanceof Lab_List_Model) {
                Lab_List_Model model = (Lab_List_Model) object;
                if (model.getStatus() == 200) {
                    rclyr_map.setAdapter(new LabMapList_Adapter(this, (ArrayList<Lab_List_Model.Data>) model.getData()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else if (object instanceof HealthCareList_Model) {
                HealthCareList_Model model = (HealthCareList_Model) object;
                if (model.getStatus() == 200) {
                    rclyr_map.setAdapter(new HealthMapList_Adapter(this, (ArrayList<HealthCareList_Model.Data>) model.getData()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failure only closes the dialog and leaves the list empty.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
