/*
 * Declares an empty activity whose behaviour all comes from the Umeng WXCallbackActivity base
 * class.
 */
package org.syvaria.teacherapp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
