/*
 * Holds the URL, the optional version and the parameters shared by GetBuilder and PostBuilder, and
 * supplies path appending and the common headers.
 */
package privanor.Util.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import privanor.Util.device.Version;
import privanor.Util.view.LogUtil;

public abstract class RequestBuilder {
    protected static final String VERSION="version";
    protected static final String APP_VERSION="app-version";
    protected static final String PLATFORM="platform";

    protected String url;
    protected String version;
    protected Map<String,String> params=new HashMap<String,String>();


    public abstract RequestBuilder addParam(String key,String value);
    public abstract RequestBuilder url(String url);
    public abstract RequestBuilder version(String version);
    public abstract OkHttpExecuter build();
    public abstract RequestBuilder params(Map<String , String>params);

    /**
     * Appends a path segment: with url "base", tier("user").tier(7) gives "base/user/7". Call
     * url() first, since a null url turns into "null/user".
     */
    public RequestBuilder tier(String tierUrl){
        url+="/"+tierUrl;
        return this;
    }

    public RequestBuilder tier(int id){
        url+="/"+id;
        return this;
    }


    protected void addHeader(Request.Builder builder){
        try {
            // The version header is sent only when a version is set; app-version is 3200 and
            // platform is android.
            if(version!=null){
                builder.addHeader(VERSION,version);
            }
            builder.addHeader(APP_VERSION,Version.VERSION_CODE+"");
            builder.addHeader(PLATFORM,"android");
        }catch (Exception e){
            LogUtil.log("添加header失败");
        }
    }

}
