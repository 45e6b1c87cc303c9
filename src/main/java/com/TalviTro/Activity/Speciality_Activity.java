/*
 * Shows the doctor specialisations in a two-column grid and links to the store list and the cart.
 * onCreate wires up the views and sends one request through Rest behind a wait dialog. This
 * activity is the Retrofit callback, so the reply arrives in onResponse or onFailure, and both
 * dismiss the dialog. A 200 status builds a Speciality_Adapter from the model's category list; any
 * other status shows the server's message as a toast.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Speciality_Adapter;
import com.TalviTro.Models.Speciality_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to Rest as the Retrofit callback, so the specialisation reply returns to onResponse.
 */
public class Speciality_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {


    RecyclerView rclyr_speciality;
    private ArrayList<Speciality_Model.CategoryBean> speciality_List;
    ImageView img_back, img_cart;
    private Rest rest;
    Speciality_Adapter speciality_adapter;
    LinearLayout lnyr_sehat_store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_speciality);
        rest = new Rest(this, this);

        img_back = findViewById(R.id.img_back);
        rclyr_speciality = findViewById(R.id.rclyr_speciality);
        img_cart = findViewById(R.id.img_cart);
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);

        img_back.setOnClickListener(this);
        img_cart.setOnClickListener(this);
        lnyr_sehat_store.setOnClickListener(this);
        // Two columns, so the categories fill the grid in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rclyr_speciality.setLayoutManager(gridLayoutManager);
        // Runs after the layout manager is set, because the reply attaches an adapter to this
        // RecyclerView.
        Load_Speciality_Data();

    }

    /**
     * The wait dialog stays visible until onResponse or onFailure dismisses it. "50" and "2" are
     * sent as fixed arguments.
     */
    private void Load_Speciality_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Dr_Specialization(Config.getUserid(), "50", "2");

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();

            // Only a Speciality_Model body is handled; any other type is only logged.
            if (results instanceof Speciality_Model) {
                Speciality_Model model = (Speciality_Model) results;
                if (model.getStatus() == 200) {

                    // The category list becomes the adapter's data. There is no empty-state view,
                    // so an empty list just leaves the grid blank.
                    speciality_List = (ArrayList<Speciality_Model.CategoryBean>) model.getCategory();
                    speciality_adapter = new Speciality_Adapter(this, speciality_List);
                    rclyr_speciality.setAdapter(speciality_adapter);
                    Log.d("vndnkvn", model.getMessage());
                } else
                    Utils.showToast(this, model.getMessage());
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On failure the grid stays empty and no message is shown.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;
            // The store row opens Stores_Activity, and the cart icon opens Cart_Activity.
            case R.id.lnyr_sehat_store:
                startActivity(new Intent(this, Stores_Activity.class));
                break;
            case R.id.img_cart:
                startActivity(new Intent(this, Cart_Activity.class));
                break;


        }
    }
}
