// Stand-in for the unserved okhttputils library: builds a GET or DELETE request for a URL.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class OkHttpRequestBuilder {
    private final String method;
    private String url;

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).method(method, null).build());
    }
}
