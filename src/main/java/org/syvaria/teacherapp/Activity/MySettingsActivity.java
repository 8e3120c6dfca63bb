/*
 * Settings screen with two actions. The password row opens MyAlterPasswordActivity. The log-out
 * row first asks for confirmation in a dialog whose title, message and button labels come from
 * string resources. Only the positive button posts a LoginEvent of type 1, with this activity
 * attached, on the default EventBus. actionSuc then opens LoginActivity and finishes this screen.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Event.LoginEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

public class MySettingsActivity extends BaseActivity implements IUIhandler {
	@Bind(R.id.my_settings_loginoutBtn)
	RelativeLayout loginOutBtn;
	@Bind(R.id.my_alter_password)
	RelativeLayout my_alter_password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_settings);
		// Views must be bound before initListener uses them; initData is empty and is not called
		// here.
		ButterKnife.bind(this);
		initListener();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void initListener() {
		my_alter_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySettingsActivity.this,MyAlterPasswordActivity.class);
				startActivity(intent);
			}
		});
		loginOutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MySettingsActivity.this)
						.setTitle(getResources().
								getString(R.string
										.activity_my_settings_loginoutdialog_title))
						.setMessage(getResources().
								getString(R.string.
										activity_my_settings_loginoutdialog_message))
						.setPositiveButton(getResources().
								getString(R.string.dialog_positiveBtnText), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								EventBus.getDefault().post(new LoginEvent(1,MySettingsActivity.this));
							}
						})
						.setNegativeButton(getResources()
								.getString(R.string.dialog_negativeBtnText), new DialogInterface.OnClickListener() {
							// The negative button only lets the dialog close, and nothing is
							// posted.
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create().show();
			}
		});
	}

	@Override
	public void actionSuc(Object info) {
		Intent intent =new Intent(this,LoginActivity.class);
		startActivity(intent);//退出登录成功之后进行跳转
		// finish removes settings from the back stack, so pressing back on the login screen does
		// not return here.
		finish();
	}

	@Override
	public void actionFailed(Object info) {

	}
}
