/*
 * Shows one lab test from intent extras and books it with a single request. onCreate fills in the
 * title, the description, the struck-through MRP, the selling price and a computed discount. It
 * also turns the comma-separated "test_list" extra into rows for Tests_Adapter. The Book button
 * sends Confirm_Lab_Test_Booking. A 200 reply in onResponse opens the thank-you dialog, whose
 * button restarts Home_Activity in a fresh task.
 */
package com.TalviTro.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Tests_Adapter;
import com.TalviTro.Models.Confirm_Booking_Model;
import com.TalviTro.Models.Test_Model;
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
 * A lab's test from the extras Lab_Test_Adapter sends, booked without a date.
 */
public class Lab_Test_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back;
    TextView tv_title, tv_price, tv_act_cost, tv_desc, tv_discount;
    RoundedImageView img_test;
    RecyclerView rclyr_test;
    Button btn_book_test;
    private Rest rest;
    /**
     * These three are kept as fields because the booking request in onClick sends them; the other
     * extras are used only in onCreate.
     */
    String test_id, test_lid, test_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test_details);
        rest = new Rest(this, this);

        Intent intent = getIntent();
        test_id = intent.getStringExtra("test_id");
        test_lid = intent.getStringExtra("test_lid");
        test_name = intent.getStringExtra("test_name");
        String test_mrp = intent.getStringExtra("test_mrp");
        String test_price = intent.getStringExtra("test_price");

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_act_cost = findViewById(R.id.tv_act_cost);
        tv_desc = findViewById(R.id.tv_desc);
        tv_discount = findViewById(R.id.tv_discount);
        img_test = findViewById(R.id.img_test);
        rclyr_test = findViewById(R.id.rclyr_test);
        btn_book_test = findViewById(R.id.btn_book_test);
        // tv_price holds the MRP, so it is drawn struck through next to the selling price in
        // tv_act_cost.
        tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        img_back.setOnClickListener(this);
        btn_book_test.setOnClickListener(this);

        Utils.loadImageUsingGlidePlaceHolder(this, intent.getStringExtra("test_img"), img_test, R.mipmap.square_logo);
        tv_title.setText(test_name);
        tv_desc.setText(intent.getStringExtra("test_desc"));
        tv_price.setText("₹ " + test_mrp);
        tv_act_cost.setText("₹ " + test_price);
        // The discount is the share of the MRP that is not charged. An MRP of 500 and a price of
        // 400 give 100 - (0.8 * 100) = 20. parseDouble throws on a null or non-numeric extra.
        double discount = 100 - ((Double.parseDouble(test_price) / Double.parseDouble(test_mrp)) * 100);
        // Two decimals are shown, so 20 appears as "20.00% OFF".
        tv_discount.setText(String.format("%.2f", discount) + "% OFF");

        ArrayList<Test_Model> test_List = new ArrayList<>();
        // Each comma-separated name becomes one row and nothing is trimmed, so "A, B" gives "A"
        // and " B". An empty string still yields one row with an empty name.
        for (String test : intent.getStringExtra("test_list").split(",")) {
            Test_Model test_model = new Test_Model();
            test_model.setTest_name(test);
            test_List.add(test_model);
        }
        rclyr_test.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets an enclosing scrolling parent move the whole page
        // instead of the list scrolling on its own.
        rclyr_test.setNestedScrollingEnabled(false);
        rclyr_test.setAdapter(new Tests_Adapter(this, test_List));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_book_test:
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                // The request is built from the user id and the ids kept from the extras; nothing
                // entered on this screen is sent.
                rest.Confirm_Lab_Test_Booking(Config.getUserid(), test_name, "", "", "3", test_lid, "50", "2", "", "0", test_id);
                break;
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closed before any checks, so every reply clears the dialog.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model model = (Confirm_Booking_Model) object;
                if (model.getStatus() == 200) {
                    // Only a 200 status opens the thank-you dialog; any other status shows the
                    // server's message instead.
                    showCustomDialog();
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

    public void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thank_you);
        Window window = dialog.getWindow();
        // The dialog spans the full width, is as tall as its content, and is centred, with
        // R.color.transprent as its background.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        Button btn_back_to_home = dialog.findViewById(R.id.btn_back_to_home);
        btn_back_to_home.setOnClickListener(view -> {
            Intent home = new Intent(this, Home_Activity.class);
            // NEW_TASK together with CLEAR_TASK starts Home_Activity as the root of a fresh task,
            // so the stack of booking screens behind it is cleared.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The dialog is dismissed before the new task starts so it is not left attached to an
            // activity that is being torn down.
            dialog.dismiss();
            startActivity(home);
        });
        dialog.show();
    }
}
