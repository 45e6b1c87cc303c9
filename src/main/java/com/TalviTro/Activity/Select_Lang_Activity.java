/*
 * Lets the user choose Hindi or English, with English preselected. On Next, the chosen code goes
 * to Utils.changeLocalization and then to ChooseLanguage. ChooseLanguage sets the default locale,
 * updates the base resources, and relaunches this screen with its own intent before finishing it.
 * The registration flag from Config then decides which screen starts next.
 */
package com.TalviTro.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.R;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.Locale;

public class Select_Lang_Activity extends AppCompatActivity implements View.OnClickListener {
    RadioButton radio_hindi, radio_english;
    Button btn_next;
 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lang);

        btn_next = findViewById(R.id.btn_next);
        radio_hindi = findViewById(R.id.radio_hindi);
        radio_english = findViewById(R.id.radio_english);
        // English is checked at the start, so a language is always selected when Next is pressed.
        radio_english.setChecked(true);

        btn_next.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next:


                // Any state other than Hindi checked falls through to "en".
                if (radio_hindi.isChecked()) {
                    Utils.changeLocalization(this, "hi");
                    ChooseLanguage("hi", this, getIntent());
                } else {
                    Utils.changeLocalization(this, "en");
                    ChooseLanguage("en", this, getIntent());
                }

                // A registered user goes to Home in a new task that clears the back stack, so Back
                // cannot return here. Any other user is sent to the intro screen.
                if (Config.getIsRegister()) {
                    Intent intent = new Intent(this, Home_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else
                    startActivity(new Intent(this, Main_Intro_Activity.class));


                break;


        }
    }

    /**
     * Sets the default Locale and the base context's resource configuration to the given code. It
     * then restarts the activity from the given intent and finishes the current instance, so the
     * views reload in that language.
     */
    private static void ChooseLanguage(String loc, Activity mactivity, Intent intent) {
        Locale locale = new Locale(loc);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;


        mactivity.getBaseContext().getResources().updateConfiguration(configuration, mactivity.getBaseContext().getResources().getDisplayMetrics());
        mactivity.startActivity(intent);
        mactivity.finish();

    }


}
