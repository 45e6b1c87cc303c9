package com.TalviTro.Rest;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {
    private static RestService restService;

    /**
     * One service for the whole app, built on first use. The Java system property rest.base_url,
     * when set, replaces Rest.BASE_URL. Callbacks run on the main thread, as they touch views.
     */
    public static RestService getAdapter() {
        // Built once; later calls return the same instance.
        if (restService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Rest.LoggingInterceptor())
                    .build();
            restService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("rest.base_url", Rest.BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(RestService.class);
        }
        return restService;
    }
}
