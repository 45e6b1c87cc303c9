/*
 * Collects a first name, last name, email and a terms checkbox, validates them, and sends a
 * Create_Account request through Rest, which replies into this activity's onResponse. On status
 * 200 it saves the returned user data and opens Home_Activity as a fresh task, passing the OTP as
 * an extra.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.Mobile_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.TalviTro.utils.Validator;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to Rest as its callback, so the sign-up reply arrives in onResponse and onFailure here.
 */
public class Create_Account_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    Button btn_register;
    TextInputEditText et_f_name, et_l_name, et_email;
    CheckBox check_tn_c;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        rest = new Rest(this, this);
        btn_register = findViewById(R.id.btn_register);
        et_f_name = findViewById(R.id.et_f_name);
        et_l_name = findViewById(R.id.et_l_name);
        et_email = findViewById(R.id.et_email);
        check_tn_c = findViewById(R.id.check_tn_c);
        btn_register.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                createSignUp();
                break;
        }
    }

    /**
     * Reads the trimmed inputs and checks them in order. The request is sent only if every check
     * passes and the terms box is ticked.
     */
    private void createSignUp() {


        String str_f_name = et_f_name.getText().toString().trim();
        String str_l_name = et_l_name.getText().toString().trim();
        String str_email = et_email.getText().toString().trim();
        // The device token is read before validation and sent along with the account request.
        String device_token = Config.getDeviceToken();

        // The && chain stops at the first check that returns false. With an empty first name, for
        // example, the last name and email are never checked, and each check gets its own message
        // resource.
        if (Validator.checkNullValidation(this, str_f_name, getResources().getString(R.string.please_enter_first_name)) &&
                Validator.checkSpaceValidation(this, str_f_name, getResources().getString(R.string.please_enter_f_name_without_space)) &&
                Validator.checkNullValidation(this, str_l_name, getResources().getString(R.string.please_enter_last_name)) &&
                Validator.checkSpaceValidation(this, str_l_name, getResources().getString(R.string.please_enter_l_name_without_space)) &&
                Validator.checkNullValidation(this, str_email, getResources().getString(R.string.please_enter_email)) &&
                Validator.isEmailValid(this, str_email, getResources().getString(R.string.please_enter_valid_email))) {
            // The terms box is checked only after every field passes, so the terms toast never
            // appears while a field is still invalid.
            if (check_tn_c.isChecked()) {
                rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                rest.Create_Account(Config.getUserid(), str_f_name, str_l_name, str_email, "YOUR_SENDER_ID", device_token, "android", "50", "2");
            } else {
                Utils.showToast(Create_Account_Activity.this, "You need to accept terms and conditions");
            }

        }
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closed before any status check, so the dialog never stays up after a reply.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();

            if (results instanceof Mobile_Model) {
                Mobile_Model res = (Mobile_Model) results;

                // Any body status other than 200 shows the server's message and keeps the user on
                // this screen.
                if (res.getStatus() == 200) {
                    Utils.showToast(Create_Account_Activity.this, res.getMessage());

                    // The user data is stored before navigating, so it is in place when
                    // Home_Activity starts.
                    Utils.saveUserData(res.getData());
                    Intent i = new Intent(Create_Account_Activity.this, Home_Activity.class);
                    // The "" + concatenation turns any OTP value into text, and a null reference
                    // into "null".
                    i.putExtra("otp", "" + res.getOtp());

                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from Home
                    // does not return to sign-up.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    Log.d("dfdjhfhsd", "" + res.getOtp());
                } else {
                    Utils.showToast(Create_Account_Activity.this, res.getMessage());

                }

            } else {
                // Reached for a successful HTTP reply whose body is not a Mobile_Model. Nothing is
                // shown to the user.
                Log.d("dfdjhfhsd", "fjsjfjd");
            }


        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the dialog, so the user can tap register again.
        rest.dismissProgressdialog();
    }
}
