/*
 * Shows the signed-in user's stored name, mobile number and email from Config, and routes the menu
 * cards to bookings, language, the CMS pages, an in-app review and logout. Editing the name runs
 * from img_edit to showCustomDialog, then Update_Profile, then Rest.Update_Profile, and finally
 * onResponse. str_fname and str_lname carry the validated names from the request to the reply,
 * where they are saved to Config and shown. A Play review flow is requested in onCreate so that
 * its ReviewInfo is ready by the time the review card is tapped.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.TalviTro.Adapter.Blogs_Adapter;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.Models.Confirm_Booking_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.TalviTro.utils.Validator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the Callback for Rest. The only request it sends is the name update, so onResponse only
 * handles a Confirm_Booking_Model.
 */
public class Profile_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back, img_edit;
    /**
     * Created by showCustomDialog and dismissed by onResponse after a successful update.
     */
    Dialog dialog;
    private Rest rest;
    TextView tv_name, tv_mobile, tv_email;
    CardView card_your_consult, card_change_lang, card_review, card_about_us, card_t_n_c, card_logOut;
    Button btn_update;
    Blogs_Adapter blogs_adapter;
    private ArrayList<Blog_List_Model.DataBean> blogs_List;
    TextInputEditText et_f_name, et_l_name;
    /**
     * The names as last validated in Update_Profile. onResponse reads them when the reply arrives,
     * so they are what gets stored.
     */
    String str_fname = "", str_lname = "";
    ReviewManager manager;
    /**
     * Stays null until the request made in onCreate completes successfully.
     */
    ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_profile);
        rest = new Rest(this, this);
        manager = ReviewManagerFactory.create(Profile_Activity.this);
        img_back = findViewById(R.id.img_back);
        img_edit = findViewById(R.id.img_edit);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_email = findViewById(R.id.tv_email);
        tv_name.setText(Config.getUserName());
        // The mobile line always puts " +91 " in front of the stored number.
        tv_mobile.setText("Mobile:" + "  +91 " + Config.getContactNo());
        tv_email.setText("Email: " + Config.getEmail());

        card_your_consult = findViewById(R.id.card_your_consult);
        card_change_lang = findViewById(R.id.card_change_lang);
        card_review = findViewById(R.id.card_review);
        card_about_us = findViewById(R.id.card_about_us);
        card_t_n_c = findViewById(R.id.card_t_n_c);
        card_logOut = findViewById(R.id.card_logOut);

        manager = ReviewManagerFactory.create(Profile_Activity.this);
        // The review request runs asynchronously. Only a successful result is kept; a failure
        // leaves reviewInfo unchanged.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            }
        });

        img_back.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        card_your_consult.setOnClickListener(this);
        card_change_lang.setOnClickListener(this);
        card_about_us.setOnClickListener(this);
        card_t_n_c.setOnClickListener(this);
        card_review.setOnClickListener(this);
        card_logOut.setOnClickListener(this);

    }

    /**
     * Every reply closes the wait dialog. On status 200 the new name is built from the fields, so
     * "Ann" and "Lee" give "Ann Lee"; it is stored in Config and shown, and the edit dialog
     * closes. Any other status toasts the server message and leaves the edit dialog open for
     * another try.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object res = response.body();
            if (res instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model confirm_booking_model = (Confirm_Booking_Model) res;
                if (confirm_booking_model.getStatus() == 200) {

                    Config.setUserName(str_fname + " " + str_lname);
                    tv_name.setText(str_fname + " " + str_lname);
                    dialog.dismiss();
                    Utils.showToast(Profile_Activity.this, confirm_booking_model.getMessage());
                } else {
                    Utils.showToast(Profile_Activity.this, confirm_booking_model.getMessage());

                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    /**
     * On failure only the wait dialog closes. The edit dialog stays open and the stored name is
     * unchanged.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_edit:
                showCustomDialog(Profile_Activity.this);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.card_your_consult:
                startActivity(new Intent(Profile_Activity.this, Your_Booking_Activity.class));
                break;
            case R.id.card_change_lang:
                startActivity(new Intent(Profile_Activity.this, Select_Lang_Activity.class));
                break;
            case R.id.card_review:
                Ask_Review();
                break;
            case R.id.card_about_us:
                intent = new Intent(Profile_Activity.this, CMS_Activity.class);
                intent.putExtra("cms", "about");
                startActivity(intent);
                break;
            case R.id.card_t_n_c:
                intent = new Intent(Profile_Activity.this, CMS_Activity.class);
                intent.putExtra("cms", "terms");
                startActivity(intent);
                break;
            // Logout is left entirely to Utils.logoutUser, with this activity as context.
            case R.id.card_logOut:
                Utils.logoutUser(this);
                break;
        }
    }

    /**
     * Launches the review flow with whatever reviewInfo holds at tap time, which depends on
     * whether the onCreate request has finished. The completion listener does nothing on purpose.
     */
    public void Ask_Review() {
        Task<Void> flow = manager.launchReviewFlow(Profile_Activity.this, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
            }
        });
    }


    /**
     * Each call builds a fresh Dialog and rebinds btn_update, et_f_name and et_l_name to its
     * views, so Update_Profile always reads the latest dialog. The stored name is split on single
     * spaces. "Ann Lee" fills both fields, "Ann" leaves the last name empty, and "Ann Marie Lee"
     * shows only "Ann" and "Marie".
     */
    public void showCustomDialog(final Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = ((LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_update_name, null, false);
        btn_update = dialogView.findViewById(R.id.btn_update);
        et_f_name = dialogView.findViewById(R.id.et_f_name);
        et_l_name = dialogView.findViewById(R.id.et_l_name);
        String user_name = Config.getUserName();
        String[] parts = user_name.split(" ");
        et_f_name.setText(parts[0]);
        et_l_name.setText(parts.length > 1 ? parts[1] : "");
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // The dialog spans the full width, wraps its height, sits centred and takes its background
        // from R.color.transprent.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Update_Profile();
            }
        });

        dialog.show();
    }

    /**
     * Both fields are trimmed first, then checked in order: first name not empty, first name
     * passing the space check, and the same two checks for the last name. Each check has its own
     * message string, and the first failure stops the chain without sending anything. Only when
     * all four pass does it show the wait dialog and send the update with the stored user id.
     */
    private void Update_Profile() {
        str_fname = et_f_name.getText().toString().trim();
        str_lname = et_l_name.getText().toString().trim();
        if (Validator.checkNullValidation(this, str_fname, getResources().getString(R.string.please_enter_first_name))) {
            if (Validator.checkSpaceValidation(this, str_fname, getResources().getString(R.string.please_enter_f_name_without_space))) {
                if (Validator.checkNullValidation(this, str_lname, getResources().getString(R.string.please_enter_last_name))) {
                    if (Validator.checkSpaceValidation(this, str_lname, getResources().getString(R.string.please_enter_l_name_without_space))) {
                        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                        rest.Update_Profile(Config.getUserid(), str_fname, str_lname, "50", "2");
                    }
                }
            }
        }
    }

}
