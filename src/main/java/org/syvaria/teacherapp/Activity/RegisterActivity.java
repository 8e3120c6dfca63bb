/*
 * First step of registration. A click on the next button runs checkRegister, which asks
 * ValidatorUtil for a message about the three inputs. An empty result means the inputs are valid,
 * and the username and password are then passed to RegisterGetInfoActivity. actionSuc opens
 * MainActivity, and actionFailed shows a failure toast on the main thread.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.view.ValidatorUtil;

public class RegisterActivity extends BaseActivity implements IUIhandler {
	@Bind(R.id.username)
	EditText userName;
	@Bind(R.id.password)
	EditText password;
	@Bind(R.id.confirm_password)
	EditText confirmPassword;
	@Bind(R.id.nextBtn)
	Button nextBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题栏
		setContentView(R.layout.activity_register);//加载布局
		ButterKnife.bind(this);//注入框架初始化
		initData();//初始化数据
		initListener();//进行监听
	}

	@Override
	protected void initListener() {
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkRegister()) {
					//进行注册
					RegisterGetInfoActivity.actionStart(RegisterActivity.this, userName.getText().toString(), password.getText().toString());
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	public boolean checkRegister() {
		String strMsg = ValidatorUtil.GetCheckUserValidateMessage(userName, password, confirmPassword);
		// TextUtils.isEmpty treats both null and the empty string as no error, so either one lets
		// registration go on.
		if (!TextUtils.isEmpty(strMsg)) {
			Toast.makeText(this, strMsg, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	//注册成功进行处理的地方
	@Override
	public void actionSuc(Object info) {
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);

	}
	//注册失败
	@Override
	public void actionFailed(Object info) {
		// runOnUiThread lets this handler be called from any thread while the toast still appears
		// on the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(RegisterActivity.this, "注册失败 您输入的用户名可能已经被占用", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
