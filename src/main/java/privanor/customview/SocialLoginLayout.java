/*
 * Shows three social-login buttons and turns a successful authorization into a login event. Each
 * click stores the chosen platform in the shared platform field and calls doOauthVerify on the
 * shared UMShareAPI with umAuthListener. On success that listener fetches the user profile. For
 * WEIXIN and QQ it builds a LoginEvent from the profile map and posts it on the default EventBus;
 * a SINA login fetches the profile but posts nothing. The hosting Context is cast to Activity and
 * to IUIhandler, so it must be both, and setType should be called before a login completes.
 */
package privanor.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import msgapp.zuicoollibrary.R;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.LoginEvent;
import privanor.Interface.IUIhandler;
import privanor.Util.view.LogUtil;

public class SocialLoginLayout extends LinearLayout {

    private IconText   qq;
    private IconText   weiBo;
    private IconText   weixin;
    private UMShareAPI umShareAPI;

    /**
     * The platform of the most recent click, overwritten on every click and exposed through
     * getPlatform.
     */
    private SHARE_MEDIA  platform;
    private LoadingDialog loadingDialog;

    /**
     * Passed unchanged into every LoginEvent; it stays null until setType is called.
     */
    private String type;


    public SocialLoginLayout(Context context) {
        super(context);

        init();
    }

    public SocialLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Inflation must come first: initView looks up the child buttons that the inflated layout adds
     * to this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.social_login_layout, this);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        weiBo = (IconText) findViewById(R.id.weibo);
        qq = (IconText) findViewById(R.id.qq);
        weixin = (IconText) findViewById(R.id.weixin);

        // The cast throws ClassCastException if this view is inflated with a Context that is not
        // an Activity.
        loadingDialog = new LoadingDialog((Activity) getContext());
    }

    private void initData() {
        umShareAPI = UMShareAPI.get(getContext());
    }

    private void initListener() {
        weiBo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                platform = SHARE_MEDIA.SINA;
                umShareAPI.doOauthVerify((Activity) getContext(), platform, umAuthListener);
            }
        });

        qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                platform = SHARE_MEDIA.QQ;
                umShareAPI.doOauthVerify((Activity) getContext(), platform, umAuthListener);
            }
        });

        weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the WEIXIN path shows the loading dialog; every outcome callback of
                // umAuthListener calls miss on it.
                loadingDialog.show();

                umShareAPI.isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN);
                platform = SHARE_MEDIA.WEIXIN;
                umShareAPI.doOauthVerify((Activity) getContext(), platform, umAuthListener);
            }
        });
    }

    /**
     * Field initializers run after super() returns and before the constructor body calls init(),
     * so this listener already exists when the click handlers are attached.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {

            loadingDialog.miss();

            // A second request, for the profile rather than the token. The outer platform
            // parameter is final so the inner callback can branch on it rather than on
            // share_media.
            umShareAPI.getPlatformInfo((Activity) getContext(), platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    String json = new Gson().toJson(map);

                    LogUtil.log("用户授权信息" + json);

                    if (platform == SHARE_MEDIA.WEIXIN) {

                        Set<String> stringSet = map.keySet();
                        Iterator it = stringSet.iterator();
                        while (it.hasNext()) {
                            String next = (String) it.next();
                            LogUtil.log(next + " " + map.get(next));
                        }

                        // The WEIXIN event uses code 3 and the keys openid, unionid, nickname and
                        // headimgurl. The QQ event below uses code 2 and the keys openid,
                        // screen_name and profile_image_url, with null for the unionid slot.
                        LoginEvent event = new LoginEvent(3,map.get("openid"),map.get("unionid"),map.get("nickname"),
                                                               map.get("headimgurl"),getType(),(IUIhandler)getContext());
                        // Only the WEIXIN branch calls loading on the event before posting it.
                        event.loading((Activity) getContext());

                        EventBus.getDefault().post(event);

                    } else if (platform == SHARE_MEDIA.QQ) {
                        Set<String> stringSet = map.keySet();
                        Iterator it = stringSet.iterator();
                        while (it.hasNext()) {
                            String next = (String) it.next();
                            LogUtil.log(next + " " + map.get(next));
                        }

                        EventBus.getDefault().post(new LoginEvent(2,map.get("openid"),null,map.get("screen_name"),
                                                                   map.get("profile_image_url"),getType(),(IUIhandler)getContext()));
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // A failed profile fetch shows the same failure text as a failed
                    // authorization. A cancelled fetch gives no feedback.
                    Toast.makeText(getContext(), "获取授权失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });


            // This toast appears right after the profile request is issued, before its callback
            // runs.
            Toast.makeText(getContext(), "登录中，请稍候…", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            loadingDialog.miss();
            Toast.makeText(getContext(), "获取授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            loadingDialog.miss();
            Toast.makeText(getContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Reports each outcome of an authorization-delete request with a short English toast.
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


    public UMShareAPI getUmShareAPI() {
        return umShareAPI;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
