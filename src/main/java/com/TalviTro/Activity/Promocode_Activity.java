/*
 * Loads the user's promo codes on start and lists them through Promocode_Adapter, which is given
 * this activity as its Apply_Promo_Interface; ApplyPromo then sends the chosen code to the server.
 * Both requests reply through the one Callback<Object>, so onResponse tells them apart by the
 * class of the body. The chosen id and code wait in fields between the apply request and its
 * reply, because the reply is not read for them.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Promocode_Adapter;
import com.TalviTro.Interface.Apply_Promo_Interface;
import com.TalviTro.Models.Apply_Promo_Model;
import com.TalviTro.Models.Promocode_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the promo codes; an applied code goes back to the cart as the extras "promocode" and
 * "promoID" with RESULT_OK.
 */
public class Promocode_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, Apply_Promo_Interface {
    ImageView img_back;
    RecyclerView rclyr_promocode;
    Promocode_Adapter promocode_adapter;
    /**
     * Set by ApplyPromo and read only when an apply reply succeeds; both are empty until a code is
     * chosen.
     */
    String promocode = "", promo_id = "";
    private ArrayList<Promocode_Model.Data> promocode_List;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_promocode);
        // Rest gets this activity as its callback, so every request made here ends in onResponse
        // or onFailure.
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        rclyr_promocode = findViewById(R.id.rclyr_promocode);
        img_back.setOnClickListener(this);
        rclyr_promocode.setLayoutManager(new LinearLayoutManager(this));
        // The dialog opened here is closed by onResponse or onFailure, whichever comes.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Promocode_List(Config.getUserid());
    }

    @Override
    public void ApplyPromo(String pid, String code) {
        // Stored before the request because the success reply is not read for them; a second tap
        // before the reply overwrites them, so the extras carry the last tap's values.
        promo_id = pid;
        promocode = code;
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // "2" is the cart's item type, as Add_To_Cart sends it.
        rest.Apply_Promocode(Config.getUserid(), pid, "2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closed before any check, so the dialog goes away even when the HTTP status is not a
        // success.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            // The body's class says which request this answers: Promocode_Model for the list,
            // Apply_Promo_Model for an apply.
            if (results instanceof Promocode_Model) {
                Promocode_Model model = (Promocode_Model) results;
                if (model.getStatus() == 200) {
                    // The cast assumes getData returns an ArrayList; each list reply builds a new
                    // adapter.
                    promocode_List = (ArrayList<Promocode_Model.Data>) model.getData();
                    promocode_adapter = new Promocode_Adapter(this, promocode_List, this);
                    rclyr_promocode.setAdapter(promocode_adapter);
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else if (results instanceof Apply_Promo_Model) {
                Apply_Promo_Model model = (Apply_Promo_Model) results;
                if (model.getStatus() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("promocode", promocode);
                    intent.putExtra("promoID", promo_id);
                    // RESULT_OK with both extras goes to the activity that started this one for a
                    // result, and finish then closes the list.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the dialog; no message shows and the list stays as it was.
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
