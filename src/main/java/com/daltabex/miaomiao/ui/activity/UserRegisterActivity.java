/*
 * Final step of sign-up: it takes the mobile number and verification code from the launching
 * Intent, lets the user enter a name and password, and posts all four values through
 * UserRegisterModel. The reply's message is always shown. On error 0 the returned USER is written
 * to prefs and ACTION_LOGIN is broadcast. updateUIAfterLoginSuccess closes the screen.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.USER;
import com.daltabex.miaomiao.model.UserRegisterModel;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册页面
 *
 */
public class UserRegisterActivity extends BaseActivity implements BusinessResponse{
	private EditText nameEdit;
	private EditText passwordEdit;
	private RelativeLayout submitBtn;
	private UserRegisterModel registerModel;
	private String name;
	private String password;
	private String mobile;
	private String code;
	private USER user;
	private EditText registerMobileEdit;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		mContext = this;
		initViews();
		getTitleBar().showCenterText(R.string.register);
	}
	
	/**
	 * Fills the mobile field from the extras and disables it, so the number can't be edited here.
	 * getExtras() must be non-null, so this activity has to be started with both the mobile and
	 * code extras.
	 */
	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.register_name);
		nameEdit.addTextChangedListener(new EditInputTextListener());
		passwordEdit = (EditText) findViewById(R.id.register_pass);
		passwordEdit.addTextChangedListener(new EditInputTextListener());
		
		registerMobileEdit = (EditText) findViewById(R.id.register_mobile);
		registerMobileEdit.addTextChangedListener(new EditInputTextListener());
		registerMobileEdit.setEnabled(false);
		submitBtn = (RelativeLayout) findViewById(R.id.register_submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the name and password last captured by onChildTextChanged, plus code taken
				// from the extras and mobile read back from its field.
				Map<String, Object> para = new HashMap<String, Object>();
				para.put("name", name);
				para.put("password", password);
				para.put("mobile", mobile);
				para.put("code", code);
				registerModel.registe(para);
			}
		});
		submitBtn.setEnabled(false);
		mobile = getIntent().getExtras().getString("mobile");
		code = getIntent().getExtras().getString("code");
		registerMobileEdit.setText(mobile);
		// The model and this listener are attached before onCreate returns, so registerModel is
		// set before any tap can reach the submit handler.
		registerModel=new UserRegisterModel(this);
		registerModel.addResponseListener(this);
	}
	
	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before,
			int count) {
		name = nameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		mobile = registerMobileEdit.getText().toString();
		// Only name and password control the submit button; mobile is refreshed but not checked,
		// because its field is pre-filled and disabled.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
			submitBtn.setEnabled(true);
		}else{
			submitBtn.setEnabled(false);
		}
	}
	
	@Override
	protected void updateUIAfterLoginSuccess() {
		finish();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// No URL filter here: every reply from registerModel shows its mStatus.msg, whether it
		// succeeded or failed.
		MMXUtils.getInstance().showShort(registerModel.mStatus.msg,this);
		if (registerModel.mStatus.error == 0) {
			setPrefs(registerModel.data);
			sendBroadcast(new Intent(ACTION_LOGIN));
		}
	}
	
	/**
	 * Same mapping as on the login screen: profile fields go into prefs and the session is marked
	 * logged in; user must be non-null.
	 */
	private void setPrefs(USER user) {
		prefs.setUserName(user.nick_name);
		prefs.setIsLogin(true);
		prefs.setSign(user.sign);
		prefs.setAvatarUrl(user.avatar);
		prefs.setMobile(user.mobile);
	}

}
