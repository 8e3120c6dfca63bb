/*
 * Lets the signed-in user write and publish a comment on one article. The constructor inflates the
 * layout, reads the user and key from UserData, shows the user's name and photo, and wires the
 * listeners. init must then supply the article so its ident is known; until then publishing is
 * refused. Pressing the publish view checks the trimmed text and posts it over HTTP. On success a
 * CommentEvent carrying the new comment goes out on the default EventBus so a subscribed list can
 * show it, and the soft keyboard is hidden.
 */
package com.syvaria.articlelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleComment;
import com.syvaria.articlelibrary.event.CommentEvent;
import com.syvaria.articlelibrary.util.UserData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.User;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;
import privanor.customview.SoftKeyBord;

public class EssayDetailCommentUser extends LinearLayout {

    private TextView userName;
    private SimpleDraweeView photo;
    private EditText editText;
    private TextView textNumber;
    private CheckBox checkBox;
    private TextView faBu;

    /**
     * Trimmed text from the last publish press; the success callback reads it again to build the
     * local comment, so it has to stay unchanged until the reply arrives.
     */
    private String sContent;
    private User user;
    /**
     * Stays -1 when UserData has no user, and the click handler then refuses to post.
     */
    private int userid = -1;

    private String key;
    private String ident;

    private Article article;


    public EssayDetailCommentUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.essay_detail_comment_user,this);
        userName = (TextView) findViewById(R.id.essay_detail_comment_user_user_name);
        photo = (SimpleDraweeView) findViewById(R.id.essay_detail_comment_user_user_photo);
        editText = (EditText) findViewById(R.id.essay_detail_comment_user_edit_text);
        editText.clearFocus();
        textNumber = (TextView) findViewById(R.id.essay_detail_comment_user_text_number);
        checkBox = (CheckBox) findViewById(R.id.essay_detail_comment_user_check_box);
        faBu = (TextView) findViewById(R.id.essay_detail_comment_user_fabu);
        // Order matters: initData loads user, key and userid before show and the click handler
        // read them.
        initData();
        show();
        initListener();
    }

    /**
     * Must be called before publishing can succeed. A null article leaves ident as it was, so an
     * ident from an earlier call is kept.
     */
    public void init(Article article){
        this.article = article;
        if (article !=null) {
            ident = this.article.getIdent();
        }
    }

    /**
     * User and key are read once, at construction, so a later change in UserData is not seen by
     * this instance. When there is no key, a literal placeholder takes its place, so the request
     * always carries a key parameter.
     */
    private void initData(){
        this.user = UserData.getUser();
        this.key = UserData.getKey();
        if (user!=null){
            userid = user.getId();
        }
        if (key==null){
            key = "error_key";
        }
    }

    private void show(){
        if (user!=null){
            userName.setText(user.getRealname());
            if (user.getPhotoUrl()!=null) {
                photo.setImageURI(Uri.parse(user.getPhotoUrl()));
            }
        }
    }

    private void initListener(){
        faBu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sContent = editText.getText().toString().trim();
                // Checks run in order: empty text, then more than 200 characters after trimming
                // (200 passes, 201 is rejected), then a missing user id or article ident.
                if (sContent==null||sContent.length()==0){
                    Toast.makeText(getContext(),"请输入评论内容",Toast.LENGTH_SHORT).show();
                }else if (sContent.length()>200){
                    Toast.makeText(getContext(),"评论内容不能大于200字",Toast.LENGTH_SHORT).show();
                }else {
                    if (userid==-1||ident==null){
                        Toast.makeText(getContext(),"数据获取错误",Toast.LENGTH_SHORT).show();
                    }else {
                        postComment();
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.log("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.log("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log("afterTextChanged");
                // The counter shows the untrimmed length, so it can differ from what the 200 check
                // measures: "  ab  " shows 6, but only 2 characters are checked.
                onTextNumChange();
            }
        });
    }

    private void onTextNumChange(){
        textNumber.setText(String.valueOf((editText.getText().toString()).length()));
    }

    /**
     * The request path is built from five tiers in order (article, ident, user, userid, comment),
     * and content and key go as parameters. OkHttp calls back off the UI thread, so every reaction
     * is posted with runOnUiThread, which needs the context to be an Activity because of the cast.
     */
    private void postComment(){
        OkHttpHandler.post()
                .url("https://app.example/ApiService")
                .tier("article")
                .tier(ident)
                .tier("user")
                .tier(userid)
                .tier("comment")
                .addParam("content",sContent)
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(),"请检查网络连接",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is closed without being read; only the status code decides
                        // success or failure.
                        response.body().close();
                        if (response.isSuccessful()) {
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(),"评论成功",Toast.LENGTH_SHORT).show();
                                    // The comment is built locally from the stored user, the
                                    // posted text and the current time, not from the server reply.
                                    // The DESC type is the one EssayDetailYuanWen acts on.
                                    CommentEvent event =  new CommentEvent(new ArticleComment
                                            (user,sContent,System.currentTimeMillis()), CommentEvent.CommentType.DESC);
                                    EventBus.getDefault().post(event);
                                    SoftKeyBord.hideSoftKeyBord(editText);
                                }
                            });
                        } else {
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(),"评论失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }
}
