/*
 * Builds a POST request that sends the parameters as a UTFBody form body, adds the shared headers,
 * and wraps the request in an OkHttpExecuter.
 */
package privanor.Util.http;

import java.util.Map;

import okhttp3.Request;

public class PostBuilder extends RequestBuilder{
    @Override
    public RequestBuilder addParam(String key, String value) {
        // A pair with a null key or value is skipped, and unlike in GetBuilder, pairs are not
        // logged.
        if(key!=null&&value!=null) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    public RequestBuilder url(String url) {
        this.url=url;
        return this;
    }

    @Override
    public RequestBuilder version(String version) {
        this.version=version;
        return this;
    }

    @Override
    public OkHttpExecuter build() {
        UTFBody.Builder UTFbuilder=new UTFBody.Builder();
        // Each stored pair goes into the body in HashMap iteration order, which is unspecified.
        for(String key:params.keySet()){
            UTFbuilder.add(key,params.get(key));
        }
        UTFBody utfBody = UTFbuilder.build();

        Request.Builder builder=new Request.Builder().url(url).post(utfBody);
        addHeader(builder);
        Request request=builder.build();
        return new OkHttpExecuter(request);
    }

    @Override
    public RequestBuilder params(Map<String , String>params) {
        return null;
    }
}
