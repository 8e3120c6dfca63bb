/*
 * Lets the user edit their real name in a dialog-style screen. onCreate binds the views, fills the
 * field from DataFactory's user, then wires the buttons, and this order matters because the later
 * steps use the bound fields. Confirm checks the text and posts a type-1 UserEvent on the default
 * EventBus, with this activity as its IUIhandler. The outcome comes back through actionSuc or
 * actionFailed. The realname field carries the submitted text from the click handler into
 * actionSuc.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Event.UserEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

public class MyInfoNameDialogActivity
		extends BaseActivity
		implements IUIhandler {
	/**
	 * The check uses String.length, so exactly 10 characters pass and 11 are rejected.
	 */
	private static final int MAX_NAME_LENGTH = 10;
	public static final int RESULT_NAME_CODE = 20;
	private EditText editText;
	private TextView confirm;
	private TextView cancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info_name_dialog);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		editText = (EditText) findViewById(R.id.my_person_info_name_edittext);
		confirm = (TextView) findViewById(R.id.my_person_info_change_name);
		cancle = (TextView) findViewById(R.id.my_person_info_cancle_change_name);
	}

	@Override
	protected void initData() {
		// The stored default name is shown as an empty field, so the user types a real name
		// instead of editing the default.
		if (DataFactory.getInstance().getUser().getRealname().equals("用户名")) {
			editText.setText("");
		} else {
			editText.setText(DataFactory.getInstance().getUser().getRealname());
		}
	}

	@Override
	protected void initListener() {
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Kept in a field because actionSuc later returns this exact value to the caller.
				realname = editText.getText().toString();
				// The checks run in order: default name, then length, then blank. So 11 spaces
				// fail the length check, not the blank one. A padded name like " Li " passes and
				// is sent untrimmed.
				if (realname.equals("用户名")) {
					Toast.makeText(MyInfoNameDialogActivity.this,
							"姓名不能和默认用户名相同", Toast.LENGTH_SHORT).show();
				} else if (realname.length() > MAX_NAME_LENGTH) {
					Toast.makeText(MyInfoNameDialogActivity.this,
							"姓名长度不能超过10位", Toast.LENGTH_SHORT).show();
				} else if (realname.trim().length() == 0) {
					Toast.makeText(MyInfoNameDialogActivity.this, "请输入姓名",
							Toast.LENGTH_SHORT).show();
				} else {
					// The dialog stays open after posting and closes only when actionSuc is
					// called.
					UserEvent userEvent = new UserEvent(1,
							MyInfoNameDialogActivity.this);
					userEvent.setUserName(realname);
					EventBus.getDefault().post(userEvent);
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private String realname;

	/**
	 * The work runs on the UI thread. Result code 20 and the "realname" extra are set before
	 * finish, so the calling activity receives them.
	 */
	public void actionSuc(Object info) {
		runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.putExtra("realname", realname);
				setResult(RESULT_NAME_CODE, intent);
				finish();
				Toast.makeText(
						MyInfoNameDialogActivity.this,
						MyInfoNameDialogActivity.this.getResources().getString(
								R.string.update_xingming_success),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Only shows a toast; the dialog stays open so the user can correct the name and confirm
	 * again.
	 */
	public void actionFailed(Object info) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(
						MyInfoNameDialogActivity.this,
						MyInfoNameDialogActivity.this.getResources().getString(
								R.string.update_xingming_fail),
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
