/*
 * Keeps the signed-in user's name, mobile number, login flag, sign and avatar URL in a private
 * SharedPreferences file. One lazily created shared instance serves callers. Each setter commits
 * its own edit and each getter falls back to "" or false. logout resets all five values by calling
 * the setters.
 */
package com.daltabex.miaomiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MMPrefs {
	SharedPreferences prefs;
	public MMPrefs(Context context) {
		prefs = context.getSharedPreferences("com.daltabex.miaomiao", Context.MODE_PRIVATE);
	}
	
	public static MMPrefs instance;
	/**
	 * The context of the first caller opens the preferences file, and contexts passed on later
	 * calls are ignored.
	 */
	public static MMPrefs getInstance(Context context) {
		if(instance == null)
			instance = new MMPrefs(context);
		return instance;
	}
	// 设置用户名
	public void setUserName(String userName) {
		// commit() writes to disk synchronously before returning, and its boolean result is
		// discarded.
		prefs.edit().putString("username", userName).commit();
	}

	// 设置手机号码
	public void setMobile(String mobile) {
		prefs.edit().putString("mobile", mobile).commit();
	}
	// 是否登录
	public void setIsLogin(boolean isLogin) {
		prefs.edit().putBoolean("isLogin", isLogin).commit();
	}
	// 设置签名
	public void setSign(String sign) {
		prefs.edit().putString("sign", sign).commit();
	}
	//设置用户头像
	public void setAvatarUrl(String url) {
		prefs.edit().putString("avatar", url).commit();
	}

	// 获取用户名
	public String getUserName() {
		// Returns "" both when the key was never written and after logout.
		return prefs.getString("username", "");
	}

	// 获取手机号码
	public String getMobile() {
		return prefs.getString("mobile", "");
	}
	// 是否登录
	public boolean isLogin() {
		return prefs.getBoolean("isLogin", false);
	}
	// 获取签名
	public String getSign() {
		return prefs.getString("sign", "");
	}
	//获取用户头像
	public String getAvatarUrl() {
		return prefs.getString("avatar", "");
	}

	//退出登录时
	public void logout() {
		// Stores empty strings rather than removing the keys, and makes five separate commits.
		setSign("");
		setIsLogin(false);
		setAvatarUrl("");
		setMobile("");
		setUserName("");
	}

}
