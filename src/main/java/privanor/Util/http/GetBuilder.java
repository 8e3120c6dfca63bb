/*
 * Builds a GET request by appending the parameters to the URL as a query string, then wraps the
 * request in an OkHttpExecuter.
 */
package privanor.Util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;

import privanor.Util.view.LogUtil;

public class GetBuilder extends RequestBuilder{
    private boolean cache;

    @Override
    public RequestBuilder addParam(String key, String value) {
        // A pair with a null key or value is dropped, and a repeated key overwrites the earlier
        // value.
        if(key!=null&&value!=null){
            LogUtil.log(key+":"+value);
            params.put(key,value);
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
        // Example: url "base" with param k = "a b" gives "base?k=a+b&". Keys go in as given,
        // values pass through URLEncoder, and HashMap order is unspecified.
        StringBuffer urlBuffer=new StringBuffer();
        urlBuffer.append("?");
        for(String key:params.keySet()){
            urlBuffer.append(key);
            urlBuffer.append("=");
            urlBuffer.append(encode(params.get(key)));
            urlBuffer.append("&");
        }
        // The query is appended to the url field itself, so the builder's url is changed after
        // build.
        url+=urlBuffer.toString();
        Request.Builder builder=new Request.Builder().url(url).get();
        addHeader(builder);
        Request request=builder.build();
        LogUtil.log(url);
        return new OkHttpExecuter(request);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public RequestBuilder params(Map<String , String>params) {
        return null;
    }
}
