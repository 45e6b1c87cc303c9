/*
 * Loads one order for the "bookingid" extra with a single Booking_Details request and fills the
 * screen from the first entry of the reply. The order's status, its product list and the amounts
 * come from its order detail. Its logs fill a tracking list whose card is shown only when there is
 * at least one log entry. Back is the only click handled.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Logs_Adapter;
import com.TalviTro.Adapter.Orderd_Product_Adapter;
import com.TalviTro.Models.Booking_Detail_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one online order, chosen by the "bookingid" extra: its products, amounts, status and
 * status log.
 */
public class Order_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    RecyclerView rclyr_products, rclyr_track;
    CardView card_track;
    String booking_id;
    Orderd_Product_Adapter orderd_product_adapter;
    Logs_Adapter logs_adapter;
    /**
     * Each amount view is filled with a rupee sign followed by the value exactly as the server
     * sends it, with no formatting.
     */
    private TextView tv_sts, tv_total_amt, tv_discount, tv_delivery_charge, tv_tax_amount, tv_promo_amount, tv_payable_amt;
    private Rest rest;
    /**
     * product_List and logs_List keep the lists the two adapters were built from.
     */
    private ArrayList<Booking_Detail_Model.DataBean.OrderDetail.ProductsBean> product_List;
    private ArrayList<Booking_Detail_Model.DataBean.LogsBean> logs_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_details);
        booking_id = getIntent().getStringExtra("bookingid");
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        tv_sts = findViewById(R.id.tv_sts);
        tv_total_amt = findViewById(R.id.tv_total_amt);
        tv_discount = findViewById(R.id.tv_discount);
        tv_delivery_charge = findViewById(R.id.tv_delivery_charge);
        tv_tax_amount = findViewById(R.id.tv_tax_amount);
        tv_promo_amount = findViewById(R.id.tv_promo_amount);
        tv_payable_amt = findViewById(R.id.tv_payable_amt);
        rclyr_products = findViewById(R.id.rclyr_products);
        card_track = findViewById(R.id.card_track);
        rclyr_track = findViewById(R.id.rclyr_track);
        img_back.setOnClickListener(this);
        // Both lists get their layout managers now; their adapters are attached only in
        // onResponse.
        rclyr_products.setLayoutManager(new LinearLayoutManager(this));
        rclyr_track.setLayoutManager(new LinearLayoutManager(this));
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Booking_Details(Config.getUserid(), booking_id, "50", "2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Booking_Detail_Model) {
                Booking_Detail_Model model = (Booking_Detail_Model) results;
                if (model.getStatus() == 200) {
                    // Only the first order in the data list is shown; the products and amounts sit
                    // one level deeper, in its order detail.
                    Booking_Detail_Model.DataBean order = model.getData().get(0);
                    Booking_Detail_Model.DataBean.OrderDetail detail = order.getOrder_detail();
                    tv_sts.setText(order.getBooking_status());
                    product_List = (ArrayList<Booking_Detail_Model.DataBean.OrderDetail.ProductsBean>) detail.getProducts();
                    orderd_product_adapter = new Orderd_Product_Adapter(this, product_List);
                    rclyr_products.setAdapter(orderd_product_adapter);
                    tv_total_amt.setText("₹ " + detail.getTotal_amount());
                    tv_discount.setText("₹ " + detail.getDiscounted_amount());
                    tv_delivery_charge.setText("₹ " + detail.getDelivery_amount());
                    tv_tax_amount.setText("₹ " + detail.getTax_amount());
                    // The promo amount is the only one shown with a leading minus sign.
                    tv_promo_amount.setText("- ₹ " + detail.getPromo_amount());
                    tv_payable_amt.setText("₹ " + detail.getFinal_total());
                    logs_List = (ArrayList<Booking_Detail_Model.DataBean.LogsBean>) order.getLogs();
                    logs_adapter = new Logs_Adapter(this, logs_List);
                    rclyr_track.setAdapter(logs_adapter);
                    // card_track is only ever made visible here, and only for a non-empty log
                    // list; the logs adapter is attached either way.
                    if (logs_List.size() > 0) {
                        card_track.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-200 status the views keep their layout content and the server's
                    // message is shown as a toast.
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failure only closes the dialog.
        rest.dismissProgressdialog();
    }
}
