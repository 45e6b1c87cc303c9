/*
 * Fetches the signed-in user's notifications once in onCreate and shows them in rclyr_inbox. The
 * reply arrives in onResponse, which builds Inbox_Adapter from the list. Either an empty list or
 * an error status reveals tv_no_data.
 */
package com.TalviTro.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Inbox_Adapter;
import com.TalviTro.Models.Inbox_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notifications; an empty list or a non-200 status shows tv_no_data instead.
 */
public class Inbox_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    RecyclerView rclyr_inbox;
    TextView tv_no_data;
    Inbox_Adapter inbox_adapter;
    /**
     * Kept so the adapter and the emptiness check in onResponse work on the same list.
     */
    private ArrayList<Inbox_Model.Data> inbox_List;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inbox);
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        rclyr_inbox = findViewById(R.id.rclyr_inbox);
        tv_no_data = findViewById(R.id.tv_no_data);
        img_back.setOnClickListener(this);
        // The layout manager is set ahead of time because the adapter only comes with the reply.
        rclyr_inbox.setLayoutManager(new LinearLayoutManager(this));
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The last argument is app_for.
        rest.Inbox_Data(Config.getUserid(), "50", "2", "2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closed first, so failed checks and unsuccessful replies also clear the dialog.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Inbox_Model) {
                Inbox_Model model = (Inbox_Model) results;
                if (model.getStatus() == 200) {
                    inbox_List = (ArrayList<Inbox_Model.Data>) model.getData();
                    inbox_adapter = new Inbox_Adapter(this, inbox_List);
                    // The adapter is attached even when the list is empty, so the empty state is
                    // the message shown over an empty list.
                    rclyr_inbox.setAdapter(inbox_adapter);
                    // tv_no_data is only ever made visible in this class and is never hidden
                    // again.
                    if (inbox_List.size() <= 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 status shows both the empty message and the server's message as a
                    // toast.
                    tv_no_data.setVisibility(View.VISIBLE);
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed call only closes the dialog; nothing is shown in its place.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
