/*
 * Calls Rest.Dr_Specialization directly with a bare activity and a callback. It waits until the
 * callback stores either the response body or the failure, then checks that the category names
 * arrive in the same order as the seed's "specialities".
 */
package com.TalviTro.Rest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.TalviTro.ApiTestBase;
import com.TalviTro.Models.Speciality_Model;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestStandInTest extends ApiTestBase {

    @Test
    public void specialitiesArriveAsTheScreenReadsThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AtomicReference makes the callback's write visible to the waiting test, whichever
        // thread runs the callback.
        AtomicReference<Object> body = new AtomicReference<>();
        new Rest(activity, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Storing the failure also ends the wait. The cast below then throws
                // ClassCastException instead of the test hanging.
                body.set(t);
            }
        }).Dr_Specialization("1", "50", "2");

        idleUntil(() -> body.get() != null);

        Speciality_Model model = (Speciality_Model) body.get();
        assertEquals(200, model.getStatus());
        List<String> expected = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement e : state().seed.getAsJsonArray("specialities")) {
            expected.add(e.getAsJsonObject().get("name").getAsString());
        }
        for (Speciality_Model.CategoryBean c : model.getCategory()) {
            names.add(c.getName());
        }
        // List equality compares order as well as names, so a reordered response fails.
        assertEquals(expected, names);
    }
}
