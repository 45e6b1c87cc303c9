/*
 * Shows one static content page whose kind comes from the "cms" intent extra. onCreate sets the
 * title from that kind, then picks "hi" or "en" from the stored localization and calls load_cms.
 * load_cms maps the language to the API code and starts the request through Rest behind a wait
 * dialog. onResponse renders the returned content as HTML in tv_cms_cont.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.CMS_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMS_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    TextView tv_cms_title, tv_cms_cont;
    String str_cms;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cms);
        rest = new Rest(this, this);
        // The extra must be present, since a null value makes the equalsIgnoreCase calls below
        // throw NullPointerException.
        str_cms = getIntent().getStringExtra("cms");
        img_back = findViewById(R.id.img_back);
        tv_cms_title = findViewById(R.id.tv_cms_title);
        tv_cms_cont = findViewById(R.id.tv_cms_cont);
        // Matching ignores case. "privacy" and "about" get their own titles, and any other value
        // gets the terms title. The same raw value is sent to the server as the page key.
        if (str_cms.equalsIgnoreCase("privacy")) {
            tv_cms_title.setText(getResources().getString(R.string.privacy_policy));

        } else if (str_cms.equalsIgnoreCase("about")) {
            tv_cms_title.setText(getResources().getString(R.string.abt_us));

        } else {
            tv_cms_title.setText(getResources().getString(R.string.trm_c));

        }
        // Only "hi", in any case, selects that language; every other stored localization falls
        // back to English.
        if (Config.getFldLocalization().equalsIgnoreCase("hi")){
            load_cms(str_cms,"hi");
        }else {
            load_cms(str_cms,"en");
        }
        img_back.setOnClickListener(this);

    }

    /**
     * Maps "hi" to the API code "HN" and anything else to "EN"; both branches show the dialog
     * before the call so that onResponse or onFailure can dismiss it.
     */
    public void load_cms(String str_cms, String selected_language) {
        if (selected_language.equalsIgnoreCase("hi")) {
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.CMS_Page(str_cms, "HN", "50", "2");
        } else {
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            rest.CMS_Page(str_cms, "EN", "50", "2");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        // A reply that is not a 2xx HTTP status leaves the content view empty and shows no
        // message.
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof CMS_Model) {
                CMS_Model model = (CMS_Model) results;
                if (model.getStatus() == 200) {
                    // getData() is a single object here, not a list, and its content is parsed as
                    // HTML so the markup is rendered.
                    tv_cms_cont.setText(Html.fromHtml(model.getData().getContent()));
                    Log.d("vndnkvn",model.getMessage());
                } else {
                    Utils.showToast(this,model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();

    }
}
