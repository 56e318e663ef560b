package net.bratavia.laserappraiser.shared;

import net.bratavia.laserappraiser.shared.retrofit.LAService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LAServiceHelper {

    /**
     * Builds a new client and service on every call. Retrofit rejects a base URL whose path does
     * not end in "/".
     */
    public static LAService createLAService(String baseUrl) {
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(LAService.class);
    }
}
