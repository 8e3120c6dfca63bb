/*
 * A share button view. A tap asks the server how many articles the user has shared so far. It then
 * opens the share sheet for the article given to init, with text that uses that count plus one,
 * and posts to the same endpoint to record the new share. canShare blocks a second tap while a
 * request is in flight: it is cleared before the GET and set again on every outcome. Network
 * callbacks run off the main thread, so each UI change is posted through runOnUiThread. The view's
 * context must be an Activity, because it is cast for the dialog, the UI posts and the share call.
 */
package com.syvaria.articlelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.util.UserData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import privanor.Bean.User;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class ArticleShareBtn extends LinearLayout
{
    /**
     * Last count read from the server. It is 0 until the first successful fetch, and getCount
     * returns it.
     */
    private int count;
    private String ident, url;
    private ImageView shareBtn;
    /**
     * True while no count request is pending. It is read and written only on the main thread.
     */
    private boolean canShare = true;
    private LoadingDialog loadingDialog;
    private Article article;

    public ArticleShareBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_share_btn, this);

        initView();
        initListener();
    }

    public void init(Article article)
    {
        // A null article is ignored, and any earlier article and ident stay in place.
        if (article != null)
        {
            this.ident = article.getIdent();
            this.article = article;
        }
    }

    private void initView()
    {
        shareBtn = (ImageView) findViewById(R.id.article_share_btn_share_btn);
        loadingDialog = new LoadingDialog((Activity) getContext());
    }

    private void initListener()
    {
        shareBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // While a request is pending, a tap shows a toast and does not start another
                    // request.
                    if (canShare)
                    {
                        getCountAndShare();
                    }
                    else
                        Toast.makeText(getContext(), "数据获取中，请稍后", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    LogUtil.log("shareBtn Exception!");
                }
            }
        });
    }

    private void getCountAndShare()
    {
        // Cleared before any network work, so a quick second tap is rejected.
        canShare = false;
        int userid = 0;
        String key = "";
        try
        {
            // When no user is stored, getUser returns null and the exception skips the key line.
            // The request is then sent with userid 0 and an empty key.
            userid = UserData.getUser().getId();
            key = UserData.getKey();
        }
        catch (Exception e)
        {
            LogUtil.log("getCountAndShare Exception");
        }
        loadingDialog.show();
        // This GET and the POST in addArticleCount use the same path. The GET reads the count and
        // the POST adds to it.
        OkHttpHandler.get().url("http://api.example/ApiService").tier("share")
                .tier("user").tier(userid).tier("type").tier("article").tier("count")
                .addParam("key", key).build().execute(new Callback()
        {
            // Runs on the OkHttp thread. The dialog is hidden, the button re-enabled and the toast
            // shown on the UI thread.
            @Override
            public void onFailure(Call call, IOException e)
            {
                ((Activity) getContext()).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LogUtil.log("getCountAndShare onFailure");
                        loadingDialog.miss();
                        canShare = true;
                        Toast.makeText(getContext(), getResources().getString(R.string.no_net_connect),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (response.isSuccessful())
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The body must have the shape {"result":{"data":n}}. Otherwise a
                        // JSONException is thrown and handled by the catch below.
                        count = jsonObject.getJSONObject("result").getInt("data");

                        ((Activity) getContext()).runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Adds one for the share being made now: if the server returns 4,
                                // the text shows 5.
                                share(count + 1);
                                loadingDialog.miss();
                                canShare = true;
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        ((Activity) getContext()).runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LogUtil.log("getCountAndShare Exception");
                                loadingDialog.miss();
                                canShare = true;
                            }
                        });
                    }
                }
                else
                {
                    // The failed response is closed here. On the success path, reading string()
                    // consumes the body.
                    response.close();
                    ((Activity) getContext()).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            LogUtil.log("getCountAndShare onResponse");
                            loadingDialog.miss();
                            canShare = true;
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void share(int count)
    {
        // No share happens unless init received an article.
        if (ident == null || article == null)
        {
            Toast.makeText(getContext(), "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String title = "裤兜语文，作文神器！我欣赏了第" + count + "篇佳作《" + article.getTitle() + "》。快来围观吧！";
        String msg = "我已经赏析了" + count + "篇佳作，你还等什么呢？搜作文，就用裤兜语文！赶快下载吧！";
        url = "http://api.example/ApiService/article/article.jsp?ident=" + ident;
        if (title == null || msg == null)
        {
            return;
        }
        // The share is recorded before the share sheet opens, whether or not the user completes
        // it.
        addArticleCount();
        String imgUrl = "http://img.example/resource/article_student.jpg";
        new ShareUtil().shareAllPlatform((Activity) getContext(), url, title, msg, imgUrl);
    }

    private void addArticleCount()
    {
        User user = UserData.getUser();
        // Without a stored user, nothing is posted.
        if (user == null)
        {
            LogUtil.log("addArticleCount no user");
            return;
        }
        OkHttpHandler.post().url("http://api.example/ApiService").tier("share")
                .tier("user").tier(user.getId()).tier("type").tier("article")
                .tier("count").addParam("key", UserData.getKey())
                .build().execute(new Callback()
        {
            // Failures are only logged. The count is not retried and count is not changed.
            @Override
            public void onFailure(Call call, IOException e)
            {
                LogUtil.log("onActivityResult onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (response.isSuccessful())
                {
                    LogUtil.log("onActivityResult isSuccessful");
                }
                else
                {
                    LogUtil.log("onActivityResult onResponse");
                }
                // The response is closed in both branches because its body is never read.
                response.close();
            }
        });
    }

    /**
     * Returns the raw server value, without the one added for the share text.
     */
    public int getCount()
    {
        return count;
    }
}
