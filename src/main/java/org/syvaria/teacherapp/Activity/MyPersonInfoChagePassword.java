/*
 * Screen where a user changes their password. After the layout is inflated and the views are
 * bound, a click on the confirm view runs check. check reads the three inputs into fields and
 * validates them. Only when it passes is a UserEvent of type 5 posted on the default EventBus,
 * carrying the old and new passwords and this activity. actionSuc and actionFailed report the
 * outcome with a toast and close the screen.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Event.UserEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

public class MyPersonInfoChagePassword extends BaseActivity implements
		IUIhandler {
	@Bind(R.id.my_person_info_change_password_old_password)
	EditText oldPassword;
	@Bind(R.id.my_person_info_change_password_new_password)
	EditText newPassword;
	@Bind(R.id.my_person_info_change_password_again_password)
	EditText againPassword;
	@Bind(R.id.confirm_change_password)
	TextView confirmChange;
	private String oldString;
	private String newString;
	private String againString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_person_info_chage_password);
		// Binding must come after setContentView and before initListener, or the view fields are
		// still null when the listener is attached.
		ButterKnife.bind(this);
		initData();
		initListener();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		confirmChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// check fills oldString and newString as a side effect, so it must run before
				// those fields are copied into the event.
				if (check()) {
					UserEvent user = new UserEvent(5, MyPersonInfoChagePassword.this);
					user.setOldpassword(oldString);
					user.setNewpassword(newString);
					EventBus.getDefault().post(user);
					}
			}
		});
	}

	//校验输入的密码
	private boolean check() {
		oldString=oldPassword.getText().toString();
		newString=newPassword.getText().toString();
		againString=againPassword.getText().toString();
		// The empty checks run in the order old, new, confirm, and only the first empty field gets
		// a toast.
		if (oldString.length()==0) {
			Toast.makeText(MyPersonInfoChagePassword.this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}else if (newString.length()==0) {
			Toast.makeText(MyPersonInfoChagePassword.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}else if (againString.length()==0) {
			Toast.makeText(MyPersonInfoChagePassword.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!newString.equals(againString)) {
			Toast.makeText(MyPersonInfoChagePassword.this, "新密码和确认密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Comparing the confirmation with the old password is the same as comparing the new one,
		// because the check above already made them equal.
		if (againString.equals(oldString)) {
			Toast.makeText(MyPersonInfoChagePassword.this, "旧密码不能和新密码相同", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void actionSuc(Object info) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (info!=null&&info instanceof UserEvent){
					UserEvent userEvent = (UserEvent) info;
					// Only a type 5 event, the kind this screen posts, leads to the success toast
					// and finish.
					if (userEvent.getType()==5){
						Toast.makeText(MyPersonInfoChagePassword.this, "修改密码成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}
		});
	}

	@Override
	public void actionFailed(Object info) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MyPersonInfoChagePassword.this, "修改密码失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
