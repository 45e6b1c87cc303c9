package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.R;

/**
 * First screen for a user who is not registered: what the app offers, and the way to sign in.
 */
public class Main_Intro_Activity extends AppCompatActivity implements View.OnClickListener {
    Button btn_get_started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_intro);
        btn_get_started = findViewById(R.id.btn_get_started);
        btn_get_started.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_started:
                // This screen is not finished here, so Back from Mob_No_Activity returns to it.
                startActivity(new Intent(this, Mob_No_Activity.class));
                break;
        }
    }
}
