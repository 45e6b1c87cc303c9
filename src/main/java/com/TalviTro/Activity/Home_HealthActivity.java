/*
 * Shows a back button over tabbed pages whose fragments and titles all come from
 * HomeHealth_Pager_Adapter. The class only connects the pager to the tab strip and handles back.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Adapter.HomeHealth_Pager_Adapter;
import com.TalviTro.R;
import com.google.android.material.tabs.TabLayout;

public class Home_HealthActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back;
    TabLayout tab_layout;
    ViewPager view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_health);

        img_back = findViewById(R.id.img_back);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        img_back.setOnClickListener(this);
        view_pager.setAdapter(new HomeHealth_Pager_Adapter(getSupportFragmentManager()));
        // The tab strip is built from the pager's adapter, so the tabs mirror its pages and
        // titles.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void onClick(View view) {
        // img_back is the only view given this listener, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
