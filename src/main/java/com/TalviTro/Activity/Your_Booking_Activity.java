/*
 * Asks the server once, in onCreate, for the user's bookings, and fills the list from the reply
 * through View_Booking_Adapter. Rest gets this activity as its callback, so replies arrive in
 * onResponse and onFailure, both of which close the wait dialog first. This code only ever sets
 * tv_no_data to VISIBLE, never hides it.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.View_Booking_Adapter;
import com.TalviTro.Models.View_Booking_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bookings and orders, a row opens its details; an empty list or a non-200 status
 * shows tv_no_data instead.
 */
public class Your_Booking_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    RecyclerView rclyr_booking;
    TextView tv_no_data;
    View_Booking_Adapter booking_adapter;
    private ArrayList<View_Booking_Model.DataBean> booking_List;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_your_booking);
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        rclyr_booking = findViewById(R.id.rclyr_booking);
        tv_no_data = findViewById(R.id.tv_no_data);
        img_back.setOnClickListener(this);
        rclyr_booking.setLayoutManager(new LinearLayoutManager(this));
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Booking_List_Data(Config.getUserid(), "50", "2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closed before the reply is checked, so the dialog goes away whatever the status.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            // Only a View_Booking_Model body fills the list; any other body is just logged.
            if (results instanceof View_Booking_Model) {
                View_Booking_Model model = (View_Booking_Model) results;
                if (model.getStatus() == 200) {
                    // The cast assumes getData returns an ArrayList; the adapter is set even for
                    // an empty list, which then shows no rows.
                    booking_List = (ArrayList<View_Booking_Model.DataBean>) model.getData();
                    booking_adapter = new View_Booking_Adapter(this, booking_List);
                    rclyr_booking.setAdapter(booking_adapter);
                    // The empty case: for example 0 bookings shows tv_no_data over the empty list.
                    if (booking_List.size() <= 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 status shows both the empty text and the server's message.
                    tv_no_data.setVisibility(View.VISIBLE);
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the dialog, leaving tv_no_data as the layout set it.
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
