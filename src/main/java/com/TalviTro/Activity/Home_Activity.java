/*
 * Runs the home screen: it works out the user's location, loads sliders, bookings, categories,
 * hospitals, checkups, radiology tests and blogs from the server, and routes taps to other
 * screens. onCreate takes coordinates from the launching intent, or else from GPSTracker once
 * location permission is granted. Load_Home_services then sends four Rest requests. Their replies,
 * and the version check made on each onResume, all arrive in the single onResponse, which tells
 * them apart by the body's runtime class. When both the home-services and blog replies have set
 * their pagers, init starts four timers that advance the sliders, sharing static page counters
 * with the indicators' listeners.
 */
package com.TalviTro.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.TalviTro.Adapter.Blog_Slider_Adapter;
import com.TalviTro.Adapter.BottomImage_Adapter;
import com.TalviTro.Adapter.Disease_Adapter;
import com.TalviTro.Adapter.Full_Checkup_Adapter;
import com.TalviTro.Adapter.Lab_Test_Adapter;
import com.TalviTro.Adapter.MiddleImage_Adapter;
import com.TalviTro.Adapter.Partner_Hospital_Adapter;
import com.TalviTro.Adapter.Radiology_Test_Adapter;
import com.TalviTro.Adapter.Recent_Test_Adapter;
import com.TalviTro.Adapter.TopImage_Adapter;
import com.TalviTro.Extra.GPSTracker;
import com.TalviTro.Models.App_Version_Model;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.Models.Full_Body_Model;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.Models.Radiology_Model;
import com.TalviTro.R;
import com.TalviTro.Rest.Rest;
import com.TalviTro.pref.Config;
import com.TalviTro.pref.SessionManager;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.builder.VanillaPlacePicker;
import com.vanillaplacepicker.utils.MapType;
import com.vanillaplacepicker.utils.PickerLanguage;
import com.vanillaplacepicker.utils.PickerType;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, Retrofit callback and GPS listener. Rest receives this activity
 * in onCreate, and replies reach onResponse and onFailure typed only as Object, so those methods
 * branch on the body's class.
 */
public class Home_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, GPSTracker.GPSTrackerInterface {

    /**
     * Set to this activity in onCreate and used for address lookups and for the update dialog.
     */
    Context context;

    /**
     * Static so that the static toggleDrawer can reach it. initViews assigns it, so it holds the
     * drawer of the most recently created instance.
     */
    private static DrawerLayout drawer_layout;
    ViewPager offer_pager, home_main_pager, home_service_pager, home_blog_pager;
    ImageView img_drawer, img_cart, img_more_less, img_notification;
    CircleImageView pager_image;
    TextView tv_profile, tv_book_dr, tv_your_consultation, tv_book_lab, tv_ordr_medicine, tv_home_health, tv_share_app, tv_about_us, tv_privacy_policy,
            tv_term_n_cond, tv_logout, tv_health_record, tv_reminder, tv_view_fullbody, tv_view_radiology, tv_view_hospitals, tv_more_less, tv_not_now, tv_update;
    EditText edt_search;
    RelativeLayout rltv_search, rltv_lab, rltv_more, rltv_recent, rltv_heath_record, rltv_home_care, rltv_reminder,
            rltv_article, rltv_dr, rltv_search_medical, rltv_partner_hosp, rltv_pharmacy;
    LinearLayout lnyr_sehat_store, lnyr_cat_sec;
    CirclePageIndicator home_blog_indicator, indicator, home_service_indicator, home_main_indicator;
    /**
     * Next page index for each auto-slider (main, offer, service, blog). The timer runnables
     * post-increment them, and the indicator listeners overwrite them with the selected page.
     * Being static, they are not reset in onCreate and carry over to a new instance of the screen.
     */
    private static int currentPage = 0, currentPagem = 0, currentPageb = 0, currentPageblog = 0;
    /**
     * Page counts of the four sliders, set from list sizes in onResponse. init copies them into
     * its parameters when it runs, so values set after the timers start never reach the running
     * timers.
     */
    private static int NUM_PAGES_MAIN = 0, NUM_PAGES_MIDDLE = 0, NUM_PAGES_BOTTOM = 0, NUM_PAGES_BLOG = 0;
    /**
     * Network helper built in onCreate with this activity. Every request on this screen goes
     * through it, and it also shows and dismisses the wait dialog.
     */
    private Rest rest;
    TextView tv_user_name, tv_user_mob, tv_lang, tv_notification;
    Button btn_upload;
    RecyclerView rclyr_recent, rclyr_disease, rclyr_test, rclyr_full_checkup, rclyr_radiology_test, rclyr_partner_hospitals;
    Full_Checkup_Adapter full_checkup_adapter;
    Radiology_Test_Adapter radiology_test_adapter;
    Partner_Hospital_Adapter partner_hospital_adapter;
    Disease_Adapter disease_adapter;
    Lab_Test_Adapter lab_test_adapter;
    Recent_Test_Adapter recent_test_adapter;
    RoundedImageView img_home_health, img_other;
    SwipeRefreshLayout refreshLayout;
    private ArrayList<Home_Services_Model.SlidertopBean> main_slider_list;
    private ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list;
    private ArrayList<Home_Services_Model.SliderbottomBean> bottom_slider_list;
    private ArrayList<Home_Services_Model.CategoryBean> catgory_list;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;
    private ArrayList<Home_Services_Model.BookingBean> recent_list;
    private ArrayList<Blog_List_Model.DataBean> blog_list;
    RelativeLayout rltv_location;
    TextView tv_location;
    /**
     * Current coordinates as decimal strings, empty until known. They come from intent extras, GPS
     * or the place picker, are sent with the home-services request, and centre the picker. version
     * holds the app's versionName, which onResponse compares as a number with the server's
     * version.
     */
    String lat = "", lng = "", version = "";
    private GPSTracker gps;
    /**
     * Whether the GPS provider was enabled at the last successful reply; onResponse rewrites it
     * each time.
     */
    public static boolean gps_enabled = false;
    private Location mLastLocation = null;
    /**
     * Request code for the location permission request, matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    Geocoder geocoder;
    int verCode=0;
    /**
     * gps_asked limits the GPS-settings dialog to one showing per instance. sliders_started keeps
     * init from running more than once per instance.
     */
    boolean gps_asked = false, sliders_started = false;
    // The slider timers, cancelled when the screen is destroyed.
    Timer swipeTimer, swipeTimerm, swipeTimerb, swipeTimerblog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be created before any request is sent, since both onResume and Load_Home_services
        // use it.
        rest = new Rest(this, this);
        context = this;

        try {
            // versionName feeds the update check. If the package lookup fails, the trace is
            // printed and version keeps its initial value.
            PackageInfo pInfo = getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Coordinates passed by the launching screen take priority: when latitude is present, no
        // permission request or GPS read happens below.
        if (getIntent().hasExtra("latitude")) {
            lat = getIntent().getStringExtra("latitude");
        }

        if (getIntent().hasExtra("longitude")) {
            lng = getIntent().getStringExtra("longitude");
        }

        // Must run before the layout managers are set, because the RecyclerView fields stay null
        // until initViews looks them up.
        initViews();

        // All six lists scroll horizontally, left to right.
        rclyr_test.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rclyr_disease.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rclyr_recent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rclyr_full_checkup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rclyr_radiology_test.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rclyr_partner_hospitals.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // When latitude is set, longitude must also be a number, since both go through
        // parseDouble. The label changes only when an address is found for the pair.
        if (!lat.isEmpty()) {
            // getAddressLine is called twice with the same arguments, once as the null test
            // and once for the text.
            if (Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)) != null) {
                tv_location.setText(Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)));
            }

        }else{


            // Without fine-location permission, the same request is made whether or not a
            // rationale is due. The answer arrives in onRequestPermissionsResult, which repeats
            // the GPS read below. Until then lat stays empty, so the first home-services request
            // goes out without coordinates.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);

                }

            } else {

                // Created once and reused. This activity is passed as the listener, so later fixes
                // reach onUserLocationChanged.
                if (gps == null) {
                    gps = new GPSTracker(Home_Activity.this, this);
                }
                // The fix is fetched before canGetLocation is checked, and its fields are read
                // only when that check passes.
                mLastLocation = gps.getLocation();
                if (gps.canGetLocation()) {
                    // Coordinates become strings by concatenation; for example, 28.61 + "" gives
                    // "28.61". The same values are then stored in SessionManager and Config.
                    lat = mLastLocation.getLatitude() + "";
                    lng = mLastLocation.getLongitude() + "";
                    if (lat != null) {
                        if (Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)) != null) {
                            tv_location.setText(Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)));
                        }
                    }
                    SessionManager.setLast_Lat(getApplicationContext(), mLastLocation.getLatitude() + "");
                    SessionManager.setLast_Lng(getApplicationContext(), mLastLocation.getLongitude() + "");
                    Config.setLati(mLastLocation.getLatitude() + "");
                    Config.setLng(mLastLocation.getLongitude() + "");
                }
            }
        }

        // Sent after the location step, so the request carries whatever lat and lng hold at this
        // point, possibly empty strings.
        Load_Home_services();

        // A pull reissues all four requests. The spinner stops at once instead of waiting for
        // replies, while the Rest wait dialog shown by Load_Home_services covers the loading.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                    Load_Home_services();
                    refreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer is null until init has run, so each one is checked before cancelling. Cancelling
        // stops further ticks from posting page changes to a destroyed screen.
        for (Timer timer : new Timer[]{swipeTimer, swipeTimerm, swipeTimerb, swipeTimerblog}) {
            if (timer != null) timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, shows the wait dialog and checks
        // the app version. The reply may open the update dialog.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.App_Version(Config.getUserid(), "50", "2");
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // An empty result array falls to the denied branch, as does a refusal. On grant,
                // the GPS read from onCreate is repeated, but the home services are not requested
                // again here; the new coordinates go out with the next refresh.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

                        if (gps == null) {
                            gps = new GPSTracker(Home_Activity.this, this);
                        }
                        mLastLocation = gps.getLocation();
                        if (gps.canGetLocation()) {
                            lat = mLastLocation.getLatitude() + "";
                            lng = mLastLocation.getLongitude() + "";
                            if (lat != null) {
                                if (Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)) != null) {
                                    tv_location.setText(Utils.getAddressLine(context, Double.parseDouble(lat), Double.parseDouble(lng)));
                                }
                            }
                            SessionManager.setLast_Lat(getApplicationContext(), mLastLocation.getLatitude() + "");
                            SessionManager.setLast_Lng(getApplicationContext(), mLastLocation.getLongitude() + "");
                            Config.setLati(mLastLocation.getLatitude() + "");
                            Config.setLng(mLastLocation.getLongitude() + "");
                        }
                    }
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Looks up the screen's views and registers this activity as the click listener for the
     * tappable ones, so each tap reaches onClick. The drawer header fields are filled later, when
     * the drawer button is tapped.
     */
    private void initViews() {

        img_cart = findViewById(R.id.img_cart);
        drawer_layout = findViewById(R.id.drawer_layout);
        img_drawer = findViewById(R.id.img_drawer);
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);

        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mob  = findViewById(R.id.tv_user_mob);


        offer_pager = findViewById(R.id.offer_pager);
        home_main_pager = findViewById(R.id.home_main_pager);

        indicator = findViewById(R.id.indicator);
        edt_search = findViewById(R.id.edt_search);
        tv_profile = findViewById(R.id.tv_profile);
        tv_book_dr = findViewById(R.id.tv_book_dr);
        tv_your_consultation = findViewById(R.id.tv_your_consultation);
        tv_book_lab = findViewById(R.id.tv_book_lab);
        tv_ordr_medicine = findViewById(R.id.tv_ordr_medicine);
        tv_home_health = findViewById(R.id.tv_home_health);
        tv_health_record = findViewById(R.id.tv_health_record);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_term_n_cond = findViewById(R.id.tv_term_n_cond);
        tv_view_fullbody = findViewById(R.id.tv_view_fullbody);
        tv_view_radiology = findViewById(R.id.tv_view_radiology);
        tv_view_hospitals = findViewById(R.id.tv_view_hospitals);
        tv_reminder = findViewById(R.id.tv_reminder);
        tv_share_app = findViewById(R.id.tv_share_app);
        rltv_search = findViewById(R.id.rltv_search);
        rltv_lab = findViewById(R.id.rltv_lab);
        rltv_more = findViewById(R.id.rltv_more);
        rltv_recent = findViewById(R.id.rltv_recent);
        rltv_heath_record = findViewById(R.id.rltv_heath_record);
        rltv_home_care = findViewById(R.id.rltv_home_care);
        rltv_reminder = findViewById(R.id.rltv_reminder);
        rltv_article = findViewById(R.id.rltv_article);
        rltv_search_medical = findViewById(R.id.rltv_search_medical);
        rltv_partner_hosp = findViewById(R.id.rltv_partner_hosp);
        tv_lang = findViewById(R.id.tv_lang);
        tv_logout = findViewById(R.id.tv_logout);
        img_more_less = findViewById(R.id.img_more_less);
        lnyr_cat_sec = findViewById(R.id.lnyr_cat_sec);
        btn_upload = findViewById(R.id.btn_upload);
        home_blog_pager = findViewById(R.id.home_blog_pager);
        home_blog_indicator = findViewById(R.id.home_blog_indicator);


        home_main_indicator = findViewById(R.id.home_main_indicator);
        home_service_pager = findViewById(R.id.home_service_pager);
        home_service_indicator = findViewById(R.id.home_service_indicator);

        rclyr_recent = findViewById(R.id.rclyr_recent);
        rclyr_disease = findViewById(R.id.rclyr_disease);
        rclyr_test = findViewById(R.id.rclyr_test);
        rltv_dr = findViewById(R.id.rltv_dr);
        rclyr_full_checkup = findViewById(R.id.rclyr_full_checkup);
        rclyr_radiology_test = findViewById(R.id.rclyr_radiology_test);
        rclyr_partner_hospitals = findViewById(R.id.rclyr_partner_hospitals);

        tv_more_less = findViewById(R.id.tv_more_less);

        rltv_pharmacy = findViewById(R.id.rltv_pharmacy);
        img_home_health = findViewById(R.id.img_home_health);
        img_notification = findViewById(R.id.img_notification);
        tv_notification = findViewById(R.id.tv_notification);
        rltv_location = findViewById(R.id.rltv_location);
        tv_location = findViewById(R.id.tv_location);
        img_other = findViewById(R.id.img_other);
        refreshLayout=findViewById(R.id.refreshLayout);


        img_cart.setOnClickListener(this);
        img_drawer.setOnClickListener(this);
        tv_profile.setOnClickListener(this);
        tv_book_dr.setOnClickListener(this);
        tv_your_consultation.setOnClickListener(this);
        tv_book_lab.setOnClickListener(this);
        tv_ordr_medicine.setOnClickListener(this);
        tv_home_health.setOnClickListener(this);
        tv_health_record.setOnClickListener(this);
        tv_lang.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        tv_term_n_cond.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_view_fullbody.setOnClickListener(this);
        tv_view_radiology.setOnClickListener(this);
        tv_view_hospitals.setOnClickListener(this);
        img_notification.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
        rltv_location.setOnClickListener(this);

        lnyr_sehat_store.setOnClickListener(this);

        Log.d("djcjxjcjxv",Config.getUserid());


        rltv_dr.setOnClickListener(this);
        rltv_pharmacy.setOnClickListener(this);
        rltv_more.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        rltv_lab.setOnClickListener(this);
        rltv_home_care.setOnClickListener(this);
        rltv_heath_record.setOnClickListener(this);
        rltv_reminder.setOnClickListener(this);
        rltv_article.setOnClickListener(this);
        edt_search.setOnClickListener(this);
        rltv_search.setOnClickListener(this);
        tv_reminder.setOnClickListener(this);
        tv_share_app.setOnClickListener(this);

    }

    /**
     * Starts one repeating timer per slider (main, offer, service, blog), each first firing after
     * 3 s and then every 10 s, and wires each indicator to keep its page counter in step with
     * manual swipes. The arguments are the page counts of those four sliders.
     */
    private void init(int main_pages, int offer_pages, int service_pages, int blog_pages) {

        // Density converts the 3 dp indicator radius to pixels; at density 2.0, each radius
        // becomes 6 px.
        float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        home_service_indicator.setRadius(3 * density);
        indicator.setRadius(3 * density);
        home_main_indicator.setRadius(3 * density);
        home_blog_indicator.setRadius(3 * density);

        // Auto start of viewpager
        final Handler handler = new Handler();
        // The Handler is bound to the thread that calls init, the main thread when called from
        // onResponse. The Timer's background thread therefore posts page changes to it instead of
        // touching the pager itself.
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Wraps back to the first page once the counter reaches the page count; with 4 pages
                // the pager shows 0, 1, 2, 3, then 0 again. With none it stays at 0.
                if (currentPage >= main_pages) {
                    currentPage = 0;
                }
                // The index shown is the value before the increment, so the first tick, 3 s after
                // init, shows page 0 and leaves the counter at 1.
                home_main_pager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // The task runs on the Timer's own thread and only posts Update, so the pager change
        // happens on the Handler's thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 10000);

        // The offer, service and blog sliders repeat the main slider's scheme, each with its own
        // handler, runnable, counter and page count.
        final Handler handlerm = new Handler();
        final Runnable Updatem = new Runnable() {
            @Override
            public void run() {
                if (currentPagem >= offer_pages) {
                    currentPagem = 0;
                }
                offer_pager.setCurrentItem(currentPagem++, true);
            }
        };
        swipeTimerm = new Timer();
        swipeTimerm.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerm.post(Updatem);
            }
        }, 3000, 10000);

        final Handler handlerb = new Handler();
        final Runnable Updateb = new Runnable() {
            @Override
            public void run() {
                if (currentPageb >= service_pages) {
                    currentPageb = 0;
                }
                home_service_pager.setCurrentItem(currentPageb++, true);
            }
        };
        swipeTimerb = new Timer();
        swipeTimerb.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerb.post(Updateb);
            }
        }, 3000, 10000);

        final Handler handlerblog = new Handler();
        final Runnable Updateblog = new Runnable() {
            @Override
            public void run() {
                if (currentPageblog >= blog_pages) {
                    currentPageblog = 0;
                }
                home_blog_pager.setCurrentItem(currentPageblog++, true);
            }
        };
        swipeTimerblog = new Timer();
        swipeTimerblog.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerblog.post(Updateblog);
            }
        }, 3000, 10000);

        // The listeners go on the indicators, which relay page changes from their pagers after
        // setViewPager. Storing the selected position lets the next tick start from the page last
        // selected, whether by a swipe or by a timer.
        home_service_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPageb = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPagem = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        home_main_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        home_blog_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPageblog = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

    }

    /**
     * Sends four independent requests under one wait dialog. Their replies can return in any
     * order, and onResponse recognises each by its model type.
     */
    private void Load_Home_services() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Home_services(Config.getUserid(), "50", "2", lat, lng);
        rest.Full_Body_Check(Config.getUserid(), "1", "50", "2");
        rest.RadioLogy_Test(Config.getUserid(), "2", "50", "2");
        rest.Blog_List_Data(Config.getUserid(),"","50","2");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Every reply dismisses the dialog, so the first of the parallel replies closes it while
        // others may still be pending.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {

            // Versions are compared as decimals: a local "1.2" against a server "1.3" gives 1.2 <
            // 1.3 and opens the update dialog.
            if(response.body() instanceof App_Version_Model){
                App_Version_Model model=(App_Version_Model) response.body();
                if (model.getStatus()==200){

                    if (Double.parseDouble(version)<Double.parseDouble(model.getData().getVersion())){
                        showCustomDialog(context);
                    }

                }
            }

            /*GPS*/
            LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            // This GPS check runs on every successful reply of any type, not only on the version
            // or home-services replies.
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Not cancelable, so once shown, only the Settings button closes it; that button also
            // opens the system location settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("GPS is settings");
            builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
            builder.setPositiveButton("Settings", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            final AlertDialog alert = builder.create();

            // The dialog was only created, never shown, so dismissing it in the enabled case does
            // nothing. It is shown once, not for every response.
            if (gps_enabled) {
                alert.dismiss();
            } else if (!gps_asked) {
                gps_asked = true;
                alert.show();
            }
            /*GPS*/


            if (response.body() instanceof Home_Services_Model) {
                // From here on, the body's runtime class decides which section is filled. A reply
                // that matches none of the four models only writes log lines.
                Home_Services_Model model = (Home_Services_Model) response.body();

                // Any status other than 200 shows the server's message as a toast and leaves the
                // current content in place.
                if (model.getStatus() == 200) {
                    // The casts require the model's lists to be ArrayList instances. Each new
                    // adapter replaces the old one, so a refresh redraws the whole section.
                    main_slider_list = (ArrayList<Home_Services_Model.SlidertopBean>) model.getSlidertop();
                    home_main_pager.setAdapter(new TopImage_Adapter(Home_Activity.this, main_slider_list));
                    home_main_indicator.setViewPager(home_main_pager);
                    // The middle and bottom counts come from the same reply, so a main pager with
                    // an adapter means three of the four counts init needs are set.
                    NUM_PAGES_MAIN = main_slider_list.size();

                    recent_list = (ArrayList<Home_Services_Model.BookingBean>) model.getBooking();
                    recent_test_adapter = new Recent_Test_Adapter(this, recent_list);
                    rclyr_recent.setAdapter(recent_test_adapter);

                    // The recent-bookings row is hidden when empty and shown again when it fills.
                    if(recent_list.size()<=0){
                        rltv_recent.setVisibility(View.GONE);
                    }else{
                        rltv_recent.setVisibility(View.VISIBLE);
                    }

                    middle_slider_list = (ArrayList<Home_Services_Model.SlidermiddleBean>) model.getSlidermiddle();
                    offer_pager.setAdapter(new MiddleImage_Adapter(Home_Activity.this, middle_slider_list));
                    indicator.setViewPager(offer_pager);
                    NUM_PAGES_MIDDLE = middle_slider_list.size();

                    bottom_slider_list = (ArrayList<Home_Services_Model.SliderbottomBean>) model.getSliderbottom();
                    home_service_pager.setAdapter(new BottomImage_Adapter(Home_Activity.this, bottom_slider_list));
                    home_service_indicator.setViewPager(home_service_pager);
                    NUM_PAGES_BOTTOM = bottom_slider_list.size();

                    catgory_list = (ArrayList<Home_Services_Model.CategoryBean>) model.getCategory();
                    disease_adapter = new Disease_Adapter(this, catgory_list);
                    rclyr_disease.setAdapter(disease_adapter);


                    partner_hosp_list = (ArrayList<Home_Services_Model.HospitalsBean>) model.getHospitals();
                    partner_hospital_adapter = new Partner_Hospital_Adapter(this, partner_hosp_list);
                    rclyr_partner_hospitals.setAdapter(partner_hospital_adapter);

                    // Both banner images load through Glide, with the square logo as placeholder.
                    Utils.loadImageUsingGlidePlaceHolder(Home_Activity.this, model.getBottom1(), img_home_health, R.mipmap.square_logo);

                    Utils.loadImageUsingGlidePlaceHolder(Home_Activity.this, model.getBottom2(), img_other, R.mipmap.square_logo);
                    Log.d("asasasdfdjhfhsd", model.getMessage());
                } else {
                    Utils.showToast(Home_Activity.this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

            // Full-checkup and radiology replies fill their lists on status 200. Any other status
            // is ignored without a message.
            if (response.body() instanceof Full_Body_Model){
                Full_Body_Model model=(Full_Body_Model) response.body();

                if (model.getStatus()==200){
                    full_check_list=(ArrayList<Full_Body_Model.DataBean>) model.getData();
                    full_checkup_adapter=new Full_Checkup_Adapter(this,full_check_list);
                    rclyr_full_checkup.setAdapter(full_checkup_adapter);

                }

            }

            if (response.body() instanceof Radiology_Model){
                Radiology_Model model=(Radiology_Model) response.body();

                if (model.getStatus()==200){
                    radiology_test_list=(ArrayList<Radiology_Model.DataBean>) model.getData();
                    radiology_test_adapter=new Radiology_Test_Adapter(this,radiology_test_list);
                    rclyr_radiology_test.setAdapter(radiology_test_adapter);

                }

            }

            if (response.body() instanceof Blog_List_Model) {
                Blog_List_Model model = (Blog_List_Model) response.body();

                if (model.getStatus() == 200) {
                    blog_list = (ArrayList<Blog_List_Model.DataBean>) model.getData();
                    home_blog_pager.setAdapter(new Blog_Slider_Adapter(Home_Activity.this, blog_list));
                    home_blog_indicator.setViewPager(home_blog_pager);
                    // The blog count is the fourth value init needs, alongside the three set by
                    // the home-services reply.
                    NUM_PAGES_BLOG = blog_list.size();
                    Log.d("vndnkvn", model.getMessage());
                } else {
                    Utils.showToast(Home_Activity.this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

            // The slider timers start once, when the home services and the blogs have set the counts.
            if (!sliders_started && home_main_pager.getAdapter() != null && home_blog_pager.getAdapter() != null) {
                sliders_started = true;
                // Because the flag is set first, later replies never restart the timers, even when
                // a refresh changes the page counts.
                init(NUM_PAGES_MAIN, NUM_PAGES_MIDDLE, NUM_PAGES_BOTTOM, NUM_PAGES_BLOG);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Only the wait dialog is closed; no section changes and no message is shown. The dialog
        // closes even if other requests are still pending.
        rest.dismissProgressdialog();
    }

    /**
     * Builds and shows a non-cancelable update prompt: Not now closes this activity, and Update
     * opens the app's store page. The context must be an Activity, since it is cast to one to
     * change the window's soft-input mode.
     */
    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the dialog window settings below set its size and
        // placement.
        View dialog_view = inflater.inflate(R.layout.layout_update_app, null, false);
        tv_not_now=dialog_view.findViewById(R.id.tv_not_now);
        tv_update=dialog_view.findViewById(R.id.tv_update);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.setContentView(dialog_view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Full width and content height, centred, over the background from the transprent color
        // resource.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With back presses ignored by the dialog, finishing the activity is the only way
                // past the prompt without going to the store.
                finish();

            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: URI opens a store app. If none can handle it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    // The dialog is not dismissed, so it is still showing on return.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });

        dialog.show();
    }


    @Override
    public void onClick(View view) {

        // Drawer entries call toggleDrawer(); since they are only reached while the drawer is open,
        // this closes it before moving on.
        switch (view.getId()) {

            case R.id.img_cart:
                startActivity(new Intent(this, Cart_Activity.class));
                break;

            case R.id.img_drawer:

                // Name and number are read from Config each time the drawer opens, so the header
                // shows current values. The number is shown after the "Mob.: +91 " prefix.
                tv_user_name.setText(Config.getUserName());
                tv_user_mob.setText("Mob.: +91 "+Config.getContactNo());
                toggleDrawer();
                break;

            case R.id.img_notification:
                startActivity(new Intent(this, Inbox_Activity.class));
                break;

            case R.id.lnyr_sehat_store:
                startActivity(new Intent(this, Stores_Activity.class));
                break;

            // Tapping the search field opens the search screen instead of typing in place, the
            // same as tapping its container.
            case R.id.edt_search:
            case R.id.rltv_search:
                startActivity(new Intent(this, Search_Activity.class));
                break;

            case R.id.tv_profile:
                toggleDrawer();
                startActivity(new Intent(this, Profile_Activity.class));
                break;

            case R.id.rltv_dr:
                startActivity(new Intent(this, Speciality_Activity.class));
                break;

            case R.id.tv_book_dr:
                toggleDrawer();
                startActivity(new Intent(this, Speciality_Activity.class));
                break;

            case R.id.tv_your_consultation:
                toggleDrawer();
                startActivity(new Intent(this, Your_Booking_Activity.class));
                break;

            case R.id.rltv_lab:
                startActivity(new Intent(this, Labs_Activity.class));
                break;

            case R.id.tv_book_lab:
                toggleDrawer();
                startActivity(new Intent(this, Labs_Activity.class));
                break;

            // The pharmacy tile and the drawer's medicine entry open the same screen with the same
            // name and pid extras.
            case R.id.rltv_pharmacy:
                Intent pharmacy_intent = new Intent(this, Pharmacy_Detail_Activity.class);
                pharmacy_intent.putExtra("name", "Phar");
                pharmacy_intent.putExtra("pid", "50");

                startActivity(pharmacy_intent);
                break;

            case R.id.tv_ordr_medicine:
                toggleDrawer();
                Intent medicine_intent = new Intent(this, Pharmacy_Detail_Activity.class);
                medicine_intent.putExtra("name", "Phar");
                medicine_intent.putExtra("pid", "50");

                startActivity(medicine_intent);
                break;

            case R.id.rltv_home_care:
                startActivity(new Intent(this, Home_HealthActivity.class));
                break;

            case R.id.tv_home_health:
                toggleDrawer();
                startActivity(new Intent(this, Home_HealthActivity.class));
                break;

            case R.id.tv_health_record:
                toggleDrawer();
                startActivity(new Intent(this, Health_Record_Activity.class));
                break;

            case R.id.tv_lang:
                toggleDrawer();
                startActivity(new Intent(this, Select_Lang_Activity.class));
                break;

            case R.id.tv_privacy_policy:
                toggleDrawer();
                Intent privacy_intent=new Intent(this, CMS_Activity.class);
                privacy_intent.putExtra("cms","privacy");
                startActivity(privacy_intent);
                break;

            case R.id.tv_about_us:
                toggleDrawer();
                Intent about_intent=new Intent(this, CMS_Activity.class);
                about_intent.putExtra("cms","about");
                startActivity(about_intent);
                break;

            case R.id.tv_term_n_cond:
                toggleDrawer();
                Intent terms_intent=new Intent(this, CMS_Activity.class);
                terms_intent.putExtra("cms","terms");
                startActivity(terms_intent);
                break;

            case R.id.tv_logout:
                toggleDrawer();
                // Ending the session is left entirely to Utils.logoutUser.
                Utils.logoutUser(Home_Activity.this);
                break;
            case R.id.tv_share_app:
                toggleDrawer();

                try {
                    // The shared text is a newline, the share message, a blank line, then the
                    // store link built from this package name. Any exception while sharing is
                    // swallowed.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String sAux = "\n" + getResources().getString(R.string.share_msg) + "\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    // sharing is optional; ignore a missing chooser
                }

                break;

            case R.id.rltv_reminder:
                startActivity(new Intent(this, Reminder_Activity.class));
                break;

            case R.id.tv_notification:
                toggleDrawer();
                startActivity(new Intent(this, Inbox_Activity.class));
                break;

            // The three view-all links open one screen and differ only in the page extra they
            // pass.
            case R.id.tv_view_fullbody:
                Intent int_fl=new Intent(this, Common3in1_Activity.class);
                int_fl.putExtra("page","Full Body Health CheckUp");
                startActivity(int_fl);
                break;

            case R.id.tv_view_radiology:
                Intent int_rl=new Intent(this, Common3in1_Activity.class);
                int_rl.putExtra("page","Radiology Tests");
                startActivity(int_rl);
                break;

            case R.id.tv_view_hospitals:
                Intent int_ph=new Intent(this, Common3in1_Activity.class);
                int_ph.putExtra("page","Partner Hospitals");
                startActivity(int_ph);
                break;

            case R.id.rltv_heath_record:
                startActivity(new Intent(this, Health_Record_Activity.class));
                break;

            case R.id.tv_reminder:
                toggleDrawer();
                startActivity(new Intent(this, Reminder_Activity.class));
                break;

            case R.id.rltv_article:
                startActivity(new Intent(this, Artical_Activity.class));
                break;

            case R.id.rltv_location:
               // The picker starts at the current coordinates when they are known. Its result
               // returns to onActivityResult under request code 100.
               VanillaPlacePicker.Builder picker = new VanillaPlacePicker.Builder(this);
               if (!lat.isEmpty()) {
                   picker.withLocation(Double.parseDouble(lat),Double.parseDouble(lng));
               }
               startActivityForResult(picker
                        .with(PickerType.MAP_WITH_AUTO_COMPLETE)
                        .setMapType(MapType.NORMAL)
                       .setPickerLanguage(PickerLanguage.ENGLISH)
                       .enableShowMapAfterSearchResult(true)
                        .build(), 100);
                break;

            case R.id.rltv_more:

                // Toggles the extra category section. The label and arrow follow the section's
                // visibility, so a second tap reverses the first.
                if (lnyr_cat_sec.getVisibility() == View.VISIBLE) {
                    tv_more_less.setText("More");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    lnyr_cat_sec.setVisibility(View.GONE);
                } else {
                    tv_more_less.setText("Less");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                    lnyr_cat_sec.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_upload:

                Intent upload_intent=new Intent(this, Upload_Prescription_Activity.class);
                upload_intent.putExtra("page","home");

                startActivity(upload_intent);
                break;

        }

    }

    /**
     * Static, so it can be called without an instance. It acts on the drawer stored by the latest
     * initViews, so a screen must have been created first. Opens the left drawer when it is closed
     * and closes it when it is open.
     */
    public static void toggleDrawer() {
        if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            drawer_layout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * GPSTracker calls this with a new fix. When GPS can be used, the label and stored coordinates
     * are updated as in onCreate; otherwise GPSTracker shows its settings alert. It reads the gps
     * field, set when the tracker was created.
     */
    @Override
    public void onUserLocationChanged(Location location) {
        mLastLocation = location;
        if (gps.canGetLocation()) {
            // Each coordinate passes through a string and back before the address lookup, yielding
            // the same double as the fix.
            tv_location.setText(Utils.getAddressLine(context, Double.parseDouble(mLastLocation.getLatitude() + ""), Double.parseDouble(mLastLocation.getLongitude() + "")));
            lat = mLastLocation.getLatitude() + "";
            lng = mLastLocation.getLongitude() + "";
            SessionManager.setLast_Lat(getApplicationContext(), mLastLocation.getLatitude() + "");
            SessionManager.setLast_Lng(getApplicationContext(), mLastLocation.getLongitude() + "");
            Config.setLati(mLastLocation.getLatitude() + "");
            Config.setLng(mLastLocation.getLongitude() + "");

        } else {
            gps.showSettingsAlert();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // Request code 100 is the place picker started from rltv_location.
            case 100:
                // A cancelled picker or a missing result intent leaves the location and content
                // unchanged.
                if (resultCode == RESULT_OK && intent != null) {

                    // The address text and the coordinates are applied separately: a place without
                    // a formatted address still updates the coordinates.
                    VanillaAddress address = VanillaPlacePicker.Companion.onActivityResult(intent);

                    if (address.getFormattedAddress() != null) {
                        tv_location.setText(address.getFormattedAddress());
                    }
                    // Only the home services request is refreshed for the picked place; a later
                    // refresh or picker launch uses it too.
                    if (address.getLatitude()!=null) {
                        lat = address.getLatitude() + "";
                        lng = address.getLongitude() + "";
                        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                        rest.Home_services(Config.getUserid(), "50", "2", address.getLatitude()+"", address.getLongitude()+"");
                        SessionManager.setLast_Lat(getApplicationContext(), address.getLatitude() + "");
                        SessionManager.setLast_Lng(getApplicationContext(),  address.getLongitude()+ "");
                        // Config receives the same values as SessionManager, matching what
                        // onCreate and onUserLocationChanged store.
                        Config.setLati( String.valueOf(Objects.requireNonNull(address.getLatitude())) + "");
                        Config.setLng(String.valueOf(Objects.requireNonNull(address.getLongitude())) + "");
                    }
                }
                break;
        }

    }

}
