/*
 * Tests walk the sign-in path: language choice, intro, mobile number, OTP, account creation, Home,
 * and logout back to the language screen. chooseEnglish taps Next with the default selection and
 * returns the language screen, so the caller can use next to read whichever screen it launched;
 * that depends on whether Config marks the user as registered. verify goes from a mobile number to
 * a submitted code, reading the code from server state for that number instead of assuming one.
 */
package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.TalviTro.Activity.Create_Account_Activity;
import com.TalviTro.Activity.Home_Activity;
import com.TalviTro.Activity.Main_Intro_Activity;
import com.TalviTro.Activity.Mob_No_Activity;
import com.TalviTro.Activity.Select_Lang_Activity;
import com.TalviTro.Activity.Verify_OTP_Activity;
import com.TalviTro.pref.Config;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ApiTestBase {

    /** The language screen's Next (the latest start is what comes after the language). */
    static Activity chooseEnglish() {
        Select_Lang_Activity lang = start(Select_Lang_Activity.class);
        tap(lang, R.id.btn_next);
        return lang;
    }

    @Test
    public void theChosenLanguageLabelsTheNextScreen() {
        Select_Lang_Activity lang = start(Select_Lang_Activity.class);
        ((RadioButton) lang.findViewById(R.id.radio_hindi)).setChecked(true);
        tap(lang, R.id.btn_next);
        // The intro button's label follows the language picked, and a later run with the default
        // choice gives the English label.
        assertEquals("शुरू करें", text(next(lang, Main_Intro_Activity.class), R.id.btn_get_started));
        assertEquals("Get Started", text(next(chooseEnglish(), Main_Intro_Activity.class), R.id.btn_get_started));
    }

    /** From the mobile-number screen to the code screen, answering with the code the stand-in sent. */
    static Activity verify(Mob_No_Activity mob, String mobile) throws Exception {
        type(mob, R.id.et_mobile_no, mobile);
        tap(mob, R.id.btn_submit);
        // Submitting the number is asynchronous. peekNextStartedActivity leaves the intent in
        // place, so next can still take it.
        idleUntil(() -> shadowOf(mob).peekNextStartedActivity() != null);
        Verify_OTP_Activity otp = next(mob, Verify_OTP_Activity.class);
        // The code comes from the server's record for this mobile number, so the test never
        // depends on a fixed code.
        type(otp, R.id.et_otp, state().byMobile(mobile).get("otp").getAsString());
        tap(otp, R.id.btn_verify);
        return otp;
    }

    @Test
    public void aNewUserSignsUpFromTheLauncherAndHomeShowsTheName() throws Exception {
        Main_Intro_Activity intro = next(chooseEnglish(), Main_Intro_Activity.class);
        tap(intro, R.id.btn_get_started);
        Activity otp = verify(next(intro, Mob_No_Activity.class), "9123456780");
        // A number the server does not know leads from the code screen to account creation.
        Create_Account_Activity account = next(otp, Create_Account_Activity.class);
        type(account, R.id.et_f_name, "Ravi");
        type(account, R.id.et_l_name, "Kumar");
        type(account, R.id.et_email, "ravi@example.com");
        ((CheckBox) account.findViewById(R.id.check_tn_c)).setChecked(true);
        tap(account, R.id.btn_register);
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null);

        Home_Activity home = next(account, Home_Activity.class);
        // The drawer is opened before reading the name and number it shows.
        tap(home, R.id.img_drawer);
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_user_mob)).getText().toString().contains("9123456780"));
        JsonObject customer = state().byMobile("9123456780").getAsJsonObject("customer");
        assertEquals("ravi@example.com", customer.get("email").getAsString());
        // Registering both stores the email on the server and marks the user registered in Config.
        assertTrue(Config.getIsRegister());
    }

    @Test
    public void aKnownCustomerGoesStraightHome() throws Exception {
        // A number already on record skips account creation.
        Activity otp = verify(start(Mob_No_Activity.class), "9876543210");
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // Home opens as a fresh task, and Config's name is filled from the server's customer
        // record.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("Asha Verma", Config.getUserName());
    }

    @Test
    public void anEmptyOrShortNumberIsRefusedWithoutARequest() {
        Mob_No_Activity mob = start(Mob_No_Activity.class);
        tap(mob, R.id.btn_submit);
        assertEquals(mob.getString(R.string.pleaseentr_mob), ShadowToast.getTextOfLatestToast());
        type(mob, R.id.et_mobile_no, "98765");
        tap(mob, R.id.btn_submit);
        assertEquals(mob.getString(R.string.pleaseentr_validmob), ShadowToast.getTextOfLatestToast());
        // No server record exists for the short number, which shows the screen refused it before
        // sending a request.
        assertNull(state().byMobile("98765"));
        assertNull(shadowOf(mob).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeStays() {
        // The code screen is given the expected code and the customer status as extras, so typing
        // a different code fails locally with a toast.
        Intent intent = new Intent().putExtra("otp", "4321").putExtra("cust_status", "1");
        Verify_OTP_Activity otp = Robolectric.buildActivity(Verify_OTP_Activity.class,
                intent.setClassName("com.TalviTro", Verify_OTP_Activity.class.getName())).setup().get();
        type(otp, R.id.et_otp, "1234");
        tap(otp, R.id.btn_verify);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(Config.getIsRegister());
    }

    @Test
    public void createAccountChecksEachFieldAndTheTermsBeforeSending() {
        Config.setUserid("101");
        Create_Account_Activity account = start(Create_Account_Activity.class);
        // Each case breaks one rule in the order the screen checks them: an empty first name, a
        // first name with a space, an email without a domain suffix, and finally valid fields with
        // the terms box left unticked.
        String[][] cases = {
                {"", "Kumar", "ravi@example.com", account.getString(R.string.please_enter_first_name)},
                {"Ravi Shankar", "Kumar", "ravi@example.com", account.getString(R.string.please_enter_f_name_without_space)},
                {"Ravi", "Kumar", "ravi@example", account.getString(R.string.please_enter_valid_email)},
                {"Ravi", "Kumar", "ravi@example.com", "You need to accept terms and conditions"},
        };
        for (String[] c : cases) {
            type(account, R.id.et_f_name, c[0]);
            type(account, R.id.et_l_name, c[1]);
            type(account, R.id.et_email, c[2]);
            tap(account, R.id.btn_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(account).getNextStartedActivity());
        // No valid submission was made, so user "1"'s seeded last name on the server is unchanged.
        assertEquals("Verma", state().users.get("1").getAsJsonObject("customer").get("last_name").getAsString());
    }

    @Test
    public void aRegisteredUserStartsAtHomeUntilLogout() throws Exception {
        Config.setUserid("1");
        Config.setUserName("Asha Verma");
        Config.setIsRegister(true);
        // A registered user's language Next leads straight to Home.
        Home_Activity home = next(chooseEnglish(), Home_Activity.class);

        tap(home, R.id.tv_logout);
        Intent lang = shadowOf(home).getNextStartedActivity();
        assertEquals(Select_Lang_Activity.class.getName(), lang.getComponent().getClassName());
        // Logout starts the language screen and clears the registered flag, so the following Next
        // leads to the intro again.
        assertFalse(Config.getIsRegister());
        next(chooseEnglish(), Main_Intro_Activity.class);
    }
}
