/*
 * Runs a built OkHttp request through one shared client, in one of three ways: with a raw
 * callback, as a blocking call, or with a text callback that can use a disk cache. With the text
 * callback on a cacheable GET, the stored body for the same URL is delivered first, on the
 * caller's thread. The network body is then delivered on OkHttp's callback thread and written back
 * to the cache.
 */
package privanor.Util.http;

import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import privanor.Tinker.util.SampleApplicationContext;
import privanor.Util.CacheUtil;
import privanor.Util.view.LogUtil;

public class OkHttpExecuter {

    /**
     * The client is static, so every executer shares one client, its connection pool and the
     * ApiServiceRedirect interceptor.
     */
    private static OkHttpClient okHttpClient=new OkHttpClient.Builder().addInterceptor(new ApiServiceRedirect()).build();
    private Request request;
    /**
     * Created on the first cache read or write, and shared by all instances.
     */
    private static CacheUtil cacheUtil;
    private boolean cache=false;


    public OkHttpExecuter(Request request) {
        this.request = request;
    }

    public void execute(Callback callback){
        okHttpClient.newCall(request).enqueue(callback);
    }
    public Response execute() throws Exception{
        return okHttpClient.newCall(request).execute();
    }
    /**
     * callBack can run twice, once from the cache and once from the network, so it must handle
     * being called again.
     */
    public void execute(final SucCallBack callBack){
        if(isCache()){
            String data=readCache(request.url().toString());
            if(data!=null){
                callBack.Do(data);
            }
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads and closes the body, so the body can be read only once here.
                    String data=response.body().string();




                    callBack.Do(data);
                    // The cache is written only after Do returns, so an exception thrown in Do
                    // skips the write.
                    if(isCache()){
                        writeCache(request.url().toString(),data);
                    }


                }else{
                    response.close();
                }


            }
        });
    }

    public boolean isCache(){

        return cache&&request!=null&&request.method().equals("GET");
    }

    public void cache(boolean cache){
        this.cache=cache;
    }

    private String readCache(String url){
        if(url==null){
            return null;
        }
        try {
            if(cacheUtil==null){
                cacheUtil=new CacheUtil(SampleApplicationContext.application,"get_cache");
            }
            // The key is the MD5 of the whole URL with its query, so each parameter set gets its
            // own entry.
            String key= MD5Tools.getMD5String(url.getBytes());

            String data=cacheUtil.get(key);

            LogUtil.log("获取缓存:"+data);
            return data;
        }catch (Exception e){
            return null;
        }
    }

    private boolean writeCache(String url,String data){
        if(url==null||data==null){
            return false;
        }
        try {
            if(cacheUtil==null){
                cacheUtil=new CacheUtil(SampleApplicationContext.application,"get_cache");
            }
            String key=MD5Tools.getMD5String(url.getBytes());

            cacheUtil.put(key,data);
            LogUtil.log("写入缓存:url "+url+" key "+key+" data "+data);

            return true;
        }catch (Exception e){
            return false;
        }
    }

}
