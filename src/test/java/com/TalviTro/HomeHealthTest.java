/*
 * Covers home healthcare: a tabbed screen with a packages tab and a providers tab, a provider's
 * page with its own packages, a package page whose booking needs both a date and a time, and the
 * bookings list and map that read back what the test API server holds. Helpers find a tab's list
 * through the fragment manager and read rows by adapter position, scrolling each into view, so
 * they do not depend on how many rows are laid out. Tests change seed prices to check the discount
 * text, recreate the tabbed screen, and drive the filter sheet and the call and map buttons.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Activity.HealthCare_Detail_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Home_HealthActivity;
import com.TalviTro.Activity.Map_Activity;
import com.TalviTro.Activity.Pack_Details_Activity;
import com.TalviTro.Activity.Your_Booking_Activity;
import com.TalviTro.Fragments.HealthCare_List_Fragment;
import com.TalviTro.Fragments.HomeHealth_Fragment;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeHealthTest extends ApiTestBase {

    /**
     * Each test starts with this user and a stored point near Udaipur. The providers' default
     * order and the map list depend on that point.
     */
    @Before
    public void signedInNearUdaipur() {
        Config.setUserid("1");
        Config.setUserName("Asha Verma");
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "24.58");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "73.71");
    }

    /** The tab's list once it shows that many rows. */
    static RecyclerView tab(Home_HealthActivity host, Class<? extends Fragment> tab, int rows) throws Exception {
        // A one-slot array lets the lambda record the list it found, because a lambda can only
        // read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            // Scans every attached fragment on each poll, since a tab's fragment may only exist
            // after the pager has moved. If several match, the last one wins.
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) list[0] = f.requireView().findViewById(R.id.rclyr_pharmacy);
            }
            // The row count comes from the adapter, so rows not yet laid out still count toward
            // the expected number.
            return list[0] != null && count(list[0]) == rows;
        });
        return list[0];
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Scrolls the position into view and idles so a view holder is bound. Before the scroll, an
     * off-screen row would have no holder, and itemView would fail on null.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads each row by position up to the adapter's count. For example, three packages give
        // three texts even when fewer rows are on screen.
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    /**
     * Presses OK on a date or time picker, then idles so the listener updates the package screen
     * before the next tap.
     */
    static void choose(AlertDialog picker) {
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity with a single string extra, as a calling screen would start it.
     */
    static <T extends Activity> T open(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup().get();
    }

    @Test
    public void aPackageIsBookedFromTheNearestProvidersPageAndShowsInYourBookings() throws Exception {
        Home_Activity home = start(Home_Activity.class);
        tap(home, R.id.rltv_home_care);
        Home_HealthActivity health = next(home, Home_HealthActivity.class);
        ((ViewPager) health.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page index 1 of the pager is the providers tab, and tab waits until its list holds two
        // rows.
        RecyclerView providers = tab(health, HealthCare_List_Fragment.class, 2);
        assertEquals(Arrays.asList("PhysioFirst Home", "CareAtHome Nursing"), texts(providers, R.id.tv_healthcare_name));
        assertEquals("Get 10% Discount", text(row(providers, 1), R.id.tv_healthcare_discount));
        // Only the second provider has a discount, so the first row hides its discount text.
        assertEquals(View.GONE, row(providers, 0).findViewById(R.id.tv_healthcare_discount).getVisibility());

        row(providers, 0).findViewById(R.id.card_healthcare).performClick();
        HealthCare_Detail_Activity detail = next(health, HealthCare_Detail_Activity.class);
        RecyclerView packs = detail.findViewById(R.id.rclyr_heath_records);
        idleUntil(() -> count(packs) == 1);
        assertEquals("Home Healthcare", text(detail, R.id.tv_title));
        assertEquals("14 Sector 4, Udaipur", text(detail, R.id.tv_hcare_address));
        assertEquals("20.00% OFF", text(row(packs, 0), R.id.tv_healthpack_discount));
        row(packs, 0).findViewById(R.id.card_healthpack).performClick();

        Pack_Details_Activity pack = next(detail, Pack_Details_Activity.class);
        assertEquals("₹ 2000", text(pack, R.id.tv_pack_price));
        // A booking with neither date nor time is refused with a toast. It is refused again below
        // after only the date is set, so both pickers are required.
        tap(pack, R.id.btn_book);
        assertEquals("Please select a date and a time", ShadowToast.getTextOfLatestToast());
        tap(pack, R.id.tv_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is zero-based and appears as month 05 in the stored booking date.
        date.updateDate(2030, 4, 9);
        choose(date);
        tap(pack, R.id.btn_book);
        assertEquals("Please select a date and a time", ShadowToast.getTextOfLatestToast());
        tap(pack, R.id.tv_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        choose(time);
        // Confirms the refused taps stored nothing before the valid tap is made.
        assertEquals(0, state().bookings("1").size());
        tap(pack, R.id.btn_book);
        // The success dialog with its back-to-home button shows the booking has been stored.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);

        JsonObject b = state().bookings("1").get(0).getAsJsonObject();
        assertEquals("3", b.get("pack_id").getAsString());
        assertEquals("2", b.get("for_id").getAsString());
        // The provider id is stored as a number, while the pack id and for_id above are strings.
        assertEquals(2, b.get("homehealthcare_hhid").getAsInt());
        // Joins title, date and time to check all three at once. The time keeps the picker's
        // 24-hour hour and minute as HH:mm.
        assertEquals("Physiotherapy (5 sessions) 2030-05-09 10:30", b.get("title").getAsString() + " "
                + b.get("booking_date").getAsString() + " " + b.get("booking_time").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home).performClick();
        Intent back = shadowOf(pack).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), back.getComponent().getClassName());
        // Back to home clears the task, so the home screen starts fresh on a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());

        Your_Booking_Activity bookings = start(Your_Booking_Activity.class);
        RecyclerView list = bookings.findViewById(R.id.rclyr_booking);
        idleUntil(() -> count(list) == 1);
        // A home healthcare booking's row is labelled with its provider's name.
        assertEquals("Healthcare: PhysioFirst Home", text(row(list, 0), R.id.tv_to_order));
    }

    @Test
    public void thePackagesTabListsEveryPackageAndOpensItWithItsProvider() throws Exception {
        Home_HealthActivity health = start(Home_HealthActivity.class);
        // The packages tab lists all three seeded packages across providers.
        RecyclerView packs = tab(health, HomeHealth_Fragment.class, 3);
        assertEquals(Arrays.asList("Elder Care (12 hours)", "Post Surgery Nursing", "Physiotherapy (5 sessions)"),
                texts(packs, R.id.tv_healthpack_name));
        assertEquals("16.67% OFF", text(row(packs, 0), R.id.tv_healthpack_discount));
        assertEquals("S. Price ₹ 1350", text(row(packs, 1), R.id.tv_healthpack_price));

        // Opening a package passes both its own id and its provider's id as string extras.
        row(packs, 1).findViewById(R.id.card_healthpack).performClick();
        Intent open = shadowOf(health).getNextStartedActivity();
        assertEquals(Pack_Details_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("pack_id"));
        assertEquals("1", open.getStringExtra("pack_hhid"));
    }

    @Test
    public void aPackageWithoutAPriceOrWithAZeroMrpShowsNoDiscount() throws Exception {
        // Blanks the first provider's first MRP and zeroes both prices of its second package
        // before the screen loads. This covers an empty price and a zero MRP, and 0.00% is
        // expected for each.
        JsonArray packs = state().seed.getAsJsonArray("home_health").get(0).getAsJsonObject().getAsJsonArray("packages");
        packs.get(0).getAsJsonObject().addProperty("actual_price", "");
        packs.get(1).getAsJsonObject().addProperty("actual_price", "0");
        packs.get(1).getAsJsonObject().addProperty("discounted_price", "0");
        Home_HealthActivity health = start(Home_HealthActivity.class);
        RecyclerView all = tab(health, HomeHealth_Fragment.class, 3);
        // The third package keeps its seeded prices, so its discount text is unchanged.
        assertEquals(Arrays.asList("0.00% OFF", "0.00% OFF", "20.00% OFF"), texts(all, R.id.tv_healthpack_discount));

        // The provider page for hhid 1 lists only that provider's two packages, both edited above,
        // and shows the same 0.00% texts.
        HealthCare_Detail_Activity detail = open(HealthCare_Detail_Activity.class, "hhid", "1");
        RecyclerView own = detail.findViewById(R.id.rclyr_heath_records);
        idleUntil(() -> count(own) == 2);
        assertEquals(Arrays.asList("0.00% OFF", "0.00% OFF"), texts(own, R.id.tv_healthpack_discount));
    }

    @Test
    public void aRecreatedHomeHealthScreenListsItsPackagesAndProvidersAgain() throws Exception {
        // Loads once and then recreates, so the rebuilt tabs must load again rather than reuse the
        // first instance's lists.
        ActivityController<Home_HealthActivity> controller = Robolectric.buildActivity(Home_HealthActivity.class).setup();
        tab(controller.get(), HomeHealth_Fragment.class, 3);
        Home_HealthActivity health = controller.recreate().get();
        assertEquals("Elder Care (12 hours)", text(row(tab(health, HomeHealth_Fragment.class, 3), 0), R.id.tv_healthpack_name));
        ((ViewPager) health.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("PhysioFirst Home", text(row(tab(health, HealthCare_List_Fragment.class, 2), 0), R.id.tv_healthcare_name));
    }

    @Test
    public void theFilterReordersProvidersNearThePickedPlaceAndTheMapListsThemNearTheStoredOne() throws Exception {
        Home_HealthActivity health = start(Home_HealthActivity.class);
        ((ViewPager) health.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView providers = tab(health, HealthCare_List_Fragment.class, 2);
        assertEquals("PhysioFirst Home", text(row(providers, 0), R.id.tv_healthcare_name));
        // The filter and map buttons sit in the tab's own layout, reached through the list's
        // parent.
        View list = (View) providers.getParent();
        list.findViewById(R.id.fabFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.edt_fltrsearch).performClick();
        Intent pick = shadowOf(health).getNextStartedActivityForResult().intent;
        Place jaipur = new Place("j", "Malviya Nagar", "Malviya Nagar, Jaipur", new LatLng(26.85, 75.81));
        shadowOf(health).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("place", jaipur));
        // The sheet's field shows the picked place's address as soon as the result arrives.
        assertEquals("Malviya Nagar, Jaipur", text(sheet.getWindow().getDecorView(), R.id.edt_fltrsearch));
        sheet.findViewById(R.id.fab).performClick();
        RecyclerView.Adapter<?> before = providers.getAdapter();
        // Waits for a new adapter holding both rows, because the old adapter stays in place until
        // the filtered answer arrives.
        idleUntil(() -> providers.getAdapter() != before && count(providers) == 2);
        // A point in Jaipur reverses the order, so the provider nearer that point comes first.
        assertEquals(Arrays.asList("CareAtHome Nursing", "PhysioFirst Home"), texts(providers, R.id.tv_healthcare_name));

        list.findViewById(R.id.fabMap).performClick();
        // The map screen orders providers by the stored point near Udaipur, not by the place
        // picked in the filter, so the original order returns.
        Map_Activity map = next(health, Map_Activity.class);
        RecyclerView near = map.findViewById(R.id.rclyr_map);
        idleUntil(() -> count(near) == 2);
        assertEquals("Healthcare", text(map, R.id.tv_title));
        assertEquals(Arrays.asList("PhysioFirst Home", "CareAtHome Nursing"), texts(near, R.id.tv_name));
        row(near, 1).findViewById(R.id.card_main).performClick();
        // The second map row opens the provider with hhid 1.
        assertEquals("1", shadowOf(map).getNextStartedActivity().getStringExtra("hhid"));
    }

    @Test
    public void theProvidersPageCallsAfterThePermissionShowsItsPlaceAndReportsAnUnknownProvider() throws Exception {
        HealthCare_Detail_Activity detail = open(HealthCare_Detail_Activity.class, "hhid", "1");
        // Waits for the provider's details before the call tap, because the call uses the loaded
        // phone number.
        idleUntil(() -> text(detail, R.id.tv_email).equals("visit@careathome.example"));
        tap(detail, R.id.btn_call_dr);
        // Without CALL_PHONE, the first tap only requests the permission. After the grant, a
        // second tap starts the call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail, R.id.btn_call_dr);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9850000001", call.getDataString());
        tap(detail, R.id.img_location);
        // The location button opens a geo URI at the provider's coordinates.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("geo:26.85,75.81?q=26.85,75.81"));

        // An id the server does not know gives a not-found toast. The location button then reports
        // a missing location instead of opening a map.
        HealthCare_Detail_Activity unknown = open(HealthCare_Detail_Activity.class, "hhid", "9");
        idleUntil(() -> "Home health provider not found".equals(ShadowToast.getTextOfLatestToast()));
        tap(unknown, R.id.img_location);
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
    }
}
