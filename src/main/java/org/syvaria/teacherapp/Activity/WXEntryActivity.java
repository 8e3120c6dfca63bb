package org.syvaria.teacherapp.Activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 用来接受微信回调结果
 */
public class WXEntryActivity extends WXCallbackActivity {

}
