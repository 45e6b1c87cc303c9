/*
 * Shows a doctor's header from intent extras and the About and Articles tabs, and lets the user
 * pick a date and a time slot before moving to the next screen. onCreate fills the header straight
 * from the extras and sends a Doctor_details request. onResponse takes only the doctor's contact
 * number from that reply and keeps it in dr_mobile. onClick holds the rest of the flow: the date
 * picker writes str_date, the radio group supplies the time, and Book checks both before starting
 * Upload_Prescription_Activity with everything as extras.
 */
package com.TalviTro.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Adapter.Tabs_Pager_Adapter;
import com.TalviTro.Fragments.Blog_List_Fragment;
import com.TalviTro.Fragments.Dr_Details_Fragment;
import com.TalviTro.Models.Doctors_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doctor's About and Articles, a date and a time slot; Book hands them to
 * Upload_Prescription_Activity, which confirms the booking.
 */
public class Book_Slot_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_back;
    CircleImageView img_dr_image;
    TextView tv_dr_name, tv_specialist, tv_exp, tv_dr_address, tv_date;
    TabLayout tab_layout;
    ViewPager view_pager;
    RadioGroup rg_time;
    Button btn_book;
    private Rest rest;
    /**
     * str_date starts as "" rather than null so the Book check can call isEmpty before any date is
     * picked; dr_mobile is set only by a successful doctor-details reply.
     */
    String did, dr_mobile, str_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, because the window refuses
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_book_slot);
        // The activity itself is passed in as the Callback<Object>, so onResponse below has to
        // sort replies by the type of their body.
        rest = new Rest(this, this);

        Intent intent = getIntent();
        did = intent.getStringExtra("did");

        img_back = findViewById(R.id.img_back);
        img_dr_image = findViewById(R.id.img_dr_image);
        tv_dr_name = findViewById(R.id.tv_dr_name);
        tv_specialist = findViewById(R.id.tv_specialist);
        tv_exp = findViewById(R.id.tv_exp);
        tv_dr_address = findViewById(R.id.tv_dr_address);
        tv_date = findViewById(R.id.tv_date);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        rg_time = findViewById(R.id.rg_time);
        btn_book = findViewById(R.id.btn_book);

        img_back.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        btn_book.setOnClickListener(this);

        Utils.loadImageUsingGlidePlaceHolder(this, intent.getStringExtra("image"), img_dr_image, R.mipmap.doctor_img);
        tv_dr_name.setText(intent.getStringExtra("name"));
        tv_specialist.setText(intent.getStringExtra("speciality"));
        // An "expe" extra of "7" shows as "Exp. 7 Years".
        tv_exp.setText("Exp. " + intent.getStringExtra("expe") + " Years");
        tv_dr_address.setText(intent.getStringExtra("address"));

        // Fragments and titles are listed in matching order: About goes with Dr_Details_Fragment
        // and Articles with Blog_List_Fragment, and both are built for the same doctor id.
        view_pager.setAdapter(new Tabs_Pager_Adapter(getSupportFragmentManager(),
                new Fragment[]{new Dr_Details_Fragment(did), new Blog_List_Fragment(did)},
                new String[]{"About", "Articles"}));
        // Links the tab strip to the pager, so the tabs take their labels from the adapter and
        // selecting a tab switches the page.
        tab_layout.setupWithViewPager(view_pager);

        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Doctor_details(Config.getUserid(), did, "50", "2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is closed before any checks, so it also goes away for unsuccessful HTTP
        // replies and for bodies of other types.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object instanceof Doctors_Details_Model) {
                Doctors_Details_Model model = (Doctors_Details_Model) object;
                if (model.getStatus() == 200) {
                    // Only the first doctor in the data list is read, and only its contact number;
                    // the rest of the header already came from the extras.
                    dr_mobile = model.getData().get(0).getContact_no();
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_date:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                    // DatePicker months start at 0, so month + 1 is written. Picking the fifth day
                    // of the third month gives month 2 and a string ending in "-03-05".
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                    str_date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
                    tv_date.setText(str_date);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, so days before today cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.btn_book:
                // getCheckedRadioButtonId returns -1 when no slot is checked; a missing date or a
                // missing slot stops the booking with a toast.
                if (str_date.isEmpty() || rg_time.getCheckedRadioButtonId() == -1) {
                    Utils.showToast(this, getString(R.string.select_date_time));
                } else {
                    // The checked button's label text is sent as the time, so the slot labels in
                    // the layout are exactly what the next screen receives.
                    RadioButton rb_time = findViewById(rg_time.getCheckedRadioButtonId());
                    Intent i = new Intent(this, Upload_Prescription_Activity.class);
                    // These extras carry all of the booking state onward; this screen makes no
                    // booking call itself.
                    i.putExtra("page", "dr");
                    i.putExtra("for_id", did);
                    i.putExtra("pickdate", str_date);
                    i.putExtra("picktime", rb_time.getText().toString());
                    i.putExtra("mob_no", dr_mobile);
                    startActivity(i);
                }
                break;
        }
    }
}
