/*
 * Lets the user change their phone number in a dialog-style screen. onCreate binds the views,
 * fills the field with the user's current phone from DataFactory, and wires the buttons. Confirm
 * runs the text through RegexValidator.IsChinaMobilePhoneNumber. Only a passing number is posted
 * as a type-8 UserEvent on the default EventBus, with this activity as handler. The phone field
 * keeps the submitted number until actionSuc returns it to the caller.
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
import privanor.Util.view.RegexValidator;

public class MyInfoPhoneDialogActivity
		extends BaseActivity
		implements IUIhandler {
	/**
	 * The result code the caller receives with the "phone" extra after a successful update.
	 */
	public final static int RESULT_PHONE_CODE = 21;

	private EditText editText;
	private TextView confirm;
	private TextView cancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info_phone_name_dialog);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		editText = (EditText) findViewById(R.id.my_person_info_phone_edittext);
		confirm = (TextView) findViewById(R.id.my_person_info_change_phone);
		cancle = (TextView) findViewById(R.id.my_person_info_cancle_change_phone);
	}

	@Override
	protected void initData() {
		// Prefilled with the current number, so confirming without edits resubmits the same phone.
		editText.setText(DataFactory.getInstance().getUser().getPhone());
	}

	@Override
	protected void initListener() {
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stored in a field because actionSuc reads it later, when the outcome arrives.
				phone = editText.getText().toString();
				// A number that fails validation only triggers the phone_unformat toast; no event
				// is posted and the dialog stays open.
				if (RegexValidator.IsChinaMobilePhoneNumber(phone)) {
					UserEvent userEvent = new UserEvent(8,
							MyInfoPhoneDialogActivity.this);
					userEvent.setPhone(phone);
					EventBus.getDefault().post(userEvent);
				} else {
					Toast.makeText(
							MyInfoPhoneDialogActivity.this,
							MyInfoPhoneDialogActivity.this.getResources()
									.getString(R.string.phone_unformat),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private String phone;

	/**
	 * On the UI thread, sets the result code and the "phone" extra, then shows the phone_bind
	 * message before finishing.
	 */
	public void actionSuc(Object info) {
		MyInfoPhoneDialogActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.putExtra("phone", phone);
				setResult(RESULT_PHONE_CODE, intent);
				Toast.makeText(
						MyInfoPhoneDialogActivity.this,
						MyInfoPhoneDialogActivity.this.getResources().getString(
								R.string.phone_bind), Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		});
	}

	/**
	 * Shows the phone_unbind message and keeps the dialog open; no result is set.
	 */
	public void actionFailed(Object info) {
		MyInfoPhoneDialogActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(
						MyInfoPhoneDialogActivity.this,
						MyInfoPhoneDialogActivity.this.getResources().getString(
								R.string.phone_unbind), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
