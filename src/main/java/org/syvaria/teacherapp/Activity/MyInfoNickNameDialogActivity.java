/*
 * Lets the user edit their nickname in a dialog-style screen. onCreate binds the views and wires
 * the buttons; initData is empty, so the field starts blank. Confirm posts a type-7 UserEvent on
 * the default EventBus carrying the typed text, with this activity as handler. The nickname field
 * holds that text until actionSuc or actionFailed reports the outcome on the UI thread.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Event.UserEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

public class MyInfoNickNameDialogActivity
		extends BaseActivity
		implements IUIhandler {

	/**
	 * The result code returned to the caller together with the "nickname" extra.
	 */
	public static final int RESULT_NICK_NAME_CODE = 21;

	private EditText editText;
	private TextView confirm;
	private TextView cancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info_nick_name_dialog);
		initView();
		initData();
		initListener();

	}

	@Override
	protected void initView() {
		editText = (EditText) findViewById(R.id.my_person_info_nick_name_edittext);
		confirm = (TextView) findViewById(R.id.my_person_info_change_nick_name);
		cancle = (TextView) findViewById(R.id.my_person_info_cancle_change_nick_name);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No checks are made here, so an empty or blank nickname is posted as-is.
				nickname = editText.getText().toString();
				UserEvent userEvent = new UserEvent(7,
						MyInfoNickNameDialogActivity.this);
				userEvent.setNickname(nickname);
				EventBus.getDefault().post(userEvent);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private String nickname;

	/**
	 * Sets the result and shows a toast before finish, so the caller gets the nickname most
	 * recently submitted.
	 */
	public void actionSuc(Object info) {
		MyInfoNickNameDialogActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.putExtra("nickname", nickname);
				setResult(RESULT_NICK_NAME_CODE, intent);
				Toast.makeText(MyInfoNickNameDialogActivity.this, "修改昵称成功",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		});

	}

	/**
	 * Shows a failure toast and leaves the dialog open for another try.
	 */
	public void actionFailed(Object info) {
		MyInfoNickNameDialogActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MyInfoNickNameDialogActivity.this, "修改昵称失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
