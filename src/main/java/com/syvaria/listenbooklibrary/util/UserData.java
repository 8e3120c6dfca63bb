/*
 * Holds the signed-in user, key and school name in static fields shared by the whole process; init
 * sets all three at once and the setters replace them one at a time.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;

import com.syvaria.listenbooklibrary.bean.UserType;

import privanor.Bean.User;

public class UserData {
	private static User user;
	private static String key;
	private static String schoolname;

	public static void init(User user, String key, String schoolname) {
		UserData.user = user;
		UserData.key = key;
		UserData.schoolname = schoolname;
	}

	public static String getKey() {
		return key;
	}

	public static void setKey(String key) {
		UserData.key = key;
	}

	public static User getUser() {
		return user;
	}

	public static void setUser(User user) {
		UserData.user = user;
	}

	/**
	 * Returns 0 when no user is set.
	 */
	public static int getUserid() {
		return user == null ? 0 : user.getId();
	}

	public static String getSchoolname() {
		return schoolname;
	}

	public static void setSchoolname(String schoolname) {
		UserData.schoolname = schoolname;
	}

	/**
	 * Decided by the application package name: any name containing "student" gives STUDENT, and
	 * all others give TEACHER.
	 */
	public static UserType getUserType(Context context) {
		return context.getApplicationContext().getPackageName().contains("student") ? UserType.STUDENT
				: UserType.TEACHER;
	}

}
