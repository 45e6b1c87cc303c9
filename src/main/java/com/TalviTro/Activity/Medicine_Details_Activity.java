/*
 * Shows one medicine's details for the mid and ph_id intent extras and lets the user set its cart
 * quantity. onResume requests the details, and every cart button sends the full new quantity
 * through Rest.Add_To_Cart. A successful cart reply triggers a fresh details request, so the
 * screen and the quantity are read again from the server. Both replies arrive in onResponse, which
 * separates them by model type, while the buy_now flag carries the choice to open the cart across
 * that asynchronous gap. The quantity field and the tv_qty text are kept in step, and the plus and
 * minus buttons read the current count back from tv_qty.
 */
package com.TalviTro.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.Add_To_Card_Model;
import com.TalviTro.Models.Medicine_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Medicine_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {


    ImageView img_back,img_cart;
    TextView tv_medicine_name,tv_category,tv_pack_type,tv_med_type,tv_med_qua ,tv_pres
            ,tv_stock,tv_med_about,tv_med_mrp,tv_med_price,tv_medicine_discount,tv_med_desc,tv_qty;
    RoundedImageView img_med_image;
    Button btn_ordr_dr;
    TextView tv_addcart;
    TextView tv_buy_now;
    RelativeLayout rltv_cart_count;
    ImageView img_remove_cart,img_add_cart;
    String str_date = "",pack_saurce= "",str_time = "";
    /**
     * Cart count for this medicine, mirrored in tv_qty and reset from the server's cart_quantity
     * on every details load.
     */
    int quantity = 0;
    /**
     * Set only by the buy-now button and cleared by the next cart reply, so only that reply opens
     * the cart.
     */
    boolean buy_now;
    double discount;
    private Rest rest;

    String mid = "",ph_id="";
    /**
     * Kept as the server's strings and parsed only to compute the discount.
     */
    String med_mrp = "0.0",med_price= "0.0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medicine_details);
        rest = new Rest(this, this);

        if(getIntent().hasExtra("mid")) {  mid = getIntent().getStringExtra("mid");  }
        if(getIntent().hasExtra("ph_id")) {  ph_id = getIntent().getStringExtra("ph_id");  }


        img_back = findViewById(R.id.img_back);
        tv_medicine_name = findViewById(R.id.tv_medicine_name);
        tv_category = findViewById(R.id.tv_category);
        tv_pack_type = findViewById(R.id.tv_pack_type);
        tv_med_type = findViewById(R.id.tv_med_type);
        tv_med_qua = findViewById(R.id.tv_med_qua);
        tv_pres = findViewById(R.id.tv_pres);
        tv_med_mrp = findViewById(R.id.tv_med_mrp);
        // Strikes through the MRP so it reads as the original price next to the selling price.
        tv_med_mrp.setPaintFlags(tv_med_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_med_price = findViewById(R.id.tv_med_price);
        tv_medicine_discount = findViewById(R.id.tv_medicine_discount);
        tv_stock = findViewById(R.id.tv_stock);
        tv_addcart = findViewById(R.id.tv_addcart);
        btn_ordr_dr = findViewById(R.id.btn_ordr_dr);
        tv_buy_now = findViewById(R.id.tv_buy_now);
        tv_med_about = findViewById(R.id.tv_med_about);
        img_med_image = findViewById(R.id.img_med_image);
        tv_med_desc = findViewById(R.id.tv_med_desc);
        rltv_cart_count = findViewById(R.id.rltv_cart_count);
        tv_qty = findViewById(R.id.tv_qty);
        img_remove_cart = findViewById(R.id.img_remove_cart);
        img_add_cart = findViewById(R.id.img_add_cart);
        img_cart = findViewById(R.id.img_cart);

        img_back.setOnClickListener(this);
        tv_addcart.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        img_remove_cart.setOnClickListener(this);
        img_add_cart.setOnClickListener(this);
        img_cart.setOnClickListener(this);




    }

    @Override
    protected void onResume() {
        super.onResume();
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // Runs on every resume, so coming back from the cart screen reloads the quantity and the
        // cart state.
        rest.Medicine_Details(Config.getUserid(),mid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_addcart:
                // Always starts at 1 regardless of any earlier count. The counter becomes visible
                // only once the reply reports a positive total.
                quantity = 1;
                tv_qty.setText(""+quantity);
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                rest.Add_To_Cart(Config.getUserid(), mid,"2",ph_id,""+quantity);
                break;

            case R.id.img_cart:
                startActivity(new Intent(this,Cart_Activity.class));
                break;

            case R.id.tv_buy_now:
                buy_now = true;
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                // Math.max makes a purchase with nothing in the cart send 1, while an existing
                // count such as 3 is sent unchanged rather than incremented.
                rest.Add_To_Cart(Config.getUserid(), mid,"2",ph_id,""+Math.max(quantity, 1));
                break;


            case R.id.img_add_cart:
                // Reads the count from the label, which this class only ever fills with a number.
                // For example "2" becomes 3, and 3 is sent as the new total, not as a step of one.
                quantity = Integer.parseInt(tv_qty.getText().toString().trim());
                quantity = quantity + 1;
                tv_qty.setText(""+quantity );
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                rest.Add_To_Cart(Config.getUserid(), mid,"2",ph_id,""+quantity);
                break;

            case R.id.img_remove_cart:

                quantity = Integer.parseInt(tv_qty.getText().toString().trim());
                // At 1 or less the count becomes 0 and the add button replaces the counter right
                // away, before the server replies. For example 3 sends 2, and 1 sends 0.
                if (quantity > 1) {
                    quantity = quantity - 1;
                    tv_qty.setText(""+quantity);

                }else {
                    quantity = 0;
                    rltv_cart_count.setVisibility(View.GONE);
                    tv_addcart.setVisibility(View.VISIBLE);


                }
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                rest.Add_To_Cart(Config.getUserid(), mid,"2",ph_id,""+quantity);
                break;


        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();

        if (response.isSuccessful()) {
            Object jsonResponse = response.body();


            if (jsonResponse instanceof Add_To_Card_Model) {
                Add_To_Card_Model model = (Add_To_Card_Model) jsonResponse;

                if (model.getStatus() == 200){
                    // Opens the cart first, then still requests fresh details so this screen is
                    // current when the user comes back.
                    if (buy_now) startActivity(new Intent(this,Cart_Activity.class));

                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Medicine_Details(Config.getUserid(),mid);

                    // total_amount arrives as text and is parsed as a number: a positive total
                    // shows the counter, and zero shows the add button again.
                    if (Double.parseDouble(model.getData().getTotal_amount()) > 0){
                        rltv_cart_count.setVisibility(View.VISIBLE);
                        tv_addcart.setVisibility(View.GONE);
                    }else {
                        rltv_cart_count.setVisibility(View.GONE);
                        tv_addcart.setVisibility(View.VISIBLE);

                    }


                }
                // Cleared for every cart reply, successful or not, so a later plus or minus reply
                // cannot open the cart.
                buy_now = false;
            }

            // A separate if rather than else-if: a cart body fails this test and reaches the log
            // line in the else branch.
            if (jsonResponse instanceof Medicine_Details_Model) {
                Medicine_Details_Model model = (Medicine_Details_Model) jsonResponse;

                if (model.getStatus() == 200) {


                    // Only the first element of the data list is read for every field below.
                    Utils.loadImageUsingGlidePlaceHolder(this,model.getData().get(0).getLogo(), img_med_image,R.mipmap.sehat_sahayak);
                    tv_medicine_name.setText(model.getData().get(0).getTitle());
                    tv_category.setText(model.getData().get(0).getCategory());
                    tv_pack_type.setText("Pack Type: "+model.getData().get(0).getPacket_type());
                    tv_med_type.setText("Medicine Type: "+model.getData().get(0).getMedicine_type());
                    tv_med_qua.setText("1 "+model.getData().get(0).getPacket_type() +" of "+model.getData().get(0).getPacket_quantity());
                    // The server's cart quantity overwrites whatever count the buttons last set.
                    quantity = model.getData().get(0).getCart_quantity();


                    if (model.getData().get(0).getPrescription_status() == 1){
                        tv_pres.setText("Prescription Required");
                    }else {
                        tv_pres.setText("Prescription Not Required");
                    }

                    if (model.getData().get(0).getStock_status() == 1){
                        tv_stock.setText("In Stock");
                    }else {
                        tv_stock.setText("Out of Stock");
                    }

                    // cart_status picks between the counter and the add button. The "1" written
                    // here is replaced by quantity a few lines below.
                    if (model.getData().get(0).getCart_status() == 1){

                        tv_addcart.setVisibility(View.GONE);
                        rltv_cart_count.setVisibility(View.VISIBLE);
                        tv_qty.setText("1");

                    }else {
                        tv_addcart.setVisibility(View.VISIBLE);
                        rltv_cart_count.setVisibility(View.GONE);

                    }

                    tv_qty.setText(""+quantity);

                    med_mrp = model.getData().get(0).getActual_price();
                    med_price = model.getData().get(0).getDiscounted_price();
                    // Percentage saved from MRP to selling price: an MRP of "200" and a price of
                    // "150" give 100 - 0.75*100 = 25, shown as "25.00% OFF".
                    discount = 100 - ((Double.parseDouble(med_price) / Double.parseDouble(med_mrp)) *100);
                    tv_med_mrp.setText("₹ "+med_mrp);
                    tv_med_price.setText("S. Price ₹ "+med_price);
                    tv_medicine_discount.setText(String.format("%.2f", discount)+"% OFF");
                    // The descriptions hold HTML and are shown with their markup rendered.
                    tv_med_about.setText(Html.fromHtml(model.getData().get(0).getShort_description()));
                    tv_med_desc.setText(Html.fromHtml(model.getData().get(0).getLong_description()));

                } else {

                    Utils.showToast(this,model.getMessage());

                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }



    /**
     * Needs an Activity as its context, because it casts it to set the soft-input mode of that
     * activity's window.
     */
    public void showCustomDialog(Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_thank_you, null, false);
        Button btn_back_to_home = dialogView.findViewById(R.id.btn_back_to_home);
        ((Activity) activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        // The dialog fills the width, takes the height of its content, and sits centered over a
        // transparent window background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Medicine_Details_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so Home_Activity
                // becomes its only screen and pressing back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(intent);

            }
        });

        dialog.show();
    }

}
