/*
 * Shows a home healthcare package from intent extras and books it for a date and time the user
 * picks. onCreate only fills in the views and registers the clicks. onClick opens the date and
 * time pickers, which write str_date and str_time. The Book button sends Confirm_HealthPackBooking
 * once both are set. A 200 reply opens the thank-you dialog, whose button restarts Home_Activity
 * as a fresh task.
 */
package com.TalviTro.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.Confirm_Booking_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A home healthcare package, booked for a picked date and time.
 */
public class Pack_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back, img_pack;
    TextView tv_pack_name, tv_pack_mrp, tv_pack_price, tv_pack_desc, tv_date, tv_time;
    Button btn_book;
    private Rest rest;
    /**
     * str_date and str_time start as "" so the Book check can call isEmpty before either picker
     * has been used. pack_id, pack_hhid and pack_name are kept for the booking request.
     */
    String pack_id, pack_hhid, pack_name, str_date = "", str_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pack_details);
        rest = new Rest(this, this);

        Intent intent = getIntent();
        pack_id = intent.getStringExtra("pack_id");
        pack_hhid = intent.getStringExtra("pack_hhid");
        pack_name = intent.getStringExtra("pack_name");

        img_back = findViewById(R.id.img_back);
        img_pack = findViewById(R.id.img_pack);
        tv_pack_name = findViewById(R.id.tv_pack_name);
        tv_pack_mrp = findViewById(R.id.tv_pack_mrp);
        tv_pack_price = findViewById(R.id.tv_pack_price);
        tv_pack_desc = findViewById(R.id.tv_pack_desc);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        btn_book = findViewById(R.id.btn_book);

        img_back.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        btn_book.setOnClickListener(this);

        Utils.loadImageUsingGlidePlaceHolder(this, intent.getStringExtra("pack_img"), img_pack, R.mipmap.square_logo);
        tv_pack_name.setText(pack_name);
        tv_pack_mrp.setText("₹ " + intent.getStringExtra("pack_mrp"));
        // The MRP is struck through so it reads as the old price next to tv_pack_price.
        tv_pack_mrp.setPaintFlags(tv_pack_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_pack_price.setText("₹ " + intent.getStringExtra("pack_price"));
        // The description extra is parsed as HTML and shown as styled text.
        tv_pack_desc.setText(Html.fromHtml(intent.getStringExtra("pack_desc")));
    }

    @Override
    public void onClick(View view) {
        // One Calendar per click seeds both pickers with the current date and time, and sets the
        // date picker's minimum.
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_date:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                    // DatePicker months start at 0, hence month + 1. The fifth day of the third
                    // month gives month 2 and a string ending in "-03-05". Locale.ENGLISH keeps
                    // the digits ASCII.
                    str_date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
                    tv_date.setText(str_date);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Days before today cannot be chosen. Only the date has a lower bound; the time
                // picker accepts any hour and minute.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.tv_time:
                new TimePickerDialog(this, (timePicker, hour, minute) -> {
                    str_time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
                    tv_time.setText(str_time);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                break;
            case R.id.btn_book:
                // Both values must have been picked; if either is missing, a toast asks for them
                // and nothing is sent.
                if (str_date.isEmpty() || str_time.isEmpty()) {
                    Utils.showToast(this, getString(R.string.select_date_time));
                } else {
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    // The package name, the picked date and time, and the two package ids from the
                    // extras are sent along with the user id.
                    rest.Confirm_HealthPackBooking(Config.getUserid(), pack_name, str_date, str_time, "6", pack_hhid, pack_id, "");
                }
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
                    showCustomDialog();
                } else {
                    // Any status other than 200 shows the server's message and leaves the picked
                    // date and time in place for another try.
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
            // NEW_TASK together with CLEAR_TASK makes Home_Activity the root of a fresh task, so
            // Back from home does not return to this screen.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The dialog is dismissed before the new task starts so it is not left attached to an
            // activity that is being torn down.
            dialog.dismiss();
            startActivity(home);
        });
        dialog.show();
    }
}
