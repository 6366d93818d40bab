/*
 * Singleton that builds the Retrofit service on first use and caches it. Both the instance and the
 * service are created under synchronization.
 */
package com.garrora.universalthingssystem.http;

import android.content.Context;

import com.garrora.universalthingssystem.app.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 以 Constant.BASE_URL 构建 RetrofitService；clear() 之后下次 getServer() 按新的地址重建。
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private RetrofitService mServer;

    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public synchronized RetrofitService getServer() {
        // BASE_URL is read only here, so a changed address matters only after clear(). Retrofit
        // rejects a base URL that does not end in a slash.
        if (mServer == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Gson turns JSON replies into the entity classes, and the RxJava2 adapter lets
            // service methods return reactive types.
            mServer = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return mServer;
    }

    public synchronized void clear() {
        mServer = null;
    }
}
