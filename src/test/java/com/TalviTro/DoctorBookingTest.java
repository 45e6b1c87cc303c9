/*
 * Drives the doctor screens end to end against the test API server, from the speciality list
 * through the doctors list, a doctor's page and slot choice to the confirmation screen, then reads
 * the booking the server recorded. Other tests edit the server's seed data before a screen loads,
 * or pick a place through the filter sheet by handing a result straight to the activity. Some
 * recreate activities to check that the intent and a pending place survive. Each test begins
 * signed in as user 1 with the stored location from the @Before method. The tall-screen qualifier
 * keeps every row laid out, so child indexes match list positions.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Book_Slot_Activity;
import com.TalviTro.Activity.Common3in1_Activity;
import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Activity.Doctors_Activity;
import com.TalviTro.Activity.Hospital_Page_Activity;
import com.TalviTro.Activity.Search_Doctor_Activity;
import com.TalviTro.Activity.Speciality_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.pref.SessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tall screen, so that each list lays out all its rows. */
@Config(qualifiers = "h2000dp")
public class DoctorBookingTest extends ApiTestBase {

    /** Asha, in Jaipur. */
    @Before
    public void signIn() {
        // The user id and last location are global preferences that the screens read when they
        // query the server. A test that needs another point overwrites them before starting a
        // screen.
        com.TalviTro.pref.Config.setUserid("1");
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "26.91");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "75.79");
    }

    /** The texts of the view with this id in each row the list shows, once its answer is in. */
    static List<String> rows(Activity activity, int listId, int textId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // This waits only for an adapter to be set, not for a row count. The rows are then read
        // from laid-out children, which the tall screen keeps equal to every item.
        idleUntil(() -> list.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void aPatientBooksACardiologistFromTheSpecialityListAndTheStandInHoldsTheBooking() throws Exception {
        // Moves the stored point for this test only, and that point decides the order in which the
        // doctors come back.
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "24.58");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "73.71");
        Speciality_Activity specialities = start(Speciality_Activity.class);
        assertEquals("Cardiology", rows(specialities, R.id.rclyr_speciality, R.id.tv_disease_name).get(0));
        ((RecyclerView) specialities.findViewById(R.id.rclyr_speciality)).getChildAt(0).findViewById(R.id.card_disease).performClick();

        // next waits until the click has started this screen, then builds it from the recorded
        // intent, so it gets whatever extras the click put in.
        Doctors_Activity doctors = next(specialities, Doctors_Activity.class);
        assertEquals(Arrays.asList("Dr. Kavita Rao", "Dr. Arjun Mehta"), rows(doctors, R.id.rclyr_doctors, R.id.tv_dr_name));
        ((RecyclerView) doctors.findViewById(R.id.rclyr_doctors)).getChildAt(0).findViewById(R.id.card_doctor).performClick();

        Doctor_Detail_Activity detail = next(doctors, Doctor_Detail_Activity.class);
        // The detail page fills in from its own request, so the book tap waits until the doctor's
        // name is shown.
        idleUntil(() -> text(detail, R.id.tv_dr_name).equals("Dr. Kavita Rao"));
        tap(detail, R.id.btn_book_dr);

        Book_Slot_Activity slot = next(detail, Book_Slot_Activity.class);
        // Waits until no dialog opened so far is still showing, so the slot screen's answer has
        // landed before a date is picked.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Three days ahead keeps the date in the future on any run day. DatePicker months are
        // zero-based, hence the minus one: a LocalDate month value of 3 is set as 2.
        LocalDate day = LocalDate.now().plusDays(3);
        tap(slot, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener before a time is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) slot.findViewById(R.id.rg_time)).getChildAt(1).performClick();
        // The second child of the time group was clicked just above, and the checks below expect
        // it stored as 12:00.
        tap(slot, R.id.btn_book);

        Upload_Prescription_Activity confirm = next(slot, Upload_Prescription_Activity.class);
        assertEquals("9820000002", text(confirm, R.id.tv_no));
        type(confirm, R.id.tv_title, "Chest pain");
        tap(confirm, R.id.tv_confirm);
        // The booking has finished once the latest dialog holds the back-to-home button. Only then
        // is the server's state read.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
        assertEquals(1, state().bookings("1").size());
        JsonObject booking = state().bookings("1").get(0).getAsJsonObject();
        assertEquals(1, booking.get("type").getAsInt());
        assertEquals("2", booking.get("for_id").getAsString());
        assertEquals("Dr. Kavita Rao", booking.get("dname").getAsString());
        assertEquals("Chest pain", booking.get("title").getAsString());
        // The stored date must equal LocalDate's yyyy-MM-dd form of the picked day, so the app
        // sends the day unchanged.
        assertEquals(day.toString(), booking.get("booking_date").getAsString());
        assertEquals("12:00", booking.get("booking_time").getAsString());
    }

    @Test
    public void aSearchByASpecialityWordListsOnlyItsDoctorsAndAPickedPlaceReordersThem() throws Exception {
        // Empties the second seeded doctor's hospitals before any screen loads, so that doctor's
        // row must hide its hospital text.
        state().seed.getAsJsonArray("doctors").get(1).getAsJsonObject().add("hospitals", new JsonArray());
        Doctors_Activity doctors = start(Doctors_Activity.class);
        type(doctors, R.id.edt_search, "cardio");
        tap(doctors, R.id.img_search);
        Search_Doctor_Activity search = next(doctors, Search_Doctor_Activity.class);
        // The speciality word returns only that speciality's two doctors, in their order for the
        // default location.
        assertEquals(Arrays.asList("Dr. Arjun Mehta", "Dr. Kavita Rao"), rows(search, R.id.rclyr_doctors, R.id.tv_dr_name));
        assertEquals("Dr. Kavita Rao has no hospital", View.GONE,
                ((RecyclerView) search.findViewById(R.id.rclyr_doctors)).getChildAt(1).findViewById(R.id.tv_hospitl).getVisibility());

        tap(search, R.id.fabFilter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.edt_fltrsearch).performClick();
        // The filter field starts a picker for a result. The test answers that request directly
        // with a Place and never runs the picker.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        Place udaipur = new Place("u", "Lake View", "45 Lake View, Udaipur", new LatLng(24.58, 73.71));
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("place", udaipur));
        assertEquals("45 Lake View, Udaipur", ((TextView) sheet.findViewById(R.id.edt_fltrsearch)).getText().toString());
        sheet.findViewById(R.id.fab).performClick();
        RecyclerView list = search.findViewById(R.id.rclyr_doctors);
        // A reload shows up as a new adapter replacing the old one, so the old reference is taken
        // before waiting.
        RecyclerView.Adapter<?> before = list.getAdapter();
        idleUntil(() -> list.getAdapter() != before);
        // A point in Udaipur puts the other doctor first.
        assertEquals(Arrays.asList("Dr. Kavita Rao", "Dr. Arjun Mehta"), rows(search, R.id.rclyr_doctors, R.id.tv_dr_name));
    }

    @Test
    public void aPlacePickedWhileTheDoctorsScreenIsRecreatedIsUsedByItsNextFilter() throws Exception {
        // Keeps the controller so the same activity can be recreated after the picker has been
        // launched.
        ActivityController<Doctors_Activity> controller = Robolectric.buildActivity(Doctors_Activity.class).setup();
        Doctors_Activity doctors = controller.get();
        assertEquals("Dr. Arjun Mehta", rows(doctors, R.id.rclyr_doctors, R.id.tv_dr_name).get(0));
        tap(doctors, R.id.fabFilter);
        ShadowDialog.getLatestDialog().findViewById(R.id.edt_fltrsearch).performClick();
        Intent pick = shadowOf(doctors).getNextStartedActivityForResult().intent;
        // The sheet is dismissed before recreation, so the place that arrives later must be kept
        // by the activity, not by an open sheet.
        ShadowDialog.getLatestDialog().dismiss();

        // recreate destroys and rebuilds the activity as a configuration change would. The result
        // then goes to the new instance, matched to the request recorded on the old one.
        Doctors_Activity again = controller.recreate().get();
        Place udaipur = new Place("u", "Lake View", "45 Lake View, Udaipur", new LatLng(24.58, 73.71));
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("place", udaipur));
        // Waits for the recreated screen's own first load before taking its adapter, so the change
        // awaited below comes from the filter's reload.
        rows(again, R.id.rclyr_doctors, R.id.tv_dr_name);
        RecyclerView.Adapter<?> before = ((RecyclerView) again.findViewById(R.id.rclyr_doctors)).getAdapter();
        tap(again, R.id.fabFilter);
        // The new sheet's apply button is pressed without touching its place field. The new order
        // can therefore only come from the place received after recreation.
        ShadowDialog.getLatestDialog().findViewById(R.id.fab).performClick();
        idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rclyr_doctors)).getAdapter() != before);
        assertEquals("Dr. Kavita Rao", rows(again, R.id.rclyr_doctors, R.id.tv_dr_name).get(0));
    }

    @Test
    public void aDoctorWithoutDetailOrEducationTextShowsTheRest() throws Exception {
        // Removes both text fields from every seeded doctor before the page loads, so the page
        // must still show the experience line alone.
        for (JsonElement doctor : state().seed.getAsJsonArray("doctors")) {
            doctor.getAsJsonObject().remove("message");
            doctor.getAsJsonObject().remove("education_details");
        }
        Intent kavita = new Intent(RuntimeEnvironment.getApplication(), Doctor_Detail_Activity.class).putExtra("did", "2");
        Doctor_Detail_Activity detail = Robolectric.buildActivity(Doctor_Detail_Activity.class, kavita).setup().get();
        idleUntil(() -> text(detail, R.id.tv_dr_name).equals("Dr. Kavita Rao"));
        // trim drops any whitespace around the text, so only the experience sentence is compared.
        assertEquals("8 years of practice.", text(detail, R.id.tv_dr_exp).trim());

        tap(detail, R.id.btn_book_dr);
        Book_Slot_Activity slot = next(detail, Book_Slot_Activity.class);
        idleUntil(() -> text(slot, R.id.tv_dr_exp).trim().equals("8 years of practice."));
    }

    @Test
    public void theTabsOfARecreatedHospitalOrBookingPageLoadForTheSameId() throws Exception {
        Intent city = new Intent(RuntimeEnvironment.getApplication(), Hospital_Page_Activity.class).putExtra("hid", "1");
        ActivityController<Hospital_Page_Activity> page = Robolectric.buildActivity(Hospital_Page_Activity.class, city).setup();
        // Waits for the first instance's offers, so recreation happens after a full load.
        rows(page.get(), R.id.rclyr_hs_offer, R.id.tv_pres_title);
        // The rebuilt page receives the same intent, so its tabs must load again for hid 1.
        Hospital_Page_Activity hospital = page.recreate().get();
        assertEquals(Arrays.asList("Dr. Arjun Mehta", "Dr. Vikram Singh", "Dr. Sameer Khan"),
                rows(hospital, R.id.fragment_list_rv, R.id.tv_dr_name));
        assertEquals(2, rows(hospital, R.id.rclyr_hs_offer, R.id.tv_pres_title).size());

        Intent kavita = new Intent(RuntimeEnvironment.getApplication(), Book_Slot_Activity.class).putExtra("did", "2");
        ActivityController<Book_Slot_Activity> booking = Robolectric.buildActivity(Book_Slot_Activity.class, kavita).setup();
        // Waits for the first instance to fill in before recreating it, then expects the same text
        // from the new one.
        idleUntil(() -> !text(booking.get(), R.id.tv_dr_exp).trim().isEmpty());
        Book_Slot_Activity slot = booking.recreate().get();
        idleUntil(() -> text(slot, R.id.tv_dr_exp).trim().equals("8 years of practice."));
    }

    @Test
    public void aPartnerHospitalsPageListsItsDoctorsOffersAndProceduresAndItsDoctorsAreBookable() throws Exception {
        // The page extra chooses which list this shared screen shows.
        Intent partners = new Intent(RuntimeEnvironment.getApplication(), Common3in1_Activity.class).putExtra("page", "Partner Hospitals");
        Common3in1_Activity common = Robolectric.buildActivity(Common3in1_Activity.class, partners).setup().get();
        RecyclerView hospitals = common.findViewById(R.id.rclyr_common);
        // Waits on laid-out children rather than the adapter, because rows are read by child
        // index.
        idleUntil(() -> hospitals.getChildCount() == 2);
        hospitals.getChildAt(0).findViewById(R.id.card_full_checkup).performClick();

        Hospital_Page_Activity hospital = next(common, Hospital_Page_Activity.class);
        idleUntil(() -> text(hospital, R.id.tv_hosp_name).equals("City Care Hospital"));
        assertEquals(Arrays.asList("Angioplasty", "Knee Replacement"), rows(hospital, R.id.rclyr_procedures, R.id.tv_title));
        assertEquals(Arrays.asList("Dr. Arjun Mehta", "Dr. Vikram Singh", "Dr. Sameer Khan"),
                rows(hospital, R.id.fragment_list_rv, R.id.tv_dr_name));
        assertEquals(Arrays.asList("20% off on cardiac check-ups", "Free first orthopaedic consultation"),
                rows(hospital, R.id.rclyr_hs_offer, R.id.tv_pres_title));

        ((RecyclerView) hospital.findViewById(R.id.fragment_list_rv)).getChildAt(1).findViewById(R.id.btn_book_dr).performClick();
        // The row's book button starts the slot screen directly. The test only checks the recorded
        // intent and its doctor id (4 for the second row) without building the activity.
        Intent book = shadowOf(hospital).getNextStartedActivity();
        assertNotNull(book);
        assertEquals(Book_Slot_Activity.class.getName(), book.getComponent().getClassName());
        assertEquals("4", book.getStringExtra("did"));
    }
}
