/*
 * Loads and shows one blog post chosen by the id in the "blog_id" intent extra. onCreate binds the
 * views and calls BLog_Data, which shows a wait dialog and asks Rest for the details. onResponse
 * fills the title, images, optional video and description from the first data item. Both the back
 * button and the system back path release all JCVideoPlayer videos before leaving, so playback
 * does not outlive the screen.
 */
package com.TalviTro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TalviTro.Models.Blog_Details_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Blog_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back, img_cart;
    CircleImageView img_bloger;
    RoundedImageView img_blog;
    TextView tv_blog_title;
    TextView tv_desc;
    String b_id;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_blog_details);
        // This is null when the starting intent lacks the "blog_id" extra, and it is passed to the
        // request unchanged.
        b_id = getIntent().getStringExtra("blog_id");
        rest = new Rest(this, this);
        img_back = findViewById(R.id.img_back);
        img_bloger = findViewById(R.id.img_bloger);
        tv_blog_title = findViewById(R.id.tv_blog_title);
        img_blog = findViewById(R.id.img_blog);
        tv_desc = findViewById(R.id.tv_desc);
        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        jcVideoPlayerStandard = findViewById(R.id.jcVideoPlayerStandard);
        img_back.setOnClickListener(this);

        BLog_Data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cart:
                startActivity(new Intent(Blog_Details_Activity.this, Cart_Activity.class));
                break;
            case R.id.img_back:
                JCVideoPlayerStandard.releaseAllVideos();
                onBackPressed();
                break;
        }
    }

    /**
     * Must run after rest is created in onCreate, since it uses rest for both the dialog and the
     * request.
     */
    private void BLog_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Blog_Details(Config.getUserid(), b_id, "50", "2");

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        // A reply that is not a 2xx HTTP status only closes the dialog and leaves every view as
        // laid out.
        if (response.isSuccessful()) {
            Object results = response.body();
            if (results instanceof Blog_Details_Model) {
                Blog_Details_Model model = (Blog_Details_Model) results;
                if (model.getStatus() == 200) {
                    // Only the first element of getData() is read, so a 200 reply must carry at
                    // least one item or get(0) throws IndexOutOfBoundsException; the title is
                    // parsed as HTML, so tags in it are rendered rather than shown as text.
                    tv_blog_title.setText(Html.fromHtml(model.getData().get(0).getTitle()));
                    // The same image URL feeds both the circular blogger image and the rounded
                    // post image, and each falls back to square_logo.
                    Utils.loadImageUsingGlidePlaceHolder(this, model.getData().get(0).getImage(), img_bloger, R.mipmap.square_logo);
                    Utils.loadImageUsingGlidePlaceHolder(this, model.getData().get(0).getImage(), img_blog, R.mipmap.square_logo);
                    // The player is shown only for a non-empty video URL; an empty one hides it
                    // with GONE so it takes no space.
                    if (!model.getData().get(0).getVideo().isEmpty() && !model.getData().get(0).getVideo().equalsIgnoreCase("")) {
                        jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                        jcVideoPlayerStandard.setUp(
                                model.getData().get(0).getVideo(),
                                0, "");
                    } else {
                        jcVideoPlayerStandard.setVisibility(View.GONE);

                    }
                    tv_desc.setText(Html.fromHtml(model.getData().get(0).getDescription()));
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
    }

    /**
     * Counts how often c appears in str by a single linear scan; for example "a-b-c" with '-'
     * gives 2 and an empty string gives 0. str must not be null.
     */
    public int countChar(String str, char c) {
        int count = 0;

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c)
                count++;
        }

        return count;
    }

    @Override
    public void onBackPressed() {
        // Releasing before super.onBackPressed stops any playing video before the activity
        // finishes.
        JCVideoPlayerStandard.releaseAllVideos();
        super.onBackPressed();
    }
}
