/*
 * Checks that a medicine name was typed when Set is tapped, then passes it with the picker's hour
 * and minute to whatever app handles ACTION_SET_ALARM; nothing is stored here.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.R;
import com.TalviTro.utils.Utils;

/**
 * Medicine reminder: the medicine typed and the time picked here become an alarm in the device's clock app.
 */
public class Reminder_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back;
    EditText et_medicine;
    TimePicker time_picker;
    Button btn_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reminder);
        img_back = findViewById(R.id.img_back);
        et_medicine = findViewById(R.id.et_medicine);
        time_picker = findViewById(R.id.time_picker);
        btn_set = findViewById(R.id.btn_set);
        img_back.setOnClickListener(this);
        btn_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_set:
                // Trimmed, so a name of only spaces counts as empty and gets the toast.
                String medicine = et_medicine.getText().toString().trim();
                if (medicine.isEmpty()) {
                    Utils.showToast(this, getString(R.string.enter_medicine));
                } else {
                    // getCurrentHour/getCurrentMinute, since getHour needs API 23 and minSdk is 21.
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, medicine);
                    // getCurrentHour gives the hour in 24-hour form, 0 to 23, as EXTRA_HOUR
                    // expects, and the cast unboxes the Integer; for example 7:30 PM sends hour 19
                    // and minutes 30.
                    intent.putExtra(AlarmClock.EXTRA_HOUR, (int) time_picker.getCurrentHour());
                    intent.putExtra(AlarmClock.EXTRA_MINUTES, (int) time_picker.getCurrentMinute());
                    startActivity(intent);
                }
                break;
        }
    }
}
