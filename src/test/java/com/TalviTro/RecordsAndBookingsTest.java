/*
 * Robolectric tests cover several flows against the served API: uploading and downloading a health
 * record, booking a doctor, lab and pharmacy, opening an online order's details, and the upload
 * screen's checks and call buttons. The h1000dp qualifier makes the screen tall enough that every
 * row of these short lists is bound, so row reads holders directly without a manual layout pass.
 * uploadPage opens the upload screen with extras given as key/value pairs, the way its callers
 * launch it. post seeds server state by sending form requests straight to the API, skipping the
 * screens.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Booking_Detail_Activity;
import com.TalviTro.Activity.Health_Record_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Order_Details_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.Activity.Your_Booking_Activity;
import com.TalviTro.Extra.Constant;
import com.TalviTro.pref.Config;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so every row of these short lists is laid out. */
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class RecordsAndBookingsTest extends ApiTestBase {

    /**
     * Sets only a user id and name. These are what the booking detail and the uploaded records are
     * keyed and labelled with.
     */
    @Before
    public void signIn() {
        Config.setUserid("1");
        Config.setUserName("Asha Verma");
    }

    /** The upload screen as its callers open it, with these extras. */
    static Upload_Prescription_Activity uploadPage(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Upload_Prescription_Activity.class);
        // Extras come in key/value pairs. An odd count makes the last key read past the array end
        // and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(Upload_Prescription_Activity.class, intent).setup().get();
    }

    static Upload_Prescription_Activity doctorPage() {
        // A doctor booking needs a date, a time and a number. The date and time reappear in the
        // booking row, and "mob_no" is the number the call-place button dials.
        return uploadPage("page", "dr", "for_id", "1", "pickdate", "2026-12-20", "picktime", "10:00 AM", "mob_no", "9820000001");
    }

    static View row(RecyclerView list, int position) {
        // No layout pass is made here. This relies on the class's tall-screen qualifier having
        // laid out the row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The call runs synchronously, and the response is closed to free its connection. Its
        // status code is never checked, so a failed request only shows up later in state().
        new OkHttpClient().newCall(new Request.Builder().url(api.baseUrl() + path).post(form.build()).build()).execute().close();
    }

    @Test
    public void aRecordUploadedFromTheRecordsScreenIsListedWithItsFileAndDownloads() throws Exception {
        // Granting camera and storage up front keeps the records screen from asking for them,
        // which would stop the upload area from showing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<Health_Record_Activity> screen = Robolectric.buildActivity(Health_Record_Activity.class).setup();
        Health_Record_Activity records = screen.get();
        idleUntil(() -> records.findViewById(R.id.rltv_upload).getVisibility() == View.VISIBLE);
        tap(records, R.id.btn_upload);
        Upload_Prescription_Activity upload = next(records, Upload_Prescription_Activity.class);
        // The records screen is paused and stopped as the upload screen takes over, so that
        // restarting it later can reload the list.
        screen.pause().stop();

        type(upload, R.id.tv_title, "Blood report");
        tap(upload, R.id.tv_upload);
        File photo = new File(upload.getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping upload starts a picker. The test answers it with a 60x40 JPEG written to the
        // cache directory, returned as a file Uri with RESULT_OK.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After a successful upload the screen finishes itself, and that is what ends the wait.
        idleUntil(upload::isFinishing);
        assertEquals("Health record uploaded", ShadowToast.getTextOfLatestToast());
        String url = state().records("1").get(0).getAsJsonObject().get("files").getAsString();
        try (InputStream served = new URL(url).openStream()) {
            Bitmap image = BitmapFactory.decodeStream(served);
            // The file is fetched from the URL the server stored. Decoding it to a width of 60
            // shows the image bytes arrived whole.
            assertEquals(60, image.getWidth());
        }

        screen.restart();
        // After restart the records screen has launched a new records screen, and next picks that
        // one up.
        Health_Record_Activity back = next(records, Health_Record_Activity.class);
        RecyclerView list = back.findViewById(R.id.rclyr_heath_records);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Blood report", text(row(list, 0), R.id.tv_pres_title));

        row(list, 0).findViewById(R.id.img_download).performClick();
        ShadowDownloadManager downloads = shadowOf(back.getSystemService(DownloadManager.class));
        // The download button enqueues a DownloadManager request, and the save toast follows.
        idleUntil(() -> downloads.getRequestCount() == 1);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        File saved = new File(shadowOf(request).getDestination().getPath());
        // The file's parent folder name, with a leading slash, must equal Constant.FOLDERNAME.
        assertEquals(Constant.FOLDERNAME, "/" + saved.getParentFile().getName());
        // The file name is a timestamp in MMddyyyyHHmmss form plus ".jpg": 14 digits. Parsing it
        // back must land within one minute of now.
        long named = new SimpleDateFormat("MMddyyyyHHmmss").parse(saved.getName().replace(".jpg", "")).getTime();
        assertTrue(saved.getName(), Math.abs(System.currentTimeMillis() - named) < 60_000);
    }

    @Test
    public void bookingsForADoctorLabAndPharmacyAreListedAndTheDoctorsDetailShowsItsLog() throws Exception {
        Upload_Prescription_Activity[] pages = {doctorPage(), uploadPage("page", "lab", "for_id", "1"), uploadPage("page", "phar", "for_id", "50")};
        String[] titles = {"Chest pain", "Blood test", "Monthly medicines"};
        for (int i = 0; i < pages.length; i++) {
            // Counting shown dialogs before each confirm and waiting for one more makes each
            // booking finish before the next page submits.
            int shown = ShadowDialog.getShownDialogs().size();
            type(pages[i], R.id.tv_title, titles[i]);
            tap(pages[i], R.id.tv_confirm);
            idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home).performClick();
        Intent home = shadowOf(pages[2]).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // The last dialog belongs to the pharmacy page. Its back-to-home button starts Home with
        // NEW_TASK and CLEAR_TASK, so the back stack is dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        Your_Booking_Activity bookings = start(Your_Booking_Activity.class);
        RecyclerView list = bookings.findViewById(R.id.rclyr_booking);
        idleUntil(() -> list.getChildCount() == 3);
        // The list shows the newest booking first: pharmacy, lab, doctor. That is why row i
        // carries titles[2 - i].
        String[][] rows = {{"To: Pharmacy", "Pharmacy: TalviTro Pharmacy"}, {"To: Lab", "Lab: Mehta Diagnostics"}, {"To: Doctor", "Dr. Arjun Mehta"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(row(list, i), R.id.tv_book_by));
            assertEquals(rows[i][1], text(row(list, i), R.id.tv_to_order));
            assertEquals("Title: " + titles[2 - i], text(row(list, i), R.id.tv_booking_title));
        }
        View doctor = row(list, 2);
        assertEquals("Appontment Date & Time: 2026-12-20 10:00 AM", text(doctor, R.id.tv_appoint_date_time));

        doctor.findViewById(R.id.card_presc).performClick();
        Booking_Detail_Activity detail = next(bookings, Booking_Detail_Activity.class);
        RecyclerView log = detail.findViewById(R.id.rclyr_track);
        idleUntil(() -> log.getChildCount() == 1);
        assertEquals("Pending", text(detail.getWindow().getDecorView(), R.id.tv_sts));
        assertEquals("Name: Asha Verma", text(detail.getWindow().getDecorView(), R.id.tv_customer_name));
        // The log's date is today in LocalDate's ISO form, yyyy-MM-dd.
        assertEquals("Updated On: " + LocalDate.now(), text(row(log, 0), R.id.tv_update_on));
        assertEquals("Booking received", text(row(log, 0), R.id.tv_log_desc));

        // the doctor's row, recycled for the lab booking, shows no appointment
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_appoint_date_time).getVisibility());
    }

    @Test
    public void anOnlineOrderOpensOrderDetailsWithItsProductsAndAmounts() throws Exception {
        // Two units of item 1 from source 50 are added to the cart, then ordered cash on delivery.
        // This creates the online order without opening any screen.
        post("customers/addtocart", "user_id", "1", "item_id", "1", "item_type", "2", "item_source_id", "50", "quantity", "2");
        post("customers/place-order", "user_id", "1", "payment_type", "COD");
        JsonObject order = state().orders("1").get(0).getAsJsonObject();
        // Confirming with an empty payment_status is what makes the order show up in the bookings
        // list.
        post("customers/confirm-order", "user_id", "1", "order_id", order.get("order_id").getAsString(), "payment_status", "");

        Your_Booking_Activity bookings = start(Your_Booking_Activity.class);
        RecyclerView list = bookings.findViewById(R.id.rclyr_booking);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Title: Online Order", text(row(list, 0), R.id.tv_booking_title));
        row(list, 0).findViewById(R.id.card_presc).performClick();

        Order_Details_Activity details = next(bookings, Order_Details_Activity.class);
        RecyclerView products = details.findViewById(R.id.rclyr_products);
        idleUntil(() -> products.getChildCount() == 1);
        assertEquals("Paracetamol 500mg", text(row(products, 0), R.id.tv_prod_name));
        assertEquals("Quantity : 2", text(row(products, 0), R.id.tv_qty));
        View screen = details.getWindow().getDecorView();
        assertEquals("₹ 50.00", text(screen, R.id.tv_total_amt));
        // The payable amount is whatever final_total the server computed, which may differ from
        // the item total above.
        assertEquals("₹ " + order.get("final_total").getAsString(), text(screen, R.id.tv_payable_amt));
        assertEquals("Pending", text(screen, R.id.tv_sts));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_track).getVisibility());
    }

    @Test
    public void theUploadScreenNeedsATitleAndDialsTheNumberAsked() throws Exception {
        Upload_Prescription_Activity doctor = doctorPage();
        String message = doctor.getString(R.string.pres_title_msg);
        // With no title, confirming only shows the title message.
        tap(doctor, R.id.tv_confirm);
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        Upload_Prescription_Activity home = uploadPage("page", "home");
        type(home, R.id.tv_title, "Old prescription");
        tap(home, R.id.tv_confirm);
        // The home page confirms without a booking. The test waits until some other toast replaces
        // the title message, then checks that the server holds no bookings for the user.
        idleUntil(() -> !message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, state().bookings("1").size());

        tap(doctor, R.id.tv_call_place);
        // Call-place first asks for CALL_PHONE with request code 101. The test grants it and
        // delivers the permission result by hand, and only then is the call started.
        assertEquals(101, shadowOf(doctor).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        doctor.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(doctor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call dials the "mob_no" extra that doctorPage passed in.
        assertEquals("tel:9820000001", call.getDataString());
        tap(doctor, R.id.tv_call_now);
        // Call-now dials a fixed number rather than the extra.
        assertEquals("tel:+915550100000", shadowOf(doctor).getNextStartedActivity().getDataString());
    }
}
