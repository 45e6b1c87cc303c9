/*
 * Lets the user attach a titled prescription photo, or just a title, to a booking and sends it to
 * the server. onCreate maps the "page" extra to a booking type, date, time and for_id that later
 * calls reuse. Uploading runs as a chain: the title is checked, a fresh ImagePicker opens, its
 * result comes through onActivityResult and onImagePicked, ImageCompression reports back through
 * getCompressedimage, and only then does Confirm_Booking send the request. Replies land in
 * onResponse, and two buttons place phone calls after asking for CALL_PHONE when needed.
 */
package com.TalviTro.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.TalviTro.Interface.CompresedImageInterface;
import com.TalviTro.Models.Confirm_Booking_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.FileUtils;
import com.TalviTro.utils.ImageCompression;
import com.TalviTro.utils.Utils;
import com.myhexaville.smartimagepicker.ImagePicker;
import com.myhexaville.smartimagepicker.OnImagePickedListener;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Upload_Prescription_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, OnImagePickedListener, CompresedImageInterface {

    ImageView img_back;
    TextView tv_upload,tv_call_now,tv_call_place,tv_confirm,tv_no;

    private ImagePicker imagePicker;
    /**
     * Booking fields filled in onCreate from the "page" extra; asked_no holds the number whose
     * call waits on the permission prompt.
     */
    String str_date, str_time, str_type, str_page, str_title,for_id,mob_no,asked_no;
    /**
     * Path handed back by the compressor; stays empty until a compressed image is delivered.
     */
    String str_prescription_image="";
    private Rest rest;
    EditText tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upload_prescription);

        rest=new Rest(this,this);

        img_back = findViewById(R.id.img_back);
        tv_upload = findViewById(R.id.tv_upload);
        tv_call_now = findViewById(R.id.tv_call_now);
        tv_call_place = findViewById(R.id.tv_call_place);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_no = findViewById(R.id.tv_no);
        Log.d("sncjscj",""+ Config.getUserid());

        Intent intent=getIntent();
        str_page=intent.getStringExtra("page");
        // str_page must be non-null. "home" fixes type 4 with blank-space date, time and for_id
        // and never reads mob_no. Other pages read for_id and mob_no, then "dr" gives type 1 with
        // the picked date and time, "Lab" 3, "phar" 2 and anything else 5, all with empty date and
        // time.
        if(str_page.equalsIgnoreCase("home")){
            tv_upload.setText("Upload Now");
            str_date=" ";
            str_time=" ";
            str_type="4";
            for_id=" ";
        }else{
            for_id=intent.getStringExtra("for_id");
            mob_no=intent.getStringExtra("mob_no");

            if(str_page.equalsIgnoreCase("dr")){
                str_type="1";
                str_date=intent.getStringExtra("pickdate");
                str_time=intent.getStringExtra("picktime");
            }else if (str_page.equalsIgnoreCase("Lab")){
                str_type="3";
                str_date="";
                str_time="";
            }else if (str_page.equalsIgnoreCase("phar")){
                str_type="2";
                str_date="";
                str_time="";
            }else{
                str_type="5";
                str_date="";
                str_time="";
            }

            tv_no.setText(mob_no);
        }

        tv_no.setText(mob_no);
        img_back.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
        tv_call_now.setOnClickListener(this);
        tv_call_place.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_call_now:
                // The fixed number goes through the same permission check as the place's own
                // number.
                callPhoneNumber("+915550100000");
                break;

            case R.id.tv_call_place:
                callPhoneNumber(mob_no);
                break;

            case R.id.tv_confirm:
                str_title = tv_title.getText().toString();
                // An empty title blocks the booking; break leaves the switch before any request is
                // made.
                if(str_title.isEmpty()){
                    Utils.showToast(this,getResources().getString(R.string.pres_title_msg));
                    break;
                }
                // Books without an image by sending an empty image argument; unlike the upload
                // path, no progress dialog is shown first.
                rest.Confirm_Booking(
                        Config.getUserid(),
                        str_title,
                        str_date,
                        str_time,
                        str_type,
                        for_id,
                        "50",
                        "2",
                        "",
                        "0"
                );
                break;

            case R.id.tv_upload:

                str_title = tv_title.getText().toString();
                // The title is checked before picking because the booking sent after compression
                // uses str_title as read here.
                if(str_title.isEmpty() || str_title.equalsIgnoreCase("")){
                    Utils.showToast(this,getResources().getString(R.string.pres_title_msg));
                } else{

                    // A new picker replaces any earlier one; onActivityResult and
                    // onRequestPermissionsResult forward to whichever picker is current.
                    refreshImagePicker();
                    imagePicker.choosePicture(true);

                }
                break;


            default:
                break;
        }
    }

    /**
     * Called only from getCompressedimage once a path exists. The "test" branch and the final
     * branch pass the same arguments; "home" sends blank-space values, type "4" and a last
     * argument of "1" instead of "0".
     */
    private void Confirm_Booking(String str_prescription_image) {

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        if(str_page.equalsIgnoreCase("test")){
            rest.Confirm_Booking(
                    Config.getUserid(),
                    str_title,
                    str_date,
                    str_time,
                    str_type,
                    for_id,
                    "50",
                    "2",
                    str_prescription_image,
                    "0"
            );
        }else if(str_page.equalsIgnoreCase("home")){
            rest.Confirm_Booking(
                    Config.getUserid(),
                    str_title,
                    " ",
                    " ",
                    "4",
                    " ",
                    "50",
                    "2",
                    str_prescription_image,
                    "1"
            );
        }else{
            rest.Confirm_Booking(
                    Config.getUserid(),
                    str_title,
                    str_date,
                    str_time,
                    str_type,
                    for_id,
                    "50",
                    "2",
                    str_prescription_image,
                    "0"
            );
        }

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model confirm_booking_model = (Confirm_Booking_Model) object;
                if (confirm_booking_model.getStatus() == 200) {
                    // On success the home page toasts the server message and closes; every other
                    // page shows the thank-you dialog.
                    if(str_page.equalsIgnoreCase("home")){
                        Utils.showToast(Upload_Prescription_Activity.this, confirm_booking_model.getMessage());
                        onBackPressed();
                    }else{
                        showCustomDialog(Upload_Prescription_Activity.this);
                    }
                } else {
                    Utils.showToast(Upload_Prescription_Activity.this, confirm_booking_model.getMessage());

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

    private void refreshImagePicker() {
        // The picker is given this activity as its listener, so the chosen image arrives in
        // onImagePicked.
        imagePicker = new ImagePicker(this, null, Upload_Prescription_Activity.this);
    }

    @Override
    public void onImagePicked(Uri uri) {
        try {
            MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The picked Uri is turned into a file path and passed to the compressor, which is given
        // this activity and reports the result through getCompressedimage.
        new ImageCompression(this, Upload_Prescription_Activity.this).execute(FileUtils.getPath(this, uri));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reaches the picker, so a cancelled pick ends the chain with no booking
        // sent.
        if (resultCode == Activity.RESULT_OK) {

            imagePicker.handleActivityResult(resultCode, requestCode, data);

        }

    }

    @Override
    public void getCompressedimage(String compresedimage) {
        // A null or empty path is ignored, so no booking is sent when compression yields nothing.
        if (compresedimage != null && !compresedimage.isEmpty()) {
            str_prescription_image = compresedimage;
            Confirm_Booking(str_prescription_image);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 101 is this activity's CALL_PHONE request; on grant the call to asked_no is
        // retried, on denial it is only logged.
        if (requestCode == 101) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber(asked_no);
            } else {
                Log.e("Permission", "Permission not Granted");
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission result also goes to the picker, which is null until the first upload
        // tap.
        if (imagePicker != null) {
            imagePicker.handlePermission(requestCode, grantResults);
        }

    }

    public void callPhoneNumber(String call_phone_no) {
        try {
            // Runtime permissions apply above API 22; without CALL_PHONE the number is saved in
            // asked_no, the prompt is shown, and the call is placed later from
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    asked_no = call_phone_no;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + call_phone_no));
                startActivity(callIntent);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + call_phone_no));
                startActivity(callIntent);

            }
        } catch (Exception e) {
            // Any exception while starting the call is printed and the method returns without
            // dialling.
            e.printStackTrace();
        }
    }

    /**
     * mContext must be an Activity because its window is cast below; the thank-you layout is shown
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
                Intent home = new Intent(Upload_Prescription_Activity.this, Home_Activity.class);
                // Clearing the task makes Home_Activity the only screen, so back cannot return to
                // this upload page.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(home);

            }
        });


        dialog.show();
    }

}
