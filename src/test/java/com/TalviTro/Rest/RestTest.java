/*
 * With no active network, a Rest request shows the "Internet Not available" alert, and neither
 * onResponse nor onFailure runs.
 */
package com.TalviTro.Rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.TalviTro.ApiTestBase;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestTest extends ApiTestBase {

    @Test
    public void withoutNetworkARequestShowsTheAlertAndNeverCallsBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting the active network info to null is how the connectivity check is made to see no
        // connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AtomicBoolean called = new AtomicBoolean();
        Rest rest = new Rest(activity, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                called.set(true);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                called.set(true);
            }
        });

        rest.Dr_Specialization("1", "50", "2");
        // Nothing ever signals completion here, so idleUntil cannot be used. Instead the main
        // looper is idled 50 times with 10 ms sleeps, about half a second, giving a late callback
        // time to arrive before the test asserts it never did.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("Internet Not available",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!called.get());
    }
}
