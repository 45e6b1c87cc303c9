package com.TalviTro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.TalviTro.Activity.Select_Lang_Activity;
import com.TalviTro.Models.Mobile_Model;
import com.TalviTro.pref.Config;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static void showToast(Context context, String message) {
        // Toasts need a Looper thread; call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The placeholder shows while loading and stays when the image fails to load.
     */
    public static void loadImageUsingGlidePlaceHolder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * A short scale-in from the centre, used on list rows as they are bound.
     */
    public static void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * With viewMore, text longer than maxLines is cut to about maxLines and ends in a tappable
     * expandText; tapping it shows the whole text with a "See Less" link that cuts it again. The
     * text must be set before the call; it is measured on the next layout.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLines, final String expandText, final boolean viewMore) {
        // Captured before any truncation, so every toggle restores the whole text.
        final CharSequence fullText = tv.getText();
        if (!viewMore) {
            setToggleText(tv, fullText, fullText.length(), maxLines, expandText, false);
            return;
        }
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the truncation runs only once per call, not on every later
                // layout.
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // When the text fits in maxLines it is left as it is, with no link.
                if (tv.getLineCount() > maxLines) {
                    // Room is left on the last line for "... " and the link.
                    int end = Math.max(0, tv.getLayout().getLineEnd(maxLines - 1) - expandText.length() - 4);
                    setToggleText(tv, fullText, end, maxLines, expandText, true);
                }
            }
        });
    }

    private static void setToggleText(final TextView tv, final CharSequence fullText, int end, final int maxLines,
                                      String linkText, final boolean collapsed) {
        SpannableStringBuilder text = new SpannableStringBuilder(fullText, 0, end).append(collapsed ? "... " : " ");
        int start = text.length();
        text.append(linkText);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tv.setText(fullText);
                // After the first tap the link text is always "See Less" or "See More", whatever
                // expandText the caller passed. An expanded view calls with viewMore false, so it
                // shows the full text without measuring.
                makeTextViewResizable(tv, maxLines, collapsed ? "See Less" : "See More", !collapsed);
            }
        }, start, text.length(), 0);
        tv.setText(text);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The first address line the Geocoder finds for the point, or null when it finds none or
     * fails (for example with no network).
     */
    public static String getAddressLine(Context context, double latitude, double longitude) {
        try {
            // getFromLocation blocks during the lookup. Only one result is requested.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches the app's strings to the language code (such as "hi" or "en") and remembers it.
     */
    public static void changeLocalization(Context context, String lang) {
        Locale locale = new Locale(lang);
        // setDefault also changes number and date formatting across the whole process.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // This updates only this context's resources; screens already shown keep their old strings
        // until they are recreated.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        Config.setFldLocalization(lang);
    }

    /**
     * Forgets the user and goes back to language selection on a fresh task, so Back cannot return
     * to the signed-in screens.
     */
    public static void logoutUser(Context context) {
        // The language setting and device token are kept, so the chosen language survives logout.
        Config.setUserid("");
        Config.setUserName("");
        Config.setContactNo("");
        Config.setEmail("");
        Config.setIsRegister(false);
        Intent intent = new Intent(context, Select_Lang_Activity.class);
        // NEW_TASK lets a non-Activity context start it, and CLEAR_TASK drops the old back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The name is stored as first and last name joined by one space; the profile screen splits it
     * on that space.
     */
    public static void saveUserData(Mobile_Model.Data data) {
        // is_register is left unchanged here.
        Config.setUserid(data.getCid());
        Config.setUserName(data.getFirst_name() + " " + data.getLast_name());
        Config.setContactNo(data.getMobile());
        Config.setEmail(data.getEmail());
    }
}
