/*
 * Shows a fixed two-column grid of business category names, built in onCreate and handed to
 * Stores_Adapter. No network request is made from this screen. Places is initialised with the
 * google_place_api key resource and a client is created. The session's last coordinates are read
 * into latitude and lngtitude. Only the back button is given a click listener.
 */
package com.TalviTro.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Stores_Adapter;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.SessionManager;
import com.google.android.libraries.places.api.Places;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class Stores_Activity extends AppCompatActivity implements View.OnClickListener {


    RecyclerView rclyr_stores;

    ImageView img_back, img_search;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter, fabMap;
    Context context;
    private Rest rest;


    Stores_Adapter stores_adapter;
    String cat_id = "";
    FloatingActionButton fab;
    TextView tv_reset;
    TextView edt_fltrsearch;
    EditText edt_search;
    String latitude = "", lngtitude = "";
    private int AUTOCOMPLETE_REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_stores_);
        context = this;
        // Uses the google_place_api resource as its key, rather than the google_maps_key used by
        // the search screens.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_place_api));
        Places.createClient(this);

        // The labels are hard-coded strings, and the order they are added is the order they appear
        // in the grid.
        ArrayList<String> list = new ArrayList<>();

        list.add("Food and Drinks");
        list.add("Tour and Travels");
        list.add("Hotels");
        list.add("Education");
        list.add("Grocery");
        list.add("Media");
        list.add("Fitness");
        list.add("Spa/Saloon");
        list.add("Electronics");
        list.add("Politicians");
        list.add("Real State");
        list.add("Insurance");
        list.add("Finance");
        list.add("Fashion Store");
        list.add("Cafe");
        list.add("Automobiles");
        list.add("Jewellery");
        list.add("Handy Craft");
        list.add("Export/Import");


        img_back = findViewById(R.id.img_back);
        rclyr_stores = findViewById(R.id.rclyr_stores);


        img_back.setOnClickListener(this);

        // Two columns, so the nineteen labels fill ten rows, with the last row holding a single
        // item.
        GridLayoutManager mLayoutManager_stylist = new GridLayoutManager(getApplicationContext(), 2);

        rclyr_stores.setLayoutManager(mLayoutManager_stylist);
        // Read from the session only; nothing in this screen uses them.
        latitude = SessionManager.getLast_Lat(this);
        lngtitude = SessionManager.getLast_Lng(this);

        // The adapter gets the label list built above, and the grid shows exactly those entries.
        stores_adapter = new Stores_Adapter(this, list);
        rclyr_stores.setAdapter(stores_adapter);


    }

    @Override
    public void onClick(View view) {
        // Back is the only view registered with this listener, so it is the only case.
        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

        }
    }


}
