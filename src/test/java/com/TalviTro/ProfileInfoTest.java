/*
 * Robolectric tests drive the profile, CMS, inbox, article, search and reminder screens against
 * the API that ApiTestBase serves. They check what each screen shows and, where an action should
 * persist, what the server state recorded. Before each test, signIn fills Config with a registered
 * user whose id is "1". Most tests follow one pattern: start a screen, tap a view, take the
 * activity it launched with next, then use idleUntil until the asynchronous response appears. The
 * text, row and rows helpers read labels and RecyclerView rows.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Artical_Activity;
import com.TalviTro.Activity.Blog_Details_Activity;
import com.TalviTro.Activity.CMS_Activity;
import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Activity.Inbox_Activity;
import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Activity.Profile_Activity;
import com.TalviTro.Activity.Reminder_Activity;
import com.TalviTro.Activity.Search_Activity;
import com.TalviTro.Activity.Select_Lang_Activity;
import com.TalviTro.Activity.Test_Details_Activity;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileInfoTest extends ApiTestBase {

    /**
     * Runs before every test. The user id "1" is the same key that state().users is read with
     * later, so the edit test checks this exact customer's server record.
     */
    @Before
    public void signIn() {
        Config.setUserid("1");
        Config.setUserName("Asha Verma");
        Config.setContactNo("9876543210");
        Config.setEmail("asha.verma@example.com");
        Config.setIsRegister(true);
    }

    /**
     * Casts without checking, so passing a view that is not a TextView throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row at this position of a list, laid out first. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView only creates view holders for positions it has laid out. Measuring and
        // laying it out at 1080 by 8000 pixels gives enough room for every row these short lists
        // hold. Without this pass, findViewHolderForAdapterPosition returns null and the next line
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // Returns -1 while no adapter is attached, so "not loaded yet" differs from an empty list
        // (0). An idleUntil waiting for 1 or 3 rows keeps waiting in either case.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void theNameEditedOnProfileIsSentShownAndKept() throws Exception {
        Profile_Activity profile = start(Profile_Activity.class);
        assertEquals("Asha Verma", text(profile.findViewById(R.id.tv_name)));
        // performClick returns true only when a click listener is attached, so this checks the
        // card is wired up without following where it leads.
        assertTrue("rate the app is reachable", profile.findViewById(R.id.card_review).performClick());

        tap(profile, R.id.img_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The edit dialog opens with the last-name field already holding the second word of the
        // stored name.
        assertEquals("Verma", text(dialog.findViewById(R.id.et_l_name)));
        ((TextView) dialog.findViewById(R.id.et_f_name)).setText("Asha Rani");
        dialog.findViewById(R.id.btn_update).performClick();
        // A first name containing a space is refused with this toast, and the dialog stays open
        // for the corrected values below.
        assertEquals(profile.getString(R.string.please_enter_f_name_without_space), ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.findViewById(R.id.et_f_name)).setText("Asha");
        ((TextView) dialog.findViewById(R.id.et_l_name)).setText("Sharma");
        dialog.findViewById(R.id.btn_update).performClick();
        // The update is asynchronous. Once the dialog has dismissed itself, the new name is
        // checked in three places: the profile label, Config, and the server's customer record.
        idleUntil(() -> !dialog.isShowing());
        assertEquals("Asha Sharma", text(profile.findViewById(R.id.tv_name)));
        assertEquals("Asha Sharma", Config.getUserName());
        assertEquals("Sharma", state().users.get("1").getAsJsonObject("customer").get("last_name").getAsString());

        tap(profile, R.id.card_about_us);
        CMS_Activity about = next(profile, CMS_Activity.class);
        String en = state().seed.getAsJsonObject("cms").getAsJsonObject("about").get("EN").getAsString();
        // The seed holds HTML, and the screen shows it as rendered text, so the expected value
        // goes through Html.fromHtml first. Comparing against the raw markup would never match.
        idleUntil(() -> text(about.findViewById(R.id.tv_cms_cont)).equals(Html.fromHtml(en).toString()));
    }

    @Test
    public void aCmsPageComesInHindiAfterHindiIsChosen() throws Exception {
        Profile_Activity profile = start(Profile_Activity.class);
        tap(profile, R.id.card_change_lang);
        Select_Lang_Activity lang = next(profile, Select_Lang_Activity.class);
        ((RadioButton) lang.findViewById(R.id.radio_hindi)).setChecked(true);
        // Next on the language screen saves Hindi. The profile screen is still open, so the next
        // tap is made on it directly.
        tap(lang, R.id.btn_next);

        tap(profile, R.id.card_t_n_c);
        CMS_Activity terms = next(profile, CMS_Activity.class);
        // The page's Hindi text is stored under the "HN" key, beside the "EN" key the English test
        // reads.
        String hn = state().seed.getAsJsonObject("cms").getAsJsonObject("terms").get("HN").getAsString();
        idleUntil(() -> text(terms.findViewById(R.id.tv_cms_cont)).equals(Html.fromHtml(hn).toString()));
    }

    @Test
    public void aNotificationIsListedAfterABooking() throws Exception {
        Inbox_Activity empty = start(Inbox_Activity.class);
        // Before any booking the inbox has nothing to list, so its empty-state label becomes
        // visible.
        idleUntil(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                .putExtra("checkup", "Full Body").putExtra("testid", "101");
        // The test details screen is built with the "checkup" and "testid" extras it reads, rather
        // than being reached by navigation.
        Test_Details_Activity test = Robolectric.buildActivity(Test_Details_Activity.class, intent).setup().get();
        tap(test, R.id.btn_book_test);
        // The booking has finished once the success dialog, which carries a back-to-home button,
        // has been shown.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);

        // A fresh inbox is started because the first one loaded its list before the booking
        // existed.
        Inbox_Activity inbox = start(Inbox_Activity.class);
        idleUntil(() -> rows(inbox, R.id.rclyr_inbox) == 1);
        View note = row(inbox, R.id.rclyr_inbox, 0);
        assertEquals("Booking received", text(note.findViewById(R.id.tv_title)));
        // The description is matched only by containment. Its product wording differs from the
        // "checkup" extra sent above, so it comes from the server's notification, not from the
        // intent.
        assertTrue(text(note.findViewById(R.id.tv_desc)).contains("Fullbody Checkup"));
        assertEquals(View.GONE, inbox.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aBlogWithAVideoShowsThePlayerAndOneWithoutHidesIt() throws Exception {
        Artical_Activity articles = start(Artical_Activity.class);
        // The seeded feed has three articles. Row 1 carries a video and row 0 does not.
        idleUntil(() -> rows(articles, R.id.rclyr_article) == 3);

        row(articles, R.id.rclyr_article, 1).findViewById(R.id.card_blog).performClick();
        Blog_Details_Activity video = next(articles, Blog_Details_Activity.class);
        idleUntil(() -> text(video.findViewById(R.id.tv_blog_title)).equals("Caring for your skin in summer"));
        JCVideoPlayerStandard player = video.findViewById(R.id.jcVideoPlayerStandard);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's public url field holds the address it was given, so this checks the media
        // path the screen built.
        assertEquals("http://media.example/health/storage/app/public/videos/summer-skin.mp4", player.url);
        tap(video, R.id.img_back);
        // The back arrow finishes the detail screen, leaving the article list for the second tap.
        assertTrue(video.isFinishing());

        row(articles, R.id.rclyr_article, 0).findViewById(R.id.card_blog).performClick();
        Blog_Details_Activity plain = next(articles, Blog_Details_Activity.class);
        idleUntil(() -> text(plain.findViewById(R.id.tv_desc)).startsWith("Walk daily"));
        // With no video, the player is hidden entirely rather than left empty.
        assertEquals(View.GONE, plain.findViewById(R.id.jcVideoPlayerStandard).getVisibility());
    }

    @Test
    public void aSearchWordFindsTheDoctorPharmacyAndLabAndATapOpensEach() throws Exception {
        Search_Activity search = start(Search_Activity.class);
        type(search, R.id.edt_search, "Mehta");
        idleUntil(() -> rows(search, R.id.rclyr_search) == 3);
        // With no stored location, the doctor is the first of the three matches.
        assertEquals("Name: Dr. Arjun Mehta", text(row(search, R.id.rclyr_search, 0).findViewById(R.id.tv_name)));

        // Each entry holds the row position, the activity class it should open, the id extra's key
        // and value, and an optional "name" extra. Entries with four items expect no "name" extra
        // at all (null).
        String[][] taps = {{"0", Doctor_Detail_Activity.class.getName(), "did", "1"},
                {"1", Pharmacy_Detail_Activity.class.getName(), "pid", "51", "Phar"},
                {"2", Pharmacy_Detail_Activity.class.getName(), "lid", "1", "Lab"}};
        for (String[] t : taps) {
            row(search, R.id.rclyr_search, Integer.parseInt(t[0])).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own tap.
            Intent opened = shadowOf(search).getNextStartedActivity();
            assertEquals(t[1], opened.getComponent().getClassName());
            assertEquals(t[3], opened.getStringExtra(t[2]));
            assertEquals(t.length > 4 ? t[4] : null, opened.getStringExtra("name"));
        }

        type(search, R.id.edt_search, "Shimla");
        // A word that matches nothing shows the apology label and hides the list.
        idleUntil(() -> search.findViewById(R.id.tv_sorry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rclyr_search).getVisibility());
    }

    @Test
    public void resultsComeNearestTheStoredPointThenNearestAPickedPlace() throws Exception {
        // Storing a last position changes the order of the same three results: the lab now comes
        // first instead of the doctor.
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "26.9050");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "75.7800");
        Search_Activity search = start(Search_Activity.class);
        type(search, R.id.edt_search, "Mehta");
        idleUntil(() -> rows(search, R.id.rclyr_search) == 3);
        assertEquals("Name: Mehta Diagnostics", text(row(search, R.id.rclyr_search, 0).findViewById(R.id.tv_name)));

        tap(search, R.id.fabfiltersearch);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.edt_fltrsearch).performClick();
        // Tapping the location field starts the places picker for a result. The test builds that
        // picker from the captured intent instead of letting it run.
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, pick.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        String[] typed = {"Lake", "Fateh Sagar Road, Udaipur", "24.6000", "73.6800"};
        // The picker's first four children are text fields, filled in order with a name, an
        // address, a latitude and a longitude. Child 4 submits the form.
        for (int i = 0; i < typed.length; i++) ((TextView) form.getChildAt(i)).setText(typed[i]);
        form.getChildAt(4).performClick();
        // The picker's result code and intent are handed back to the search screen by hand, as if
        // the picker had returned.
        shadowOf(search).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Fateh Sagar Road, Udaipur", text(sheet.findViewById(R.id.edt_fltrsearch)));

        sheet.findViewById(R.id.fab).performClick();
        // The filter button reruns the search around the picked point, where the chemist is
        // nearest.
        idleUntil(() -> text(row(search, R.id.rclyr_search, 0).findViewById(R.id.tv_name)).equals("Name: Mehta Chemist"));
    }

    @Test
    public void theReminderHandsTheTypedTextAndTimeToTheClock() {
        Reminder_Activity reminder = start(Reminder_Activity.class);
        tap(reminder, R.id.btn_set);
        // An empty medicine field gives a toast and starts no activity.
        assertEquals("Please enter the medicine to take", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reminder).getNextStartedActivity());

        type(reminder, R.id.et_medicine, "Metformin 500");
        TimePicker time = reminder.findViewById(R.id.time_picker);
        // 21:15 is set on the picker and must reach the alarm intent as separate hour and minute
        // extras.
        time.setCurrentHour(21);
        time.setCurrentMinute(15);
        tap(reminder, R.id.btn_set);
        Intent alarm = shadowOf(reminder).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals("Metformin 500", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(21, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(15, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
    }
}
