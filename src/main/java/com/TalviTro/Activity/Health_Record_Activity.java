/*
 * Lists the user's health records and offers links to upload a prescription, open the store and
 * download a record's file. Records load through Rest in onCreate and again in each onResume, and
 * the activity receives the result as its own callback. An empty or non-200 result swaps the list
 * for the upload panel. A tap on a download view arrives in onClick with the record's list
 * position as the view tag, and runs the Downloading task once storage permission is held.
 */
package com.TalviTro.Activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Health_Records_Adapter;
import com.TalviTro.Extra.Constant;
import com.TalviTro.Models.Health_Record_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Health_Record_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back, img_cart;
    Button btn_upload;
    LinearLayout lnyr_sehat_store;
    FloatingActionButton fab_icon;
    Health_Records_Adapter health_records_adapter;
    RecyclerView rclyr_heath_records;
    private Rest rest;
    private ArrayList<Health_Record_Model.DataBean> health_record_list;
    RelativeLayout rltv_upload;
    /**
     * Shared with the Downloading task, which shows it before queuing and dismisses it afterwards.
     */
    ProgressDialog progressDialog;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_health_records);
        rest = new Rest(this, this);

        //Casting Id's
        img_back = findViewById(R.id.img_back);
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);
        btn_upload = findViewById(R.id.btn_upload);
        rltv_upload = findViewById(R.id.rltv_upload);
        fab_icon = findViewById(R.id.fab_icon);
        rclyr_heath_records = findViewById(R.id.rclyr_heath_records);
        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        img_back.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        lnyr_sehat_store.setOnClickListener(this);
        fab_icon.setOnClickListener(this);
        rclyr_heath_records.setLayoutManager(new LinearLayoutManager(this));
        Load_Health_Records();
    }



    /**
     * Shows a progress dialog closed in onResponse or onFailure; "50" and "2" are passed as they
     * stand.
     */
    private void Load_Health_Records() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.My_Health_Records(Config.getUserid(), "50", "2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Load_Health_Records();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        // The dialog is dismissed before any check so it never stays open after a response.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Health_Record_Model) {
                Health_Record_Model model = (Health_Record_Model) results;
                if (model.getStatus() == 200) {
                    // The cast requires the model's list to be an ArrayList at run time, or it
                    // throws ClassCastException.
                    health_record_list = (ArrayList<Health_Record_Model.DataBean>) model.getData();
                    health_records_adapter = new Health_Records_Adapter(this, this, health_record_list);
                    rclyr_heath_records.setAdapter(health_records_adapter);
                    Log.d("vndnkvn", model.getMessage());
                    // A successful but empty list hides the list and the add button and shows the
                    // upload panel instead.
                    if (health_record_list.size() <= 0) {
                        rclyr_heath_records.setVisibility(View.GONE);
                        fab_icon.setVisibility(View.GONE);
                        rltv_upload.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other status is handled like an empty list, with the server's message
                    // added as a toast.
                    rclyr_heath_records.setVisibility(View.GONE);
                    fab_icon.setVisibility(View.GONE);
                    rltv_upload.setVisibility(View.VISIBLE);
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnyr_sehat_store:
                Intent intent = new Intent(this, Stores_Activity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                Intent intent2 = new Intent(this, Cart_Activity.class);
                startActivity(intent2);
                break;
            // There is no break, so the upload button falls through to the fab case and both open
            // the prescription upload screen with page "home".
            case R.id.btn_upload:

            case R.id.fab_icon:
                Intent intent1 = new Intent(this, Upload_Prescription_Activity.class);
                intent1.putExtra("page", "home");
                startActivity(intent1);
                break;

            case R.id.img_download:
                // The view's tag must be an Integer index into health_record_list, and the list is
                // null until the first successful response.
                Health_Record_Model.DataBean record = health_record_list.get((Integer) view.getTag());

                // Without the permission the request dialog is shown and the tap is dropped; the
                // user has to tap again once it is granted.
                if (checkPermission()) {
                    new Downloading().execute(record.getFiles());
                }

                break;

        }
    }

    //Create permission for storage
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult matches request code 16.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 16);
            return false;
        } else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        if (requestCode == 16) {
            if (grantResults.length > 0) {
                result = grantResults[0];
            }
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's progressDialog and
     * getSystemService; only urls[0] is read.
     */
    public class Downloading extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Creates the folder under the external storage root when it is missing.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + Constant.FOLDERNAME);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // urls[0] must exist; running the task with no argument throws
            // ArrayIndexOutOfBoundsException.
            Uri Download_Uri = Uri.parse(urls[0]);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

            // Two downloads in the same second get the same name.
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("MMddyyyyHHmmss").format(new Date());

            // The download may use Wi-Fi or mobile data but not roaming, and the file is saved
            // with a .jpg name under Constant.FOLDERNAME inside the public Downloads directory,
            // whatever its real type.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Downloading")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Constant.FOLDERNAME + File.separator + timeStamp + ".jpg");

            // enqueue only queues the download, so the method returns before the file is fetched.
            downloadManager.enqueue(request);
            return mediaStorageDir.getAbsolutePath() + File.separator + timeStamp + ".jpg";
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // The toast appears once the download is queued, not when the file has been written.
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
