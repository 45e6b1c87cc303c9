/*
 * Shows a list of blog articles. onCreate wires the cart, back and store buttons, shows a wait
 * dialog and starts the blog list request through Rest. onResponse later fills the RecyclerView
 * with a Blogs_Adapter built from the returned items. The activity is handed to Rest both as
 * context and as the Callback<Object> whose onResponse and onFailure receive the reply, and each
 * of those closes the dialog so it never stays up after the call ends.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Adapter.Blogs_Adapter;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Artical_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    ImageView img_cart,img_back;
    LinearLayout lnyr_sehat_store;
    RecyclerView rclyr_article;
    Blogs_Adapter blogs_adapter;
    /**
     * Holds the rows from the last successful reply and stays null until one arrives.
     */
    private ArrayList<Blog_List_Model.DataBean> blogs_List;

    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_articles);
        rest = new Rest(this,this);
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);
        img_back = findViewById(R.id.img_back);
        rclyr_article = findViewById(R.id.rclyr_article);
        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        lnyr_sehat_store.setOnClickListener(this);
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The request carries the stored user id and an empty second argument; the dialog shown
        // just above stays up until one of the callbacks dismisses it.
        rest.Blog_List_Data(Config.getUserid(),"","50","2");
        rclyr_article.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        // A reply that is not a 2xx HTTP status only closes the dialog; no message is shown.
        if(response.isSuccessful()){
            Object results = response.body();
            // The callback is typed Object, so the body is checked with instanceof before casting;
            // any other body type is only logged.
            if (results instanceof Blog_List_Model) {
                Blog_List_Model model = (Blog_List_Model) results;
                // This status comes from the body, separate from the HTTP check above; any value
                // other than 200 shows the server message as a toast and leaves the list
                // unchanged.
                if (model.getStatus() == 200) {
                    // The cast needs getData() to return an ArrayList, or it throws
                    // ClassCastException.
                    blogs_List = (ArrayList<Blog_List_Model.DataBean>) model.getData();
                    blogs_adapter = new Blogs_Adapter(this, blogs_List);
                    rclyr_article.setAdapter(blogs_adapter);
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

    @Override
    public void onClick(View v) {
        // Each button id opens its own screen; back goes through onBackPressed so the normal back
        // handling applies.
        switch (v.getId()) {
            case R.id.img_cart:
                startActivity(new Intent(Artical_Activity.this,Cart_Activity.class));
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.lnyr_sehat_store:
                startActivity(new Intent(Artical_Activity.this,Stores_Activity.class));
                break;
        }
    }
}
