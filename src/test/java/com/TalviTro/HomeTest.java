/*
 * Tests the home screen against the test API server: its lists and the screens their rows open,
 * the recent bookings section after a pull to refresh, a location set through the place picker or
 * a network fix, the update prompt driven by the server's app version, and the drawer entries.
 * Helpers read a view by joining the text of its TextViews, tap a list row by the text it shows,
 * and read the extra of the activity a tap started. loadedHome waits for all three home lists, so
 * later taps find them filled.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TalviTro.Activity.Booking_Detail_Activity;
import com.TalviTro.Activity.Doctors_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Hospital_Page_Activity;
import com.TalviTro.Activity.Test_Details_Activity;
import com.TalviTro.Activity.Your_Booking_Activity;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.vanillaplacepicker.presentation.builder.PlacePickerActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTest extends ApiTestBase {

    /**
     * Sets a name and a registered flag as well as the id before any screen starts.
     */
    @Before
    public void actAsAsha() {
        Config.setUserid("1");
        Config.setUserName("Asha Verma");
        Config.setIsRegister(true);
    }

    /**
     * Joins the text of every TextView under the view, one per line, depth first. A TextView is
     * not searched further, and other views that are not groups add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static String texts(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /** Taps the row of the list that shows the text, or its first row when text is null. */
    static void tapRow(Activity a, int list, String text) {
        ViewGroup rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // A null text matches the first row; otherwise the row must contain the text somewhere
            // among its TextViews. From the matched row the code follows first children until it
            // reaches a view with a click listener, so an inner card can take the click.
            if (text == null || texts(v).contains(text)) {
                while (!v.hasOnClickListeners()) v = ((ViewGroup) v).getChildAt(0);
                v.performClick();
                return;
            }
        }
        // The message names the text that was not found, or null when the list had no rows at all.
        throw new AssertionError(text + " not in the list");
    }

    static String startedExtra(Activity from, Class<?> type, String key) {
        // Consumes the next recorded start, so successive calls check successive started
        // activities in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i.getStringExtra(key);
    }

    static Home_Activity loadedHome() throws Exception {
        Home_Activity home = start(Home_Activity.class);
        // Ready only when both test lists show their expected entries and the partner list holds
        // both hospitals.
        idleUntil(() -> texts(home, R.id.rclyr_full_checkup).contains("Basic Full Body Checkup")
                && texts(home, R.id.rclyr_radiology_test).contains("Chest X-Ray")
                && ((RecyclerView) home.findViewById(R.id.rclyr_partner_hospitals)).getChildCount() == 2);
        return home;
    }

    /** What a pull on the refresh layout runs once its spinner has settled (Robolectric draws no frames to settle it). */
    static void pullToRefresh(Activity a) {
        try {
            // Reads the refresh layout's private listener by its field name and calls it directly.
            // This depends on SwipeRefreshLayout keeping that field name.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.refreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object firstHospitalAfterReload(Home_Activity home, Runnable reload) throws Exception {
        RecyclerView rv = home.findViewById(R.id.rclyr_partner_hospitals);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        reload.run();
        // Waits for a new adapter with both rows, then returns the hid of the first row, which
        // shows which hospital sorts nearest.
        idleUntil(() -> rv.getAdapter() != before && rv.getChildCount() == 2);
        tapRow(home, R.id.rclyr_partner_hospitals, null);
        return startedExtra(home, Hospital_Page_Activity.class, "hid");
    }

    /** The version answers the app has received, as Rest's interceptor logs them. */
    static long versionAnswers() {
        // Counts log lines that begin a received response and mention app-version.
        return ShadowLog.getLogsForTag("OkHttp").stream().filter(l -> l.msg.startsWith("<-- Received") && l.msg.contains("app-version")).count();
    }

    static List<Dialog> shown(int viewId) {
        // getShownDialogs keeps every dialog shown during the test, closed ones included, so this
        // returns all dialogs that ever held the view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(viewId) != null).collect(Collectors.toList());
    }

    @Test
    public void homeShowsTheStandInDataAndEachEntryOpensItsScreen() throws Exception {
        Home_Activity home = loadedHome();
        // No bookings exist yet, so the recent section is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rltv_recent).getVisibility());

        tapRow(home, R.id.rclyr_full_checkup, "Basic Full Body Checkup");
        assertEquals("101", startedExtra(home, Test_Details_Activity.class, "testid"));
        tapRow(home, R.id.rclyr_partner_hospitals, null);
        assertEquals("1", startedExtra(home, Hospital_Page_Activity.class, "hid"));

        // The more toggle expands the speciality list and switches its label to Less.
        tap(home, R.id.rltv_more);
        assertEquals("Less", ((TextView) home.findViewById(R.id.tv_more_less)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(home, R.id.rclyr_disease, "Dermatology");
        Doctors_Activity doctors = next(home, Doctors_Activity.class);
        idleUntil(() -> texts(doctors, R.id.rclyr_doctors).contains("Neha Sharma"));
        // Only the dermatology doctor is listed after picking that speciality.
        assertFalse(texts(doctors, R.id.rclyr_doctors).contains("Arjun Mehta"));

        // Books directly through Rest with empty callbacks, so the server holds one booking before
        // the refresh.
        new Rest(home, new Callback<Object>() {
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            public void onFailure(Call<Object> call, Throwable t) {
            }
        }).Confirm_Booking("1", "Fever for three days", "2026-01-10", "10:00 AM", "1", "1", "50", "2", "", "0");
        idleUntil(() -> state().bookings("1").size() == 1);
        // The refresh reloads the recent section, which turns visible once it holds the new
        // booking.
        pullToRefresh(home);
        idleUntil(() -> texts(home, R.id.rclyr_recent).contains("Fever for three days"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rltv_recent).getVisibility());
        tapRow(home, R.id.rclyr_recent, "Fever for three days");
        assertEquals(state().bookings("1").get(0).getAsJsonObject().get("id").getAsString(),
                startedExtra(home, Booking_Detail_Activity.class, "bookingid"));
    }

    @Test
    public void aPlacePickedWithoutAFixReloadsHomeForThatPointAndKeepsIt() throws Exception {
        Home_Activity home = loadedHome();
        tap(home, R.id.rltv_location);
        Intent pick = shadowOf(home).getNextStartedActivity();
        // With no point stored yet, the picker gets no starting latitude. After the pick it does,
        // as the last lines check.
        assertFalse(pick.hasExtra("latitude"));
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        // The picker's content view holds the address, latitude and longitude fields and then the
        // confirm button, in that order.
        ViewGroup fields = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) fields.getChildAt(0)).setText("Lake Road, Udaipur");
        ((TextView) fields.getChildAt(1)).setText("24.59");
        ((TextView) fields.getChildAt(2)).setText("73.71");
        fields.getChildAt(3).performClick();
        Intent result = shadowOf(picker).getResultIntent();

        // Returning the picked point reloads home, and hid 2 sorts first near it.
        assertEquals("2", firstHospitalAfterReload(home, () -> shadowOf(home).receiveResult(pick, Activity.RESULT_OK, result)));
        assertEquals("Lake Road, Udaipur", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("24.59", SessionManager.getLast_Lat(home));
        // A refresh keeps using the picked point rather than going back to an earlier one.
        assertEquals("2", firstHospitalAfterReload(home, () -> pullToRefresh(home)));
        tap(home, R.id.rltv_location);
        assertEquals(24.59, shadowOf(home).getNextStartedActivity().getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void aNetworkFixWithGpsOffCentresHomeAndAsksForGpsOnce() throws Exception {
        // Before home starts, the test grants fine location, leaves only the network provider
        // enabled and posts a network fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(24.58);
        fix.setLongitude(73.70);
        shadowOf(lm).simulateLocation(fix);

        Home_Activity home = loadedHome();
        tapRow(home, R.id.rclyr_partner_hospitals, null);
        assertEquals("2", startedExtra(home, Hospital_Page_Activity.class, "hid"));
        assertEquals("24.58", SessionManager.getLast_Lat(home));
        // Dialogs are recorded for the whole test and matched by their text, so a second GPS
        // prompt would make the count 2.
        long asked = ShadowDialog.getShownDialogs().stream()
                .filter(d -> texts(d.getWindow().getDecorView()).contains("GPS is not enabled")).count();
        assertEquals(1, asked);
    }

    @Test
    public void onlyAHigherServerVersionAsksToUpdate() throws Exception {
        ActivityController<Home_Activity> c = Robolectric.buildActivity(Home_Activity.class).setup();
        Home_Activity home = c.get();
        // The first version answer carries the seed version, and no update prompt may appear for
        // it.
        idleUntil(() -> versionAnswers() == 1);
        assertTrue(shown(R.id.tv_update).isEmpty());
        state().seed.addProperty("app_version", "1.1");
        // Pausing and resuming asks for the version again, now answered with the raised version.
        c.pause().resume();
        idleUntil(() -> versionAnswers() == 2 && !shown(R.id.tv_update).isEmpty());
        // Exactly one prompt is shown, so the resume did not add a duplicate.
        assertEquals(1, shown(R.id.tv_update).size());

        Dialog prompt = shown(R.id.tv_update).get(0);
        prompt.findViewById(R.id.tv_update).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.TalviTro", store.getDataString());
        // Not now closes the home screen itself.
        prompt.findViewById(R.id.tv_not_now).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndShareLinksThisApp() {
        Home_Activity home = start(Home_Activity.class);
        // Opens the drawer before its entries are tapped.
        tap(home, R.id.img_drawer);
        tap(home, R.id.tv_your_consultation);
        assertEquals(Your_Booking_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, R.id.tv_share_app);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share wraps the send intent in a chooser. Its text holds the store link with the app id,
        // followed by a newline.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.TalviTro\n"));
    }
}
