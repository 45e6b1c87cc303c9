/*
 * Collects a mobile number, checks it locally, and asks the server through Rest to send an OTP
 * along with the device token. A 200 reply saves the returned user data and opens
 * Verify_OTP_Activity with the otp and cust_status passed as string extras. Any other status only
 * shows the server message.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.Mobile_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mob_No_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    Button btn_submit;
    TextInputEditText et_mobile_no;

    String str_mobile_no;
    String cust_status;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mob_no);


        rest = new Rest(this,this);

      btn_submit = findViewById(R.id.btn_submit);
      et_mobile_no = findViewById(R.id.et_mobile_no);

      btn_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_submit:

                // The checks run in order: empty text gives one message and fewer than 10
                // characters gives another. Longer input, such as 12 digits, passes, since only a
                // minimum length is enforced.
                if (et_mobile_no.getText().toString().trim().isEmpty()){
                    Utils.showToast(this,getResources().getString(R.string.pleaseentr_mob));
                }else if (et_mobile_no.getText().toString().trim().length() < 10){
                    Utils.showToast(this,getResources().getString(R.string.pleaseentr_validmob));
                }else {
                    str_mobile_no = et_mobile_no.getText().toString().trim();
                    // The device token is read from Config and sent with the platform name and the
                    // fixed values that follow.
                    String devicetoken = Config.getDeviceToken();
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.send_Otp(str_mobile_no,devicetoken,"android","53749291931","50","2");
                }

                break;
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is dismissed first, so every reply, accepted or not, clears it. Non-2xx
        // replies do nothing else.
        rest.dismissProgressdialog();

        if (response.isSuccessful()) {
            Object jsonResponse = response.body();

            if (jsonResponse instanceof Mobile_Model) {
                Mobile_Model model = (Mobile_Model) jsonResponse;

                if (model.getStatus() == 200){

                    Utils.showToast(this,model.getMessage());
                    cust_status = String.valueOf(model.getCust_status());
                    // The returned data is stored through Utils before the verify screen opens,
                    // that is, before the OTP has been checked.
                    Utils.saveUserData(model.getData());
                    Intent i = new Intent(this, Verify_OTP_Activity.class);
                    // Both extras are passed as strings: the otp by concatenation with an empty
                    // string and cust_status through String.valueOf.
                    i.putExtra("otp",""+model.getOtp());
                    i.putExtra("cust_status",cust_status);
                    startActivity(i);
                    Log.d("dfdjhfhsd", "ccccc   "+cust_status);


                }else {

                    Utils.showToast(this,model.getMessage());


                }
            }
            else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the dialog; the user stays on this screen and can submit
        // again.
        rest.dismissProgressdialog();
    }

}
