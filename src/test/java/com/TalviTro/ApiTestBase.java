package com.TalviTro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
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
    /**
     * Static, so every test class in this sandbox shares one server; it is started lazily by the
     * first test's setup.
     */
    protected static ApiServer api;

    @Before
    public void resetApi() throws Exception {
        if (api == null) {
            // Port 0 takes any free port. The base URL is set right after start and before any
            // activity of a test runs, so requests go to this server.
            api = ApiServer.start(0);
            System.setProperty("rest.base_url", api.baseUrl());
        }
        // Runs before every test, so bookings and seed edits made by one test are gone in the
        // next.
        api.reset();
    }

    /**
     * Lets answers still on their way land in this test: the main looper stays idle for 250 ms
     * before the next test starts, so no callback of this one runs in the next one's setup.
     */
    @After
    public void settle() throws InterruptedException {
        // Ends only after five idle checks in a row, 50 ms apart. A busy check sets the count back
        // to 0, so late answers keep extending the wait, with no upper bound.
        for (int quiet = 0; quiet < 5; Thread.sleep(50)) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the stand-in holds now: the seed catalogue and each customer's cart, orders, bookings, records ... */
    protected static State state() {
        return api.state();
    }

    /** Runs the main looper until the condition holds (answers land there from OkHttp's threads), 10 s at most. */
    protected static void idleUntil(BooleanSupplier done) {
        // Deadline of 10 s from now. Each poll idles the looper and then sleeps 10 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop, so work queued by the last answer runs before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the condition", done.getAsBoolean());
    }

    /**
     * Waits until the latest activity started is of this class (starts are recorded app-wide, last
     * first, and may follow an answer), then starts it.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeks only, so a start of another class stays recorded and the wait goes on.
        idleUntil(() -> {
            Intent latest = shadowOf(from).peekNextStartedActivity();
            return latest != null && latest.getComponent() != null && type.getName().equals(latest.getComponent().getClassName());
        });
        // Takes the intent off the record and starts the activity from it, so its extras reach the
        // new screen.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
