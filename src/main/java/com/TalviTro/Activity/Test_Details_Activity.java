/*
 * Shows one health-check package fetched from the server and lets the user book it. onCreate reads
 * the "testid" and "checkup" extras, wires the views and starts Load_Test_Details. The Rest helper
 * reports back through this class's onResponse and onFailure, which branch on the type of the
 * response body. A Test_Details_Model fills the title, prices, discount, image and list of
 * included tests. A Confirm_Booking_Model from the book button opens a thank-you dialog whose
 * button restarts the app at Home_Activity.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.TalviTro.Models.Test_Details_Model;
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

public class Test_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back;
    TextView tv_title, tv_price, tv_act_cost,tv_desc,tv_discount;
    /**
     * test_name comes from the "checkup" extra and only picks the booking title; test_id from
     * "testid" is sent both when loading details and when booking.
     */
    String test_name,test_id;
    double discount;
    RoundedImageView img_test;
    RecyclerView rclyr_test;
    /**
     * Created once in onCreate and appended to on every successful details response; a new adapter
     * is built over this same list each time.
     */
    private ArrayList<Test_Model> test_List;
    Tests_Adapter tests_adapter;

    Button btn_book_test;
    private Rest rest;
    /**
     * Booking type code sent with every booking from this screen; the date and time fields stay
     * empty here.
     */
    String str_type="4";
    String str_date="",str_time="";
    /**
     * Comma count of the trimmed test list, e.g. 2 for "A,B,C", which is one less than the number
     * of names shown.
     */
    int arraysize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test_details);


        Intent intent=getIntent();
        test_name=intent.getStringExtra("checkup");
        test_id = intent.getStringExtra("testid");
        test_List=new ArrayList<>();

        // Rest takes this activity as its Retrofit callback, so every request it starts here ends
        // in onResponse or onFailure below.
        rest=new Rest(Test_Details_Activity.this,this);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_price=findViewById(R.id.tv_price);
        tv_act_cost=findViewById(R.id.tv_act_cost);
        tv_desc=findViewById(R.id.tv_desc);
        tv_discount=findViewById(R.id.tv_discount);
        img_test=findViewById(R.id.img_test);
        rclyr_test=findViewById(R.id.rclyr_test);
        btn_book_test = findViewById(R.id.btn_book_test);
        // The actual price is drawn struck through, next to the discounted price shown in
        // tv_act_cost.
        tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        img_back.setOnClickListener(this);
        btn_book_test.setOnClickListener(this);

        rclyr_test.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the enclosing layout instead of
        // scrolling on its own.
        rclyr_test.setNestedScrollingEnabled(false);
        Load_Test_Details();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.btn_book_test:

                // test_name must be non-null here. A case-insensitive "Radiology" match books
                // under the title "Radiology Test"; any other value books as "Fullbody Checkup",
                // and every other argument is identical.
                if(test_name.equalsIgnoreCase("Radiology")){
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Confirm_Booking(
                            Config.getUserid(),
                            "Radiology Test",
                            str_date,
                            str_time,
                            str_type,
                            test_id,
                            "50",
                            "2",
                            "",
                            "0"
                    );

                }else{
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Confirm_Booking(
                            Config.getUserid(),
                            "Fullbody Checkup",
                            str_date,
                            str_time,
                            str_type,
                            test_id,
                            "50",
                            "2",
                            "",
                            "0"
                    );

                }


                break;


            default:
                break;
        }
    }

    private void Load_Test_Details() {

        // The progress dialog shown here is dismissed in onResponse or onFailure.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Test_Details(Config.getUserid(),test_id,"50","2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        // Both request kinds from this screen share this callback, so the body's runtime type
        // picks the branch; a body of one type also passes through the other check's else branch,
        // which only logs.
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Test_Details_Model) {
                Test_Details_Model test_model = (Test_Details_Model) object;
                if (test_model.getStatus() == 200) {

                    // Only the first entry of getData() is used to fill the screen.
                    tv_title.setText(test_model.getData().get(0).getTitle());
                    tv_desc.setText(test_model.getData().get(0).getDescription());
                    tv_price.setText("₹ "+test_model.getData().get(0).getActual_price());
                    tv_act_cost.setText("₹ "+test_model.getData().get(0).getDiscounted_price());

                    // Percentage saved relative to the actual price
                    discount = 100-((Double.parseDouble(test_model.getData().get(0).getDiscounted_price())/Double.parseDouble(test_model.getData().get(0).getActual_price()))*100);
                    // With an actual price of 1000 and a discounted price of 750 the ratio is
                    // 0.75, so discount is 100 - 75 = 25 and the label reads "25.00% OFF"; both
                    // prices must parse as numbers or parseDouble throws.
                    tv_discount.setText(String.format("%.2f",discount) +"% OFF");

                    // Glide loads the package image, showing the square logo as placeholder until
                    // it arrives.
                    Utils.loadImageUsingGlidePlaceHolder(Test_Details_Activity.this,test_model.getData().get(0).getImage(),img_test,R.mipmap.square_logo);

                    String test_names_csv = test_model.getData().get(0).getTestlist();

                    // A trailing comma is stripped first, so "A,B,C," becomes "A,B,C" and no blank
                    // row is added.
                    if (test_names_csv.endsWith(","))
                    {
                        test_names_csv = test_names_csv.substring(0, test_names_csv.length()-1);

                    }

                    arraysize = countChar(test_names_csv,',');
                    // An empty string maps to an empty array because splitting "" yields one empty
                    // element, which would show as a blank test.
                    String[] test_names = test_names_csv.isEmpty() ? new String[0] : test_names_csv.split(",");

                    for (int i=0; i<test_names.length; i++)
                    {
                        Test_Model test_item = new Test_Model();
                        test_item.setTest_name(""+test_names[i]);
                        test_List.add(test_item);
                    }


                    tests_adapter = new Tests_Adapter(this,test_List);
                    rclyr_test.setAdapter(tests_adapter);

                } else {
                    // A non-200 status only shows the server's message and leaves the views
                    // unchanged.
                    Utils.showToast(Test_Details_Activity.this, test_model.getMessage());

                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }


            if (object instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model confirm_booking_model = (Confirm_Booking_Model) object;
                if (confirm_booking_model.getStatus() == 200) {
                    // Status 200 means the booking was accepted; the dialog is the only
                    // confirmation shown.
                    showCustomDialog(Test_Details_Activity.this);

                } else {
                    Utils.showToast(Test_Details_Activity.this, confirm_booking_model.getMessage());

                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the progress dialog; nothing is shown to the user.
        rest.dismissProgressdialog();
    }

    /**
     * mContext must be an Activity because its window is cast below. The thank-you layout is shown
     * full width, centred, on a transparent background.
     */
    public void showCustomDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_thank_you, null, false);


        Button btn_back_to_home = layout.findViewById(R.id.btn_back_to_home);

        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(Test_Details_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the current task, so
                // Home_Activity becomes the only screen and back cannot return here.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(home);

            }
        });


        dialog.show();
    }


    /**
     * Counts occurrences of ch in one linear pass; an empty string gives 0.
     */
    public int countChar(String str, char ch)
    {
        int count = 0;

        for (int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == ch)
                count++;
        }

        return count;
    }
}
