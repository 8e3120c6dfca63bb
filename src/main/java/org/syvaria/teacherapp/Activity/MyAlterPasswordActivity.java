/*
 * Displays the activity_my_alter_password layout; onCreate only sets that content view, and
 * initData has an empty body.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;

public class MyAlterPasswordActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_alter_password);
	}

	@Override
	protected void initData()
	{
		
	}

}
