/*
 * No request is made: the check is a plain string comparison with the extra read in onCreate, so
 * whoever starts this screen must pass both extras. Empty or wrong input only shows a toast and
 * leaves the screen open for another try.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.R;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Checks the code typed against the "otp" extra. A match signs the user in; "cust_status" "1"
 * (a known customer) goes home, anything else to account creation.
 */
public class Verify_OTP_Activity extends AppCompatActivity implements View.OnClickListener {
    Button btn_verify;
    TextInputEditText et_otp;
    String otp, cust_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        // A missing extra is null: a null otp never equals typed text, and a null cust_status
        // takes the account creation path.
        otp = getIntent().getStringExtra("otp");
        cust_status = getIntent().getStringExtra("cust_status");
        btn_verify = findViewById(R.id.btn_verify);
        et_otp = findViewById(R.id.et_otp);
        btn_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                String str_otp = et_otp.getText().toString().trim();
                if (str_otp.isEmpty()) {
                    Utils.showToast(this, getString(R.string.enter_otp));
                } else if (!str_otp.equals(otp)) {
                    Utils.showToast(this, getString(R.string.invalid_otp));
                } else {
                    // Set before the branch, so both paths leave the flag true.
                    Config.setIsRegister(true);
                    if ("1".equals(cust_status)) {
                        Intent intent = new Intent(this, Home_Activity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from home does
                        // not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // No flags here, so this screen stays beneath account creation.
                        startActivity(new Intent(this, Create_Account_Activity.class));
                    }
                }
                break;
        }
    }
}
