/*
 * A toggle icon that shows whether the current user has collected an article on the server, and
 * changes it. The constructor inflates the layout, reads the user id and key from UserData, and
 * wires the click. init(Article) then asks the server for the current status. A click sends a POST
 * to collect or a DELETE to uncollect, chosen by the state field, and the icon and state change
 * only after a successful reply. Network callbacks return to the UI thread through runOnUiThread,
 * so the hosting context must be an Activity.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.util.UserData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Bean.User;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

public class CollectionBtn extends LinearLayout{

    /**
     * Mirrors the server status. COLLECT means the article is collected, so the next click removes
     * it; UNCOLLECT means the next click adds it.
     */
    private enum State{
        COLLECT,
        UNCOLLECT
    }

    private ImageView collectBtn;

    private State state;

    private Drawable collectDrawable;
    private Drawable unCollectDrawalbe;

    /**
     * ident comes from the article in init, and userid and key come from UserData in initData.
     * userid stays 0 when no user is stored, and key stays null when no key is stored; a null key
     * blocks both the status check and every click.
     */
    private String ident;
    private int userid;
    private String key;

    private Article article;

    /**
     * Inflation must come before initView so the ImageView exists, and initData must run before a
     * click can read state, ident and key.
     */
    public CollectionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.collection_btn, this);

        initView();

        initData();

        initListener();
    }

    /**
     * A null article is ignored. Otherwise the article and its ident are kept even when the status
     * query is skipped because ident or key is missing.
     */
    public void init(Article article){
        if(article != null){
            this.article = article;

            ident = article.getIdent();

            if(ident == null || key == null){
                return;
            }

            // 检查是否收藏文章
            OkHttpHandler.get()
                    .url("http://api.example/ApiService")
                    .tier("article")
                    .tier(ident)
                    .tier("user")
                    .tier(userid)
                    .tier("collect")
                    .addParam("key", key)
                    .build()
                    .execute(new Callback() {
                        // Runs off the UI thread, so the toast is posted through the Activity; the
                        // icon keeps whatever state it had.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "获取收藏数据失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a successful reply is parsed. Any other reply just closes its
                            // body and logs, leaving the icon unchanged.
                            if(response.isSuccessful()){
                                try {
                                    // The reply is read as an object under "result", and the
                                    // article counts as collected when that object has a "data"
                                    // key at all, whatever its value. A reply without "result"
                                    // throws JSONException, which is only logged.
                                    final JSONObject json = (new JSONObject(response.body().string())).getJSONObject("result");
                                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(json.has("data")){
                                                collectState();
                                            }else{
                                                unCollectState();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    LogUtil.log("CollectionBtn JSONException!");
                                }
                            }else{
                                response.body().close();
                                LogUtil.log("CollectionBtn onResponse！");
                            }
                        }
                    });
        }
    }

    private void initView(){
        collectBtn = (ImageView)findViewById(R.id.collection_btn_collect_btn);
    }

    /**
     * State starts as UNCOLLECT, but no image is set here, so the layout's own image shows until a
     * status reply calls collectState or unCollectState.
     */
    private void initData(){
        state = State.UNCOLLECT;

        collectDrawable = getResources().getDrawable(R.drawable.collected_img);
        unCollectDrawalbe = getResources().getDrawable(R.drawable.essay_detail_collect);

        User user = UserData.getUser();
        if(user != null){
            userid = user.getId();
        }

        if(UserData.getKey() != null){
            key = UserData.getKey();
        }
    }

    /**
     * collectState and unCollectState keep the state field and the icon in step. They touch the
     * ImageView, so they must run on the UI thread.
     */
    private void collectState(){
        state = State.COLLECT;
        collectBtn.setImageDrawable(collectDrawable);
    }

    private void unCollectState(){
        state = State.UNCOLLECT;
        collectBtn.setImageDrawable(unCollectDrawalbe);
    }

    private void initListener(){
        collectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are refused with a toast until init has supplied an ident and UserData
                // has supplied a key.
                if(ident == null || key == null){
                    Toast.makeText(getContext(), "数据获取错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request is chosen from the current state, and state changes only when the
                // server replies successfully, not on the click itself.
                switch (state){
                    case UNCOLLECT:
                        postCollect();
                        break;

                    case COLLECT:
                        deleteCollect();
                        break;
                }
            }
        });
    }

    /**
     * POSTs along the same article/ident/user/userid/collect tier sequence as the status check,
     * with key as a parameter.
     */
    private void postCollect(){
        OkHttpHandler.post()
                .url("http://api.example/ApiService")
                .tier("article")
                .tier(ident)
                .tier("user")
                .tier(userid)
                .tier("collect")
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is not needed, so it is closed before the status check to
                        // release the connection.
                        response.body().close();
                        if(response.isSuccessful()){
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    collectState();
                                    Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else{
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "收藏失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    private void deleteCollect(){
        // This request goes through OkHttpUtils, so the same article/ident/user/userid/collect
        // sequence and the key query are concatenated by hand.
        String url = "http://api.example/ApiService/article/" + ident + "/user/" + userid + "/collect?key=" + key;
        OkHttpUtils.delete()
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        if(response.isSuccessful()){
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    unCollectState();
                                    Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else{
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    collectState();
                                    Toast.makeText(getContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.log("onError!");
                    }

                    @Override
                    public void onResponse(Object response) {
                        LogUtil.log("onResponse!");
                    }
                });
    }
}
