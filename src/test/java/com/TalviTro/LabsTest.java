/*
 * Drives the lab screens end to end under Robolectric: listing labs and checkups, opening the map,
 * ordering by prescription upload, viewing details and booking. Each test starts from the sign-in
 * set in the before method and walks the screens with start, next and tap. It waits on
 * asynchronous loads with idleUntil, then checks both what the views show and the bookings stored
 * for user 1 in state(). The row and thankYou helpers each wait until the UI reaches the wanted
 * state before returning a view or dialog.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Activity.Common3in1_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Lab_Test_Details_Activity;
import com.TalviTro.Activity.Labs_Activity;
import com.TalviTro.Activity.Map_Activity;
import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Activity.Test_Details_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LabsTest extends ApiTestBase {

    /**
     * Runs before each test, so user id 1 and a last known location are stored before any activity
     * starts; CALL_PHONE is granted up front so the call tap in the upload screen can be followed
     * to its tel: intent.
     */
    @Before
    public void signedInNearUdaipur() {
        Config.setUserid("1");
        Context app = RuntimeEnvironment.getApplication();
        SessionManager.setLast_Lat(app, "24.58");
        SessionManager.setLast_Lng(app, "73.71");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Row `pos` of the list once it has `count` rows. */
    static View row(Activity activity, int listId, int count, int pos) throws Exception {
        // Waits until the adapter holds exactly `count` rows and at least pos + 1 children are
        // attached, so a partly loaded list is never read; e.g. row(labs, id, 2, 0) returns only
        // once both labs are in.
        idleUntil(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > pos;
        });
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Waits until the latest dialog has the back-to-home button, so an earlier dialog is not taken
     * for the booking confirmation.
     */
    static Dialog thankYou() throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLabTestIsBookedFromTheLabListThroughTheLabsPage() throws Exception {
        // The lab list is on page 1 of the view pager, and it is read only after switching to that
        // page.
        Labs_Activity labs = start(Labs_Activity.class);
        ((ViewPager) labs.findViewById(R.id.view_pager)).setCurrentItem(1);
        // This one row view is tapped three times below, and each tap starts a new activity from
        // the labs screen that next picks up in turn.
        View nearest = row(labs, R.id.rclyr_pharmacy, 2, 0);
        assertEquals("Lakeside Pathology", text(nearest, R.id.tv_lab_name));

        tap(labs, R.id.fabMap);
        Map_Activity map = next(labs, Map_Activity.class);
        assertEquals("Lakeside Pathology", text(row(map, R.id.rclyr_map, 2, 0), R.id.tv_name));

        nearest.findViewById(R.id.btn_order_now).performClick();
        Upload_Prescription_Activity order = next(labs, Upload_Prescription_Activity.class);
        assertEquals("9830000002", text(order.getWindow().getDecorView(), R.id.tv_no));

        nearest.findViewById(R.id.card_pharmacy).performClick();
        Pharmacy_Detail_Activity lab = next(labs, Pharmacy_Detail_Activity.class);
        View test = row(lab, R.id.rclyrview, 1, 0);
        assertEquals("Lakeside Pathology", text(lab.getWindow().getDecorView(), R.id.tv_phr_name));
        tap(lab, R.id.btn_ordr_dr);
        Upload_Prescription_Activity upload = next(lab, Upload_Prescription_Activity.class);
        tap(upload, R.id.tv_call_place);
        assertEquals("tel:9830000002", shadowOf(upload).getNextStartedActivity().getDataString());

        // Booking from the test details stores user 1's first booking with type 3, for_id 2 and
        // test id 203, and copies the test title and the lab name onto it.
        test.findViewById(R.id.card_healthpack).performClick();
        Lab_Test_Details_Activity details = next(lab, Lab_Test_Details_Activity.class);
        tap(details, R.id.btn_book_test);
        thankYou();
        JsonObject booking = state().bookings("1").get(0).getAsJsonObject();
        assertEquals(3, booking.get("type").getAsInt());
        assertEquals("2", booking.get("for_id").getAsString());
        assertEquals("203", booking.get("test_id").getAsString());
        assertEquals("Thyroid Profile", booking.get("title").getAsString());
        assertEquals("Lakeside Pathology", booking.get("lname").getAsString());
    }

    @Test
    public void aLabWithoutADiscountIsListedWithoutOne() throws Exception {
        // Seed lab 0 is the one listed second, Mehta Diagnostics, so removing its discount must
        // hide the label on row 1 while row 0 keeps its own.
        state().seed.getAsJsonArray("labs").get(0).getAsJsonObject().remove("discount");
        Labs_Activity labs = start(Labs_Activity.class);
        ((ViewPager) labs.findViewById(R.id.view_pager)).setCurrentItem(1);
        View mehta = row(labs, R.id.rclyr_pharmacy, 2, 1);
        assertEquals("Mehta Diagnostics", text(mehta, R.id.tv_lab_name));
        assertEquals(View.GONE, mehta.findViewById(R.id.tv_lab_discount).getVisibility());
        assertEquals(View.VISIBLE, row(labs, R.id.rclyr_pharmacy, 2, 0).findViewById(R.id.tv_lab_discount).getVisibility());
    }

    @Test
    public void aRecreatedLabsScreenListsItsTestsAndLabsAgain() throws Exception {
        // The checkup list is awaited before recreate, so the recreated screen has to load both
        // its lists again instead of being read mid-load.
        ActivityController<Labs_Activity> controller = Robolectric.buildActivity(Labs_Activity.class).setup();
        row(controller.get(), R.id.rclyr_full_checkup, 2, 0);
        Labs_Activity labs = controller.recreate().get();
        row(labs, R.id.rclyr_full_checkup, 2, 0);
        ((ViewPager) labs.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("Lakeside Pathology", text(row(labs, R.id.rclyr_pharmacy, 2, 0), R.id.tv_lab_name));
    }

    @Test
    public void aFullBodyCheckupIsBookedFromViewAllThroughTestDetails() throws Exception {
        Labs_Activity labs = start(Labs_Activity.class);
        // View all opens the common list, and the second of its two rows is the advanced checkup.
        tap(labs, R.id.tv_view_fullbody);
        Common3in1_Activity all = next(labs, Common3in1_Activity.class);
        row(all, R.id.rclyr_common, 2, 1).findViewById(R.id.card_full_checkup).performClick();
        Test_Details_Activity details = next(all, Test_Details_Activity.class);
        idleUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_title).equals("Advanced Full Body Checkup"));

        tap(details, R.id.btn_book_test);
        thankYou().findViewById(R.id.btn_back_to_home).performClick();
        // getFlags is compared for equality, so back to home must restart Home_Activity with
        // NEW_TASK and CLEAR_TASK and no other flag.
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // The stored title is not the screen title: the booking keeps Fullbody Checkup, with type
        // 4 and checkup 102 as for_id.
        JsonObject booking = state().bookings("1").get(0).getAsJsonObject();
        assertEquals(4, booking.get("type").getAsInt());
        assertEquals("102", booking.get("for_id").getAsString());
        assertEquals("Fullbody Checkup", booking.get("title").getAsString());
    }

    @Test
    public void testDetailsListsTheIncludedTestsFromTheCommaList() throws Exception {
        // Each case gives the checkup id, its number of included tests and the last test's name;
        // for 101, row(…, 5, 4) waits for five rows and reads the last.
        String[][] cases = {{"101", "5", "Urine Routine"}, {"102", "6", "HbA1c"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                    .putExtra("checkup", "Full Body").putExtra("testid", c[0]);
            Test_Details_Activity details = Robolectric.buildActivity(Test_Details_Activity.class, intent).setup().get();
            int n = Integer.parseInt(c[1]);
            assertEquals(c[2], text(row(details, R.id.rclyr_test, n, n - 1), R.id.tv_test_name));
            assertEquals("Complete Blood Count", text(row(details, R.id.rclyr_test, n, 0), R.id.tv_test_name));
        }
        // More than one trailing comma, then no test at all
        JsonObject basic = state().seed.getAsJsonArray("tests").get(0).getAsJsonObject();
        // The seed's first test, checkup 101, is rewritten in place; the trailing-comma list turns
        // into only its two named tests, and the empty list turns into no rows.
        for (String list : new String[]{"Complete Blood Count,Urine Routine,,", ""}) {
            basic.addProperty("testlist", list);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                    .putExtra("checkup", "Full Body").putExtra("testid", "101");
            Test_Details_Activity details = Robolectric.buildActivity(Test_Details_Activity.class, intent).setup().get();
            // With no rows to wait for, the title is awaited as the sign that loading has finished
            // before the adapter is counted.
            idleUntil(() -> text(details, R.id.tv_title).equals("Basic Full Body Checkup"));
            assertEquals(list.isEmpty() ? 0 : 2, ((RecyclerView) details.findViewById(R.id.rclyr_test)).getAdapter().getItemCount());
        }
    }
}
