package com.TalviTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;
import standin.State;

/**
 * Base of the tests that talk to the API stand-in: one server per sandbox on a free port, with
 * rest.base_url pointed at it, and a fresh copy of the seed state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected static ApiServer api;

    @Before
    public void resetApi() throws Exception {
        if (api == null) {
            api = ApiServer.start(0);
            System.setProperty("rest.base_url", api.baseUrl());
        }
        api.reset();
    }

    /** What the stand-in holds now: the seed catalogue and each customer's cart, orders, bookings, records ... */
    protected static State state() {
        return api.state();
    }

    /** Runs the main looper until the condition holds (answers land there from OkHttp's threads), 10 s at most. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the condition", done.getAsBoolean());
    }

    /** Starts the activity that `from` started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
