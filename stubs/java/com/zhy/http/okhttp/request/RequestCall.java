// Stand-in for the unserved okhttputils library: runs one request on the shared client and hands the result to a Callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** parseNetworkResponse runs on the network thread; onResponse/onError on the main thread. */
    public <T> void execute(final Callback<T> callback) {
        call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e, callback);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    final T result = callback.parseNetworkResponse(response);
                    if (c.isCanceled()) return;
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    fail(c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Call c, final Exception e, final Callback<?> callback) {
        // A call the caller cancelled reports nothing.
        if (c.isCanceled()) return;
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
