/*
 * Builds the lab-test home screen: an auto-scrolling offer banner, horizontal lists of full-body
 * checkups and radiology tests, and buttons that open other screens. onCreateView sends three
 * requests through one Rest whose callback is this fragment, and onResponse tells the replies
 * apart only by the body's model type. A banner reply sets the pager adapter and calls init, which
 * starts a timer that advances the pager; onDestroyView cancels that timer. The static currentPage
 * is shared by the timer, the page-change listener and every instance of the class.
 */
package com.TalviTro.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Activity.Common3in1_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.Adapter.Full_Checkup_Adapter;
import com.TalviTro.Adapter.MiddleImage_Adapter;
import com.TalviTro.Adapter.Radiology_Test_Adapter;
import com.TalviTro.Models.Full_Body_Model;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.Models.Radiology_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Lab_Test_Fragment extends Fragment implements View.OnClickListener, Callback<Object> {
    RecyclerView rclyr_full_checkup;
    RecyclerView rclyr_radiology_test;
    Full_Checkup_Adapter full_checkup_adapter;
    Radiology_Test_Adapter radiology_test_adapter;
    TextView tv_view_fullbody;
    TextView tv_view_radiology;
    Button btn_upload;
    String page_title;

    ViewPager offer_pager;
    CirclePageIndicator indicator;
    /**
     * Static, so it is shared across instances and kept across view recreation; it holds the next
     * page index the timer will show, and manual swipes update it.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES_MAIN = 0;
    private static int NUM_PAGES_MIDDLE = 0;
    private static int NUM_PAGES = 0;
    /**
     * Drawable ids that init copies into ImagesArray.
     */
    private static final int[] IMAGES = new int[]{
            R.mipmap.offer_1, R.mipmap.offer_2, R.mipmap.offer_3};

    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();

    private Rest rest;
    /**
     * Kept in a field so onDestroyView can cancel the timer that init starts.
     */
    private Timer swipeTimerm;

    private ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;

    /** Used when the system recreates the fragment. */
    public Lab_Test_Fragment() {
    }

    public Lab_Test_Fragment(String page_title) {
        this.page_title = page_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab_test, container, false);
        rest = new Rest(getContext(), this);

        offer_pager = view.findViewById(R.id.offer_pager);
        indicator = view.findViewById(R.id.indicator);
        rclyr_full_checkup = view.findViewById(R.id.rclyr_full_checkup);
        rclyr_radiology_test = view.findViewById(R.id.rclyr_radiology_test);
        tv_view_fullbody = view.findViewById(R.id.tv_view_fullbody);
        tv_view_radiology = view.findViewById(R.id.tv_view_radiology);
        btn_upload = view.findViewById(R.id.btn_upload);


        // Both lists scroll horizontally.
        rclyr_full_checkup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rclyr_radiology_test.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        final ArrayList<String> al_regi = new ArrayList<>();
        al_regi.add("Dr. Name A");
        al_regi.add("Dr. Name B");
        al_regi.add("Dr. Name C");
        al_regi.add("Dr. Name D");
        al_regi.add("Dr. Name E");
        al_regi.add("Dr. Name F");
        al_regi.add("Dr. Name G");
        al_regi.add("Dr. Name H");


        // One dialog covers three requests, and each of the three callbacks calls
        // dismissProgressdialog.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The banner request uses the last location saved in SessionManager.
        rest.Home_services(Config.getUserid(), "50", "2", SessionManager.getLast_Lat(getActivity()), SessionManager.getLast_Lng(getActivity()));

        // These two calls differ in their second argument, and their replies are told apart in
        // onResponse by body type, not by call.
        rest.Full_Body_Check(Config.getUserid(), "1", "50", "2");
        rest.RadioLogy_Test(Config.getUserid(), "2", "50", "2");


        btn_upload.setOnClickListener(this);
        tv_view_fullbody.setOnClickListener(this);
        tv_view_radiology.setOnClickListener(this);
        return view;
    }

    /**
     * Sets up banner auto-scrolling over middle_num pages on the banner response; each view gets
     * its own timer, cancelled when the view is destroyed.
     */
    private void init(final int middle_num) {
        for (int i = 0; i < IMAGES.length; i++)
            ImagesArray.add(IMAGES[i]);


        // Sets a 3 dp dot radius in pixels: at density 2.0 this gives 6 px.
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        indicator.setRadius(radius);

        // new Handler() binds to the looper of the thread that calls init, and Updatem runs there.
        final Handler handlerm = new Handler();
        final Runnable Updatem = new Runnable() {
            public void run() {
                // Wraps before showing a page: with middle_num 3 the pager shows 0, 1, 2, 0, and
                // so on. With middle_num 0 the index resets on every tick and page 0 is requested
                // each time.
                if (currentPage >= middle_num) {
                    currentPage = 0;
                }
                // Post-increment shows currentPage and leaves the index of the following page for
                // the next tick.
                offer_pager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimerm = new Timer();
        // Timer ticks run off the main thread, so each tick posts to a Handler to move the pager
        // on the UI thread. The first tick comes after 3 s, then one every 3 s, until
        // onDestroyView.
        swipeTimerm.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerm.post(Updatem);
            }
        }, 3000, 3000);

        // The listener is set on the indicator and copies manual swipes into currentPage, so
        // auto-scroll continues from the page the user chose.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A timer exists only if a banner reply with status 200 arrived before the view was
        // destroyed, hence the null check.
        if (swipeTimerm != null) swipeTimerm.cancel();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object object = response.body();
            // The three model checks below are independent ifs, and each body matches at most one
            // model type.
            if (object instanceof Home_Services_Model) {
                Home_Services_Model model = (Home_Services_Model) object;
                if (model.getStatus() == 200) {
                    middle_slider_list = (ArrayList<Home_Services_Model.SlidermiddleBean>) model.getSlidermiddle();
                    offer_pager.setAdapter(new MiddleImage_Adapter(getActivity(), middle_slider_list));
                    indicator.setViewPager(offer_pager);
                    // The page count for the wrap-around comes from the number of banners
                    // received.
                    NUM_PAGES_MIDDLE = middle_slider_list.size();
                    init(NUM_PAGES_MIDDLE); // middle_banners Autoscroll
                    Log.d("asasasdfdjhfhsd", model.getMessage());
                } else {
                    Utils.showToast(getActivity(), model.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
            // For the full-body list a status other than 200 is ignored with no toast, unlike the
            // banner branch.
            if (object instanceof Full_Body_Model) {
                Full_Body_Model model = (Full_Body_Model) object;
                if (model.getStatus() == 200) {
                    full_check_list = (ArrayList<Full_Body_Model.DataBean>) model.getData();
                    full_checkup_adapter = new Full_Checkup_Adapter(getActivity(), full_check_list);
                    rclyr_full_checkup.setAdapter(full_checkup_adapter);
                }
            }
            if (object instanceof Radiology_Model) {
                Radiology_Model model = (Radiology_Model) object;
                if (model.getStatus() == 200) {
                    radiology_test_list = (ArrayList<Radiology_Model.DataBean>) model.getData();
                    radiology_test_adapter = new Radiology_Test_Adapter(getActivity(), radiology_test_list);
                    rclyr_radiology_test.setAdapter(radiology_test_adapter);
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The failure of any one request only closes the dialog, and that request's section stays
        // empty.
        rest.dismissProgressdialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload:
                // The upload screen is told it was opened from "home" through the "page" extra.
                Intent intent = new Intent(getActivity(), Upload_Prescription_Activity.class);
                intent.putExtra("page", "home");
                startActivity(intent);
                break;

            case R.id.tv_view_fullbody:
                // Both "view all" links open the same activity, which can tell them apart only by
                // the "page" text.
                Intent full = new Intent(getActivity(), Common3in1_Activity.class);
                full.putExtra("page", "Full Body Health CheckUp");
                startActivity(full);
                break;

            case R.id.tv_view_radiology:
                Intent radiology = new Intent(getActivity(), Common3in1_Activity.class);
                radiology.putExtra("page", "Radiology Tests");
                startActivity(radiology);
                break;
        }
    }
}
