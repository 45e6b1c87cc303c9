/*
 * Shows a two-column grid of medicines fetched through Rest for the pharmacy and category ids
 * passed in the intent, and reloads it every time the screen resumes. Rest is built with this
 * activity as its Retrofit callback, so the list request and the add-to-cart request both return
 * through the same onResponse, which tells them apart by the body's model type. A filter bottom
 * sheet stores a search string in str_search and triggers a reload. The adapter reaches AddtoCart
 * through AddCartInterface to add a single unit, and every request shows a wait dialog that
 * onResponse or onFailure dismisses.
 */
package com.TalviTro.Activity;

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

import com.TalviTro.Adapter.Medicine_Adapter;
import com.TalviTro.Interface.AddCartInterface;
import com.TalviTro.Models.Add_To_Card_Model;
import com.TalviTro.Models.Medicine_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Medicine_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, AddCartInterface {


    ImageView img_back,img_cart;
    RecyclerView rclyr_medicines;
    private Rest rest;
    private ArrayList<Medicine_Model.Data> medicine_List;
    Medicine_Adapter medicine_adapter;
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;
    /**
     * Both stay empty strings when the intent lacks the matching extra, and are sent as they are
     * in every list and cart request.
     */
    String ph_id="",mcatid="";
    /**
     * Persists across reloads: once a filter search is applied, onResume and every later load keep
     * sending it until the sheet's search button stores a new value.
     */
    String str_search = "";
    TextView edt_fltrsearch,tv_sorry;
    TextView tv_reset;
    FloatingActionButton fab;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medicine);
        rest = new Rest(this, this);
        context = Medicine_Activity.this;
        img_back = findViewById(R.id.img_back);
        tv_sorry = findViewById(R.id.tv_sorry);
        rclyr_medicines = findViewById(R.id.rclyr_medicines);
        fabFilter = findViewById(R.id.fabFilter);
        img_cart = findViewById(R.id.img_cart);

        if(getIntent().hasExtra("ph_id")) {  ph_id = getIntent().getStringExtra("ph_id");  }
        if(getIntent().hasExtra("mcatid")) {  mcatid = getIntent().getStringExtra("mcatid");  }

        img_back.setOnClickListener(this);
        fabFilter.setOnClickListener(this);
        img_cart.setOnClickListener(this);

        GridLayoutManager layoutManager2 = new GridLayoutManager(getApplicationContext(),2);
        rclyr_medicines.setLayoutManager(layoutManager2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again on each return to the
        // screen, for instance after visiting the cart.
        Load_Medicine_Data();
    }

    private void Load_Medicine_Data() {
        // The dialog is shown before the call, and onResponse and onFailure both dismiss it, so
        // each request must end in one of those two methods.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Medicine_List(Config.getUserid(),ph_id,"",mcatid,str_search);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();

        // A non-2xx response only dismisses the dialog; the current grid and its visibility stay
        // as they were.
        if (response.isSuccessful()) {
            Object jsonResponse = response.body();

            // A cart reply only shows the server message on status 200; the grid is not reloaded
            // after adding.
            if (jsonResponse instanceof Add_To_Card_Model) {
                Add_To_Card_Model model = (Add_To_Card_Model) jsonResponse;
                if (model.getStatus() == 200){
                    
                    Utils.showToast(this,model.getMessage());

                }
            } else if (jsonResponse instanceof Medicine_Model) {
                Medicine_Model model = (Medicine_Model) jsonResponse;

                if (model.getStatus() == 200){


                    // A new adapter replaces the old one on each load. An empty list hides the
                    // grid and shows tv_sorry instead.
                    medicine_List = (ArrayList<Medicine_Model.Data>) model.getData();
                    medicine_adapter = new Medicine_Adapter(this,medicine_List,this);
                    rclyr_medicines.setAdapter(medicine_adapter);
                    if (medicine_List.size()>0){
                        rclyr_medicines.setVisibility(View.VISIBLE);
                        tv_sorry.setVisibility(View.GONE);
                    }else {
                        rclyr_medicines.setVisibility(View.GONE);
                        tv_sorry.setVisibility(View.VISIBLE);
                    }
                    Log.d("vndnkvn", model.getMessage());

                }else {

                    // A non-200 status hides the grid and shows the server message, so a search
                    // with no result leaves the sorry text visible.
                    rclyr_medicines.setVisibility(View.GONE);
                    tv_sorry.setVisibility(View.VISIBLE);

                    Utils.showToast(this,model.getMessage());


                }
            }
            else {
                // A body of any other type also hides the grid and shows the sorry text.
                rclyr_medicines.setVisibility(View.GONE);
                tv_sorry.setVisibility(View.VISIBLE);

                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    /**
     * Inflates a fresh sheet on every open and rebinds tv_reset, edt_fltrsearch and fab to it, so
     * those fields only point at the most recently shown sheet.
     */
    public void FilterBottomSheetDialog(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.layout_filter_medicinesheet, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        tv_reset = bottomSheetView.findViewById(R.id.tv_reset);
        edt_fltrsearch = bottomSheetView.findViewById(R.id.edt_fltrsearch);
        fab = bottomSheetView.findViewById(R.id.fab);

        bottomSheetDialog.setOnDismissListener(dialog -> {
            bottomSheetDialog.dismiss();
        });


        // Closes the sheet without touching str_search, so the last applied search stays in
        // effect.
        tv_reset.setOnClickListener(view -> {

            bottomSheetDialog.dismiss();

        });

        fab.setOnClickListener(view -> {

            // The trimmed text replaces str_search before the reload, so submitting an empty box
            // drops the search from the next request.
            str_search = edt_fltrsearch.getText().toString().trim();
            Load_Medicine_Data();
            bottomSheetDialog.dismiss();

        });

        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.fabFilter:
                FilterBottomSheetDialog(context);
                break;
            case R.id.img_cart:
                startActivity(new Intent(this,Cart_Activity.class));
                break;
        }
    }

    /**
     * Entry point of AddCartInterface; this activity is handed to Medicine_Adapter as that
     * interface. It always sends a quantity of "1" for the given id with the current ph_id, and
     * the reply lands in the cart branch of onResponse.
     */
    @Override
    public void AddtoCart(String mediceneid) {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Add_To_Cart(Config.getUserid(),mediceneid,"2",ph_id,"1");
    }
}
