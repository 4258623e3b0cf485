/*
 * Builds the Retrofit instance from WebUrls.getBaseUrl() with a Gson converter, which maps JSON
 * replies to JsonObject or model types.
 */
package com.renralor.MeetNepali.webutility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfig {
    static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Creates a new instance on every call, so the base URL is read afresh each time.
     */
    public static Retrofit getRetrofit() {

        return new Retrofit.Builder()
                .baseUrl(WebUrls.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
