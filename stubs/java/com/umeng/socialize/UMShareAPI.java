// Stand-in for the unserved UMeng share SDK: sign-in with QQ/WeChat/Weibo. No account service is reached: each platform
// answers for one user of its own (ids made from the platform name).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        final Map<String, String> data = userData(platform, action);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    /** The platform's user: token data for a sign-in, the profile (with the keys of each platform) for user info. */
    private static Map<String, String> userData(SHARE_MEDIA platform, int action) {
        String name = platform.name().toLowerCase();
        Map<String, String> map = new HashMap<>();
        map.put("uid", name + "_uid");
        map.put("openid", name + "_openid");
        if (action == ACTION_AUTHORIZE) {
            map.put("access_token", name + "_token");
            map.put("expires_in", "7776000");
        } else {
            map.put("unionid", name + "_unionid");
            map.put("nickname", name + "_user");
            map.put("screen_name", name + "_user");
            map.put("headimgurl", "");
            map.put("profile_image_url", "");
        }
        return map;
    }
}
