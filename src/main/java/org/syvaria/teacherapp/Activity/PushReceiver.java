/*
 * Handles JPush broadcasts. For a custom message it reads the JSON extra and its "code" value.
 * Code 0 parses "data" into a Patch and installs it through TinkerOnlineUtil. Code 10 parses
 * "data" into an AppVersion and shows an update dialog over the current activity, if there is one.
 * Any exception on that path is caught and logged, and the message is dropped. Opening a
 * notification starts LaucherActivity with the push extras.
 */
package org.syvaria.teacherapp.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.syvaria.teacherapp.R;

import privanor.Bean.AppVersion;
import privanor.Bean.Patch;
import privanor.Interface.BaseActivity;
import privanor.Tinker.util.TinkerOnlineUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.UpdateHintDialog;

public class PushReceiver extends BroadcastReceiver {
	private static final int PATCH = 0;
	private static final int VERSION=10;
	/**
	 * Keeps an update that arrived while no activity was current; it is cleared once a dialog has
	 * shown it, and getVersion exposes it.
	 */
	private static AppVersion version;//用于存放认为版本更新的更新实体类
	private static final String TAG = "JPush";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String message=null;
			int code=-1;
			try {
				// getData returns null on bad JSON, and parsing null throws, so a message without
				// a numeric code ends in the catch below; for example, "10" parses to 10 and takes
				// the version branch.
				code=Integer.parseInt(getData(bundle,"code"));
				if(code==PATCH){//代表是补丁包
					message=getData(intent.getExtras(),"data");
					Patch patch = new Gson().fromJson(message, Patch.class);
					TinkerOnlineUtil.installPatch(patch,context);
				}
				else if (code==VERSION)
				{
					message=getData(intent.getExtras(),"data");
					version = new Gson().fromJson(message, AppVersion.class);
					if (BaseActivity.nowActivity!=null)
					{
						UpdateHintDialog updateHintDialog = new UpdateHintDialog(BaseActivity.nowActivity,R.style.update_dialog);
						updateHintDialog.initDataAndShow(version);
						version = null;
					}
				}
			} catch (Exception e) {
			LogUtil.log("极光推送获取数据失败");
			}
		}
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent i = new Intent(context, LaucherActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
			// removes any activities above an existing launcher instance.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
	private static String getData(Bundle bundle,String data){
		String value=null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
			 value= jsonObject.getString(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	public static AppVersion getVersion()
	{
		return version;
	}
}
