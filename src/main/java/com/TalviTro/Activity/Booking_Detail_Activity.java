/*
 * Shows one booking, picked by the "bookingid" intent extra, with its target, dates, title, status
 * and a timeline of log entries. onCreate binds the views, gives the track list a vertical layout
 * manager and calls Load_Booking_Details, which shows a wait dialog and starts the request through
 * Rest. onResponse reads only the first data item. Its numeric type picks the target labels, and
 * its logs feed a Logs_Adapter whose card is shown only when there is at least one entry.
 * onFailure only closes the dialog.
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
import com.TalviTro.Models.Booking_Detail_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Booking_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    Logs_Adapter logs_adapter;
    RecyclerView rclyr_track;
    CardView card_track;
    int arraysize;
    double discount;
    String booking_id;
    private TextView  tv_to_order, tv_book_by,tv_book_date, tv_booking_title, tv_customer_name, tv_appoint_date_time, tv_sts;
    private Rest rest;
    /**
     * Log rows of the current booking, assigned only from a successful reply.
     */
    private ArrayList<Booking_Detail_Model.DataBean.LogsBean> logs_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_details);
        // This is null when the intent has no "bookingid" extra, and it is sent to the request as
        // is.
        booking_id = getIntent().getStringExtra("bookingid");
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        tv_book_by = findViewById(R.id.tv_book_by);
        tv_book_date = findViewById(R.id.tv_book_date);
        tv_to_order = findViewById(R.id.tv_to_order);
        card_track = findViewById(R.id.card_track);
        tv_booking_title = findViewById(R.id.tv_booking_title);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_appoint_date_time = findViewById(R.id.tv_appoint_date_time);
        tv_sts = findViewById(R.id.tv_sts);
        rclyr_track = findViewById(R.id.rclyr_track);
        img_back.setOnClickListener(this);
        rclyr_track.setLayoutManager(new LinearLayoutManager(this));

        Load_Booking_Details();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }


    private void Load_Booking_Details() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));

        // Must run after rest is set in onCreate; the dialog shown just before stays up until
        // onResponse or onFailure closes it.
        rest.Booking_Details(Config.getUserid(), booking_id, "50", "2");

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Booking_Detail_Model) {
                Booking_Detail_Model model = (Booking_Detail_Model) results;
                // Any body status other than 200 shows the server message as a toast, and the
                // views keep their layout text.
                if (model.getStatus() == 200) {
                    // The type chooses the "To:" label and the target line: 1 is doctor with an
                    // optional appointment line, 2 pharmacy, 3 or 5 lab, 4 a fixed label and 6
                    // healthcare. Any other value leaves both views with their layout text.
                    if (model.getData().get(0).getType() == 1) {
                        tv_book_by.setText("To: Doctor");
                        tv_to_order.setText("Dr. : " + model.getData().get(0).getDname());
                        if (!model.getData().get(0).getBooking_date().isEmpty() && !model.getData().get(0).getBooking_date().equalsIgnoreCase("")) {
                            tv_appoint_date_time.setVisibility(View.VISIBLE);
                            // substring(0, 10) keeps the first ten characters of the booking date,
                            // so a 19-character value is cut to its first 10. A value shorter than
                            // ten characters throws StringIndexOutOfBoundsException.
                            tv_appoint_date_time.setText("Appontment Date & Time: " + model.getData().get(0).getBooking_date().substring(0, 10) + " " + model.getData().get(0).getBooking_time());
                        } else {
                            tv_appoint_date_time.setVisibility(View.GONE);
                        }
                    } else if (model.getData().get(0).getType() == 2) {
                        tv_book_by.setText("To: Pharmacy");
                        tv_to_order.setText("Pharmacy: " + model.getData().get(0).getPname());
                    } else if (model.getData().get(0).getType() == 3 || model.getData().get(0).getType() == 5) {
                        tv_book_by.setText("To: Lab");
                        tv_to_order.setText("Lab: " + model.getData().get(0).getLname());
                    } else if (model.getData().get(0).getType() == 4) {
                        tv_book_by.setText("To: Sehat Sahayak");
                        tv_to_order.setText("Sehat Sahayak");
                    } else if (model.getData().get(0).getType() == 6) {
                        tv_book_by.setText("To: Healthcare");
                        // An hhid of 0 shows the fixed label instead of getHname().
                        if (model.getData().get(0).getHomehealthcare_hhid() == 0) {
                            tv_to_order.setText("Healthcare: " + "Sehat Sahayak");
                        }else {
                            tv_to_order.setText("Healthcare: " + model.getData().get(0).getHname());
                        }
                    }
                    // The same ten-character cut is applied to created_at, with the same length
                    // precondition.
                    tv_book_date.setText("B. Date: " + model.getData().get(0).getCreated_at().substring(0,10));
                    // An empty title hides the row with GONE; nothing here makes it visible again,
                    // so its starting state comes from the layout.
                    if (!model.getData().get(0).getTitle().isEmpty() && !model.getData().get(0).getTitle().equalsIgnoreCase("")) {
                        tv_booking_title.setText("Title: " + model.getData().get(0).getTitle());
                    }else {
                        tv_booking_title.setVisibility(View.GONE);
                    }
                    // The name comes from the locally stored user, not from the booking reply.
                    tv_customer_name.setText("Name: "+Config.getUserName());
                    tv_sts.setText(model.getData().get(0).getBooking_status());

                    // The cast needs getLogs() to return an ArrayList; a null list would make the
                    // size check below throw NullPointerException.
                    logs_List = (ArrayList<Booking_Detail_Model.DataBean.LogsBean>) model.getData().get(0).getLogs();
                    logs_adapter = new Logs_Adapter(Booking_Detail_Activity.this, logs_List);
                    rclyr_track.setAdapter(logs_adapter);
                    // The card is only ever switched to VISIBLE here; with no logs it keeps
                    // whatever visibility the layout gives it.
                    if (logs_List.size() > 0) {
                        card_track.setVisibility(View.VISIBLE);
                    }
                } else {
                    Utils.showToast(Booking_Detail_Activity.this, model.getMessage());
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
     * Counts the occurrences of c in str in one pass; for example "1:2:3" with ':' gives 2 and an
     * empty string gives 0. str must not be null.
     */
    public int countChar(String str, char c) {
        int count = 0;

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c)
                count++;
        }

        return count;
    }


}
