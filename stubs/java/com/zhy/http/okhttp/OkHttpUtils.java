// Stand-in for the unserved okhttputils library (com.zhy:okhttputils, API before 2.6) on the real okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;
import privanor.Util.http.ApiServiceRedirect;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler delivery;

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpRequestBuilder delete() {
        return new OkHttpRequestBuilder("DELETE");
    }

    /** The shared client; /ApiService requests follow the server address setting. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new ApiServiceRedirect()).build();
        }
        return client;
    }

    /** Callbacks reach the caller on the Android main thread. */
    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
