/*
 * Wraps the app's backend calls behind one object that holds an Android Context and a single
 * Retrofit Callback. The endpoint methods share one shape. Each checks connectivity with
 * isInterentAvaliable, then gathers its arguments and, for the ones that make a call, enqueues it
 * on the service from RestAdapter.getAdapter() with the shared callback. Arguments are either
 * plain strings or a map of text RequestBody parts plus an optional file part. Without a network
 * they show the no-internet alert instead, and results reach the caller only through that
 * callback. The progress dialog made at construction is never shown by the request methods
 * themselves, and LoggingInterceptor is a separate OkHttp interceptor that logs each exchange and
 * puts back the body it consumed.
 */
package com.TalviTro.Rest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Every enqueued call reports to the one callback given at construction, so a caller that fires
 * two different requests through the same instance must tell the responses apart inside that
 * callback.
 */
public class Rest {
    RestService restService;
    public static final String BASE_URL = "https://backend.example/health/api/";
    private static Retrofit retrofit;

    /**
     * Created once in init and tied to ctx, so showing it needs a context that can host a window,
     * such as an Activity. It is public so screens can show or hide it around the calls they make.
     */
    public ProgressDialog dialog;
    /**
     * Default text for the progress dialog until ShowDialogue replaces it; the replacement then
     * sticks for later shows on this instance.
     */
    private String pDialogMessage = "Loading...";

    /**
     * Raw Callback shared by every enqueued call; Retrofit delivers the response or failure here
     * asynchronously, so each request method returns before any result exists.
     */
    Callback callback;

    public Context ctx;

    /**
     * ctx and callback are assigned before init runs because init builds the dialog from ctx;
     * after construction the dialog is never null.
     */
    public Rest(Context ctx, Callback callback) {
        this.callback = callback;
        this.ctx = ctx;
        init();
    }

    /**
     * Logs at error priority under a fixed tag; dismissProgressdialog uses it to report any
     * exception thrown while closing the dialog.
     */
    public static void printLog(String data) {
        Log.e("hommzi", data);
    }


    /**
     * The dialog is not cancelable, so the back key or an outside touch will not close it. Only
     * dismissProgressdialog, the OK button of AlertForInternet, or a direct dialog.dismiss() by a
     * caller will close it.
     */
    private void init() {
        dialog = new ProgressDialog(ctx);
        dialog.setMessage(pDialogMessage);
        dialog.setCancelable(false);

        restService = RestAdapter.getAdapter();

    }

    /**
     * Returns false when there is no active network at all, and also when one exists but is not
     * both available and connected. A network that is still connecting therefore counts as offline
     * and triggers the alert path.
     */
    public boolean isInterentAvaliable() {
        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * Called by every request method when offline. Each call builds and shows a fresh alert, and
     * pressing OK also clears the progress dialog, so a spinner shown before an offline request
     * does not stay stuck on screen.
     */
    public void AlertForInternet() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setMessage("Internet Not available");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressdialog();
            }
        });
        alertDialog.show();
    }

    /**
     * Sets the message and shows the dialog in one step; the new message stays for later calls on
     * this instance.
     */
    public void ShowDialogue(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * The isShowing check turns a second dismiss into a no-op, and the try block keeps a dismiss
     * that fails, for example after the hosting window has gone, from crashing the caller; the
     * exception is only logged.
     */
    public void dismissProgressdialog() {
        try {
            if ((dialog != null) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (final Exception e) {
            printLog("" + e);
        }
    }


    /**
     * Takes up to four image paths and five text values. When online it turns them into file parts
     * named image1 to image4 and a text map keyed name, desc, location, ispublic and timestamp.
     */
    public void sendEvent(String name, String desc, String location, String isPublic, String timestamp,
                          String image1, String image2, String image3, String image4) {

        if (isInterentAvaliable()) {
            // The parts are built here but no request is sent.
            MultipartBody.Part img1 = null;
            MultipartBody.Part img2 = null;
            MultipartBody.Part img3 = null;
            MultipartBody.Part img4 = null;

            if (image1 != null && !image1.isEmpty() && !image1.contains("http")) {
                File file = new File(image1);
                // The file is only referenced here; OkHttp reads it when the body is written, so a
                // missing file shows up when a request is sent rather than at this point.
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img1 = MultipartBody.Part.createFormData("image1", file.getName(), photo);
            }
            if (image2 != null && !image2.isEmpty() && !image2.contains("http")) {
                File file = new File(image2);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img2 = MultipartBody.Part.createFormData("image2", file.getName(), photo);
            }
            if (image3 != null && !image3.isEmpty() && !image3.contains("http")) {
                File file = new File(image3);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img3 = MultipartBody.Part.createFormData("image3", file.getName(), photo);
            }
            if (image4 != null && !image4.isEmpty() && !image4.contains("http")) {
                File file = new File(image4);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img4 = MultipartBody.Part.createFormData("image4", file.getName(), photo);
            }

            RequestBody edtname_create = createPartFromString(name);
            RequestBody edtdesc_create = createPartFromString(desc);
            RequestBody edtlocation_create = createPartFromString(location);
            RequestBody edtIsPublic_create = createPartFromString(isPublic);
            RequestBody edtTimestamp_create = createPartFromString(timestamp);

            // The map keys become the multipart field names, so "ispublic" here, not the Java
            // variable name, is what the server sees.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("name", edtname_create);
            map.put("desc", edtdesc_create);
            map.put("location", edtlocation_create);
            map.put("ispublic", edtIsPublic_create);
            map.put("timestamp", edtTimestamp_create);

        } else AlertForInternet();

    }

    /**
     * Builds the text part used by every map-based request. Each value is tagged with the
     * multipart/form-data media type rather than a text type, and all map-building methods share
     * this one helper.
     */
    public RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), value);
    }

    /**
     * One media type for both text parts and the file parts built in the request methods;
     * createmultipartbuilder uses image/png for its files instead.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Prefix for the file names createmultipartbuilder gives uploaded images; the file's own name
     * is not sent there.
     */
    private static String TEMP_FILE_NAME = "iChuChi";

    /**
     * Static helper that only builds a form-typed MultipartBody.Builder; it makes no call and does
     * no connectivity check, so the caller must build() the result and send it. Text pairs come
     * from two parallel arrays, and every existing file in path is added under the first key of
     * filekeyarray.
     */
    public static MultipartBody.Builder createmultipartbuilder(String[] keyarray, String
            [] valuearray, String[] filekeyarray, List<String> path) {
        MultipartBody.Builder mpbl = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // valuearray must be at least as long as keyarray, or the loop throws
        // ArrayIndexOutOfBoundsException. Extra values beyond keyarray's length are ignored.
        for (int i = 0; i < keyarray.length; i++) {
            mpbl.addFormDataPart(keyarray[i], valuearray[i]);
            // Logs each key with its value concatenated and no separator, so key "name" with value
            // "abc" logs as "nameabc".
            Log.e("kuch", "createBuilder: " + keyarray[i] + valuearray[i]);
        }
        // An empty list gives a body with only the text fields, while a null list throws here.
        if (path.size() > 0) {
            for (int j = 0; j < path.size(); j++) {
                File file = new File(path.get(j));
                // Paths whose file does not exist are skipped without renumbering. For paths [a,
                // missing, c] the parts are named with indices 0 and 2, and nothing is reported
                // for the missing one.
                if (file.exists()) {
                    // Every file uses filekeyarray[0] as its field name, so the array must have at
                    // least one entry whenever a file exists. All files are sent as image/png
                    // whatever their real format, and named TEMP_FILE_NAME followed by the index
                    // j.
                    mpbl.addFormDataPart(filekeyarray[0], TEMP_FILE_NAME + j + ".png", RequestBody.create(MediaType.parse("image/png"), file));
                }
            }

        }

        return mpbl;
    }

    /**
     * Sends six text fields (mobile, device_token, device_type, device_id, create_id, app_type) as
     * a multipart map; the parameter names map one to one onto those keys.
     */
    public void send_Otp(String edttmobile_sendotp, String edtdevice_token_sendotp, String
            edtdevice_type_sendotp, String edtdevice_id_sendotp, String edtcreate_id_sendotp,
                         String edtapp_type_sendotp) {

        if (isInterentAvaliable()) {
            RequestBody edtmobile = createPartFromString(edttmobile_sendotp);
            RequestBody edtdevice_token = createPartFromString(edtdevice_token_sendotp);
            RequestBody edtdevice_type = createPartFromString(edtdevice_type_sendotp);
            RequestBody edtdevice_id = createPartFromString(edtdevice_id_sendotp);
            RequestBody edtcreate_id = createPartFromString(edtcreate_id_sendotp);
            RequestBody edtapp_type = createPartFromString(edtapp_type_sendotp);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("mobile", edtmobile);
            map.put("device_token", edtdevice_token);
            map.put("device_type", edtdevice_type);
            map.put("device_id", edtdevice_id);
            map.put("create_id", edtcreate_id);
            map.put("app_type", edtapp_type);

            // Sent as a multipart map, unlike most other endpoints here, which pass plain string
            // arguments.
            RestAdapter.getAdapter().Send_Otp(map).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * All nine strings are forwarded positionally, so the order of parameters here must match the
     * order of the service method's parameters. Swapping two strings here compiles fine but sends
     * the wrong values.
     */
    public void Create_Account(String edtcid_ac, String edtfirst_name_ac, String
            edtlast_name_ac, String edtemail_ac, String edtdevice_id_ac, String edtdevice_token_ac, String
                                       edtdevice_type_ac, String edtcreate_id_ac, String
                                       edtapp_type_ac) {
        if (isInterentAvaliable()) {

            RestAdapter.getAdapter().Create_Account(edtcid_ac, edtfirst_name_ac, edtlast_name_ac, edtemail_ac,
                    edtdevice_id_ac, edtdevice_token_ac, edtdevice_type_ac, edtcreate_id_ac,
                    edtapp_type_ac).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Latitude and longitude travel as strings, so any formatting or precision is whatever the
     * caller passed in.
     */
    public void Home_services(String edtuser_id_hs, String edtcreate_id_hs, String
            edtapp_type_hs, String edtlatitude_hs, String edtlongitude_hs) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Home_services(edtuser_id_hs, edtcreate_id_hs, edtapp_type_hs,
                    edtlatitude_hs, edtlongitude_hs).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Same five arguments and forwarding order as Home_services, aimed at the pharmacy listing
     * call.
     */
    public void Pharmacy_Data(String edtuser_id_d, String edtcreate_id_d, String edtapp_type_d,
                              String edtlatitude_d, String edtlongitude_d) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Pharmacy_Data(edtuser_id_d, edtcreate_id_d, edtapp_type_d, edtlatitude_d, edtlongitude_d).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Same five arguments and forwarding order as Home_services and Pharmacy_Data, aimed at the
     * lab listing call.
     */
    public void Lab_Data(String edtuser_id_dl, String edtcreate_id_dl, String edtapp_type_dl,
                         String edtlatitude_dl, String edtlongitude_dl) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Lab_Data(edtuser_id_dl, edtcreate_id_dl, edtapp_type_dl, edtlatitude_dl, edtlongitude_dl).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }


    /**
     * Same argument shape as the other location-based listings; the response type is defined by
     * the service interface.
     */
    public void HealthCare_Data(String edtuser_id_hd, String edtcreate_id_hd, String edtapp_type_hd,
                                String edtlatitude_hd, String edtlongitude_hd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().HealthCare_Data(edtuser_id_hd, edtcreate_id_hd, edtapp_type_hd, edtlatitude_hd, edtlongitude_hd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * The fourth argument identifies the item whose packages are requested. No location is sent,
     * unlike the listing calls above.
     */
    public void HealthPackage_Data(String edtuser_id_hp, String edtcreate_id_hp, String
            edtapp_type_hp, String edthhid_hp) {


        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().HealthPackage_Data(edtuser_id_hp, edtcreate_id_hp, edtapp_type_hp,
                    edthhid_hp).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Adds a second id argument before create_id, while the location pair stays last.
     */
    public void Dr_Data(String edtuser_id_dd, String edtcid_dd, String edtcreate_id_dd, String
            edtapp_type_dd, String edtlatitude_dd, String edtlongitude_dd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Dr_Data(edtuser_id_dd, edtcid_dd, edtcreate_id_dd, edtapp_type_dd,
                    edtlatitude_dd, edtlongitude_dd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * The search text sits in the second position, where Dr_Data passes its id. Both methods share
     * otherwise the same argument order.
     */
    public void Search_Dr_Data(String edtuser_id_dd, String edtsearch_dd, String edtcreate_id_dd,
                               String edtapp_type_dd, String edtlatitude_dd, String
                                       edtlongitude_dd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Search_Dr_Data(edtuser_id_dd, edtsearch_dd, edtcreate_id_dd,
                    edtapp_type_dd, edtlatitude_dd, edtlongitude_dd).enqueue(callback);

        } else {
            AlertForInternet();
        }
    }
    /**
     * Takes only the user id and the two app-identifying values, so it needs no location or search
     * input.
     */
    public void Dr_Specialization(String edtuser_id_dd, String
            edtcreate_id_dd, String edtapp_type_dd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Dr_Specialization(edtuser_id_dd, edtcreate_id_dd,
                    edtapp_type_dd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Detail lookups such as this one and the three after it share the shape user id, item id,
     * create_id, app_type, forwarded in that order.
     */
    public void Doctor_details(String edtuser_id_dcd, String edtdid_dcd, String edtcreate_id_dcd, String edtapp_type_dcd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Doctor_details(edtuser_id_dcd, edtdid_dcd, edtcreate_id_dcd, edtapp_type_dcd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Pharmacy_details(String edtuser_id_pd, String edtpid_pd, String edtcreate_id_pd, String edtapp_type_pd) {


        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Pharmacy_details(edtuser_id_pd, edtpid_pd, edtcreate_id_pd, edtapp_type_pd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Lab_details(String edtuser_id_ld, String edtlid_ld, String edtcreate_id_ld, String edtapp_type_ld) {


        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Lab_details(edtuser_id_ld, edtlid_ld, edtcreate_id_ld, edtapp_type_ld).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Follows the same four-argument detail shape, with the hospital id second; Hospital_Doctors
     * and Hospital_Procedures below reuse the same hospital id position.
     */
    public void Hospital_Details(String edtuser_id_hd, String edthid_hd, String
            edtcreate_id_hd, String edtapp_type_hd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Hospital_Details(edtuser_id_hd, edthid_hd, edtcreate_id_hd,
                    edtapp_type_hd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Hospital_Doctors(String edtuser_id_hdr, String edthid_hdr, String
            edtcreate_id_hdr, String edtapp_type_hdr) {


        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Hospital_Doctors(edtuser_id_hdr, edthid_hdr, edtcreate_id_hdr, edtapp_type_hdr).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Hospital_Procedures(String edtuser_id_hp, String edthid_hp, String
            edtcreate_id_hp, String edtapp_type_hp) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Hospital_Procedures(edtuser_id_hp, edthid_hp, edtcreate_id_hp, edtapp_type_hp).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Seven plain strings sent as separate arguments rather than a multipart map, even though the
     * call uploads form data.
     */
    public void Upload_Home_Health(String
                                           edtuser_id_uhh, String edtfull_name_uhh, String
                                           edtservice_uhh, String edtmobile_uhh, String
                                           edtemail_uhh, String edtcreate_id_uhh, String
                                           edtapp_type_uhh) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Upload_Home_Health(edtuser_id_uhh, edtfull_name_uhh, edtservice_uhh, edtmobile_uhh, edtemail_uhh, edtcreate_id_uhh, edtapp_type_uhh).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends user_id, create_id and app_type as text parts plus one optional file part named
     * "images". There is no "http" filter here, unlike sendEvent, so any non-empty string is
     * treated as a local file path.
     */
    public void UploadPrescription(String edtuser_id_up, String staticfilepath, String
            edtcreate_id_up, String edtapp_type_up) {

        if (isInterentAvaliable()) {
            RequestBody edtuser_id = createPartFromString(edtuser_id_up);
            RequestBody edtcreate_id = createPartFromString(edtcreate_id_up);
            RequestBody edtapp_type = createPartFromString(edtapp_type_up);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("user_id", edtuser_id);
            map.put("create_id", edtcreate_id);
            map.put("app_type", edtapp_type);

            MultipartBody.Part img = null;
            // With a null or empty path img stays null, and Retrofit leaves a null part out of the
            // request, so the upload goes ahead with only the text fields.
            if (staticfilepath != null && !staticfilepath.isEmpty()) {
                File file = new File(staticfilepath);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img = MultipartBody.Part.createFormData("images", file.getName(), photo);
            }

            RestAdapter.getAdapter().UploadPrescription(map, img).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    /**
     * Builds nine text fields and an optional file part named "images", then sends both through
     * the Confirm_Booking service call.
     */
    public void Confirm_Booking(String edtuser_id_cb, String edttitle_cb, String
            edtbooking_date_cb, String edtbooking_time_cb, String edttype_cb, String
                                        edtfor_id_cb, String edtcreate_id_cb, String
                                        edtapp_type_cb, String staticfilepath, String edttest_type) {

        if (isInterentAvaliable()) {
            RequestBody edtuser_id = createPartFromString(edtuser_id_cb);
            RequestBody edttitle = createPartFromString(edttitle_cb);
            RequestBody edtbooking_date = createPartFromString(edtbooking_date_cb);
            RequestBody edtbooking_time = createPartFromString(edtbooking_time_cb);
            RequestBody edttype = createPartFromString(edttype_cb);
            RequestBody edtfor_id = createPartFromString(edtfor_id_cb);

            RequestBody edtcreate_id = createPartFromString(edtcreate_id_cb);
            RequestBody edtapp_type = createPartFromString(edtapp_type_cb);
            RequestBody edttest_type1 = createPartFromString(edttest_type);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("user_id", edtuser_id);
            map.put("title", edttitle);
            map.put("booking_date", edtbooking_date);
            map.put("booking_time", edtbooking_time);
            map.put("type", edttype);
            map.put("for_id", edtfor_id);
            map.put("create_id", edtcreate_id);
            map.put("app_type", edtapp_type);
            // The key is "test_type" even though the variable carries a trailing 1 to avoid
            // clashing with the edttest_type parameter.
            map.put("test_type", edttest_type1);

            MultipartBody.Part img = null;
            if (staticfilepath != null && !staticfilepath.isEmpty()) {
                File file = new File(staticfilepath);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img = MultipartBody.Part.createFormData("images", file.getName(), photo);
            }

            RestAdapter.getAdapter().Confirm_Booking(map, img).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    /**
     * Builds the same fields as Confirm_Booking plus test_id and posts them through the same
     * Confirm_Booking service call. The server tells lab-test bookings apart only by the extra
     * field or the values sent.
     */
    public void Confirm_Lab_Test_Booking(String edtuser_id_cb, String edttitle_cb, String
            edtbooking_date_cb, String edtbooking_time_cb, String edttype_cb, String
                                                 edtfor_id_cb, String edtcreate_id_cb, String
                                                 edtapp_type_cb, String staticfilepath, String edttest_type, String edttest_id_cb) {

        if (isInterentAvaliable()) {
            RequestBody edtuser_id = createPartFromString(edtuser_id_cb);
            RequestBody edttitle = createPartFromString(edttitle_cb);
            RequestBody edtbooking_date = createPartFromString(edtbooking_date_cb);
            RequestBody edtbooking_time = createPartFromString(edtbooking_time_cb);
            RequestBody edttype = createPartFromString(edttype_cb);
            RequestBody edtfor_id = createPartFromString(edtfor_id_cb);

            RequestBody edtcreate_id = createPartFromString(edtcreate_id_cb);
            RequestBody edtapp_type = createPartFromString(edtapp_type_cb);
            RequestBody edttest_type1 = createPartFromString(edttest_type);
            RequestBody edttest_id = createPartFromString(edttest_id_cb);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("user_id", edtuser_id);
            map.put("title", edttitle);
            map.put("booking_date", edtbooking_date);
            map.put("booking_time", edtbooking_time);
            map.put("type", edttype);
            map.put("for_id", edtfor_id);
            map.put("create_id", edtcreate_id);
            map.put("app_type", edtapp_type);
            map.put("test_type", edttest_type1);
            // The only key this method adds beyond Confirm_Booking; dropping it would make the
            // request indistinguishable in shape from a plain booking.
            map.put("test_id", edttest_id);

            MultipartBody.Part img = null;
            if (staticfilepath != null && !staticfilepath.isEmpty()) {
                File file = new File(staticfilepath);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img = MultipartBody.Part.createFormData("images", file.getName(), photo);
            }

            RestAdapter.getAdapter().Confirm_Booking(map, img).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    /**
     * Sends seven text fields, user_id, title, booking_date, booking_time, type, for_id and
     * pack_id. It adds no create_id or app_type part, unlike the other booking methods, and uses
     * its own service call.
     */
    public void Confirm_HealthPackBooking(String edtuser_id_chpb, String edttitle_cb, String
            edtbooking_date_chpb, String edtbooking_time_chpb, String edttype_chpb, String
                                                  edtfor_id_chpb, String edtpack_id_chpb, String
                                                  filepath) {

        if (isInterentAvaliable()) {
            RequestBody edtuser_id = createPartFromString(edtuser_id_chpb);
            RequestBody edttitle = createPartFromString(edttitle_cb);
            RequestBody edtbooking_date = createPartFromString(edtbooking_date_chpb);
            RequestBody edtbooking_time = createPartFromString(edtbooking_time_chpb);
            RequestBody edttype = createPartFromString(edttype_chpb);
            RequestBody edtfor_id = createPartFromString(edtfor_id_chpb);

            RequestBody edtpack_id = createPartFromString(edtpack_id_chpb);

            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("user_id", edtuser_id);
            map.put("title", edttitle);
            map.put("booking_date", edtbooking_date);
            map.put("booking_time", edtbooking_time);
            map.put("type", edttype);
            map.put("for_id", edtfor_id);
            map.put("pack_id", edtpack_id);


            MultipartBody.Part img = null;
            // Same optional file handling as the other booking methods: an empty or null path
            // means no "images" part is sent.
            if (filepath != null && !filepath.isEmpty()) {
                File file = new File(filepath);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img = MultipartBody.Part.createFormData("images", file.getName(), photo);
            }

            RestAdapter.getAdapter().Confirm_HealthPackBooking(map, img).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    public void Healthcare_Details(String edtuser_id_hd, String edthhid_hd, String
            edtcreate_id_hd, String edtapp_type_hd) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Healthcare_Details(edtuser_id_hd, edthhid_hd, edtcreate_id_hd,
                    edtapp_type_hd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void My_Health_Records(String edtuser_id_hr, String edtcreate_id_hr, String
            edtapp_type_hr) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().My_Health_Records(edtuser_id_hr, edtcreate_id_hr, edtapp_type_hr).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * The first two arguments select the page type and language, ahead of the usual create_id and
     * app_type pair.
     */
    public void CMS_Page(String edttype_cp, String edtlang_cp, String
            edtcreate_id_cp, String edtapp_type_cp) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().CMS_Page(edttype_cp, edtlang_cp, edtcreate_id_cp, edtapp_type_cp).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Full_Body_Check and RadioLogy_Test below take the same four arguments, with a type value
     * second.
     */
    public void Full_Body_Check(String edtuser_id_fbc, String edttype_fbc, String
            edtcreate_id_fbc, String edtapp_type_fbc) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Full_Body_Check(edtuser_id_fbc, edttype_fbc, edtcreate_id_fbc,
                    edtapp_type_fbc).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void RadioLogy_Test(String edtuser_id_rt, String edttype_rt, String
            edtcreate_id_rt, String edtapp_type_rt) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().RadioLogy_Test(edtuser_id_rt, edttype_rt, edtcreate_id_rt, edtapp_type_rt).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Blog_List_Data(String edtuser_id_bl, String edtdid_bl, String
            edtcreate_id_bl, String edtapp_type_bl) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Blog_List_Data(edtuser_id_bl, edtdid_bl, edtcreate_id_bl, edtapp_type_bl).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    /**
     * The public name differs from the service method it calls, Booking_list; only the
     * service-side name matters for the request.
     */
    public void Booking_List_Data(String edtuser_id_bll, String edtcreate_id_bll, String
            edtapp_type_bll) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Booking_list(edtuser_id_bll, edtcreate_id_bll, edtapp_type_bll).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Test_Details(String edtuser_id_td, String edttest_id_td, String edtcreate_id_td, String edtapp_type_td) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Test_Details(edtuser_id_td, edttest_id_td, edtcreate_id_td, edtapp_type_td).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Update_Profile(String edtuser_id_up, String edtfirst_name_up, String
            edtlast_name_up, String edtcreate_id_up, String edtapp_type_up) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Update_Profile(edtuser_id_up, edtfirst_name_up, edtlast_name_up, edtcreate_id_up, edtapp_type_up).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Booking_Details(String edtuser_id_bd, String edtbooking_id_bd, String
            edtcreate_id_bd, String edtapp_type_bd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Booking_Details(edtuser_id_bd, edtbooking_id_bd, edtcreate_id_bd, edtapp_type_bd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Blog_Details(String edtuser_id_bdd, String edtbid_bdd, String
            edtcreate_id_bdd, String edtapp_type_bdd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Blog_Details(edtuser_id_bdd, edtbid_bdd, edtcreate_id_bdd, edtapp_type_bdd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends no create_id or app_type, unlike most calls here. It takes only the user id, search
     * text and location.
     */
    public void Search_Data(String edtuser_id_sd, String edtsearch_sd, String
            edtlatitude_sd, String edtlongitude_sd) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Search_Data(edtuser_id_sd, edtsearch_sd, edtlatitude_sd, edtlongitude_sd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Takes only two ids and no app-identifying values.
     */
    public void hospital_offer(String edtuser_id_ho, String edthid_ho) {


        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().hospital_offer(edtuser_id_ho, edthid_ho).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }


    public void Inbox_Data(String edtuser_id_id, String edtcreate_id_id, String edtapp_type_id, String edtapp_for_id) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Inbox_Data(edtuser_id_id, edtcreate_id_id, edtapp_type_id, edtapp_for_id).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * The offset is passed as a string, so paging arithmetic, such as moving from offset "0" to
     * the next page, is the caller's job.
     */
    public void Medicine_List(String edtuser_id_ml, String edtpid_ml, String
            edtoffset_ml, String edtmcatid_ml, String edtsearch_ml) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Medicine_List(edtuser_id_ml, edtpid_ml, edtoffset_ml, edtmcatid_ml, edtsearch_ml).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void App_Version(String edtuser_id_av, String edtcreate_id_av, String edtapp_type_av) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().App_Version(edtuser_id_av, edtcreate_id_av, edtapp_type_av).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Takes user id, an id and an offset, with no search or category filter, unlike Medicine_List.
     */
    public void Medicine_Cat(String edtuser_id_mc, String edtpid_mc, String edtoffset_mc) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Medicine_Cat(edtuser_id_mc, edtpid_mc, edtoffset_mc).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Medicine_Details(String edtuser_id_md, String edtmedicine_id_md) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Medicine_Details(edtuser_id_md, edtmedicine_id_md).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Quantity is sent as a string, so the caller must format it, for example "2".
     */
    public void Add_To_Cart(String edtuser_id_ac, String edtitem_id_ac, String edtitem_type_ac,
                            String edtitem_source_id_ac, String edtquantity_ac) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Add_To_Cart(edtuser_id_ac, edtitem_id_ac, edtitem_type_ac, edtitem_source_id_ac, edtquantity_ac).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Cart_Details(String edtuser_id_cd) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Cart_Details(edtuser_id_cd).enqueue(callback);
        } else {
            AlertForInternet();
        }

    }

    /**
     * The public name differs in case from the service method Promocode_list; Apply_Promocode and
     * Remove_promocode below follow the same pattern.
     */
    public void Promocode_List(String edtuser_id_pl) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Promocode_list(edtuser_id_pl).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Apply_Promocode(String edtuser_id_ap, String edtpid_ap, String
            edttype_ap) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Apply_promocode(edtuser_id_ap, edtpid_ap, edttype_ap).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Remove_promocode(String edtuser_id_rp) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Remove_promocode(edtuser_id_rp).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void View_Addresses(String edtuser_id_va) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().View_Addresses(edtuser_id_va).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends only the user id and the chosen address id; which address becomes the default is
     * decided server-side.
     */
    public void Make_Default_Addresses(String edtuser_id_mdd, String edtaddress_id_mdd) {
        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Make_Default_Addresses(edtuser_id_mdd, edtaddress_id_mdd).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Add_Address(String edtuser_id_aa, String edtfull_address_aa, String
            edtlatitude_aa, String edtlongitude_aa, String edtaddress_aa) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Add_Address(edtuser_id_aa, edtfull_address_aa, edtlatitude_aa, edtlongitude_aa, edtaddress_aa).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Same arguments as Add_Address plus the address id last, which tells the server which record
     * to change.
     */
    public void Update_Address(String edtuser_id_aa, String edtfull_address_aa, String
            edtlatitude_aa, String edtlongitude_aa, String edtaddress_aa, String edtadd_id_aa) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Update_Address(edtuser_id_aa, edtfull_address_aa, edtlatitude_aa, edtlongitude_aa, edtaddress_aa, edtadd_id_aa).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends user_id and payment_type as text parts and an optional file part named "images". The
     * key is singular even though the parameter is named edtpayment_types_po.
     */
    public void Place_Order(String edtuser_id_po, String edtpayment_types_po, String images) {
        if (isInterentAvaliable()) {
            RequestBody edtuser_id = createPartFromString(edtuser_id_po );
            RequestBody edtpayment_types = createPartFromString(edtpayment_types_po);
            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("user_id", edtuser_id);
            map.put("payment_type", edtpayment_types);
            MultipartBody.Part img = null;
            // As in the booking methods, an empty or null path means the order is placed with no
            // file part.
            if (images != null && !images.isEmpty()) {
                File file = new File(images);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                img = MultipartBody.Part.createFormData("images", file.getName(), photo);
            }

            RestAdapter.getAdapter().Place_Order(map,img).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends three plain strings; payment_status is whatever value the caller obtained, and nothing
     * here checks it.
     */
    public void Confirm_Order(String edtuser_id_co, String edtorder_id_co, String edtpayment_status_co) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Confirm_Order(edtuser_id_co, edtorder_id_co, edtpayment_status_co).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    public void Delete_Address(String edtuser_id_da, String edtaddress_id_da) {

        if (isInterentAvaliable()) {
            RestAdapter.getAdapter().Delete_Address(edtuser_id_da, edtaddress_id_da).enqueue(callback);
        } else {
            AlertForInternet();
        }
    }

    /**
     * Logs each request's URL, connection and headers, then the response URL, elapsed time,
     * headers and full body text. It returns a response with a fresh copy of the body so later
     * readers still get the content.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // nanoTime is used for the elapsed time because it is monotonic; the difference is
            // divided by 1e6 to print milliseconds, so 2,500,000 ns prints as 2.5ms.
            long t1 = System.nanoTime();
            // chain.connection() is null when this runs as an application interceptor, so the log
            // can show "null" there.
            Log.e("OkHttp", String.format("--> Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()));
            try {
                Log.e("OkHttp", new Buffer().readUtf8().replace("=", ":").replace("&", "\n"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Everything logged before this line describes the outgoing request; the call happens
            // here, and t2 is taken right after, so the timing covers the whole network exchange.
            okhttp3.Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            Log.e("OkHttp", String.format("<-- Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            MediaType contentType = response.body().contentType();
            // string() reads the whole body into memory and consumes it, so a large response is
            // held fully as a String before being logged.
            String content = response.body().string();
            Log.e("OkHttp", content);
            // The consumed body cannot be read again, so a new body is built from the saved text
            // and the original content type. Without this, the callback would get an
            // already-closed body.
            ResponseBody body = ResponseBody.create(contentType, content);
            return response.newBuilder().body(body).build();
        }
    }
}
