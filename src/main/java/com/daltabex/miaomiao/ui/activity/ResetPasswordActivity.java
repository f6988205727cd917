/*
 * Last step of password recovery. It takes the mobile number and verification code passed in by
 * the previous screen, lets the user type a new password, and sends all three through
 * ResetPasswordModel. Text changes keep newPassword current and toggle the submit row. A tap
 * checks the password again before calling resetPassword, and the reply only shows a toast,
 * leaving the screen open.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.ResetPasswordModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements BusinessResponse,View.OnClickListener {
	private TitleBar titleBar;
	private EditText retSetPasswordView;
	private RelativeLayout submitBtn;
	private String mobile;
	private String code;
	private String newPassword;
	private ResetPasswordModel model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_reset_password);
		initView();
	}

	private void initView() {
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("密码重置");
		titleBar.setBackBtn(true);
		
		retSetPasswordView = (EditText) findViewById(R.id.new_pass_edit);
		retSetPasswordView.addTextChangedListener(new EditInputTextListener());
		
		submitBtn = (RelativeLayout) findViewById(R.id.change_password_btn);
		submitBtn.setOnClickListener(this);
		
		Intent intent = getIntent();
		// Both extras are required: getExtras() must be non-null and must carry mobile and code.
		mobile = intent.getExtras().getString("mobile");
		code = intent.getExtras().getString("code");
	}
	
	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
		super.onChildTextChanged(s, start, before, count);
		
		// newPassword is what resetPassword sends, so it is refreshed on every keystroke rather
		// than read at click time.
		newPassword = retSetPasswordView.getText().toString();
		
		if (!TextUtils.isEmpty(newPassword)) {
			submitBtn.setEnabled(true);
		} else {
			submitBtn.setEnabled(false);
		}
	}

	private void resetPassword(){
		if (model == null) {
			model = new ResetPasswordModel(this);
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		param.put("code", code);
		param.put("password", newPassword);
		
		model.addResponseListener(this);
		// The sign from prefs goes with the call, and OnMessageResponse then judges the outcome
		// from the model's status.
		model.reset(prefs.getSign(), param);
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (model.mStatus.error == 0) {
			MMXUtils.getInstance().showShort("修改密码成功", mContext);
		} else {
			MMXUtils.getInstance().showShort("修改密码失败", mContext);
		}
		
	}

	@Override
	public void onClick(View v) {
		// An empty password never reaches the server; a toast asks for one instead.
		if(!TextUtils.isEmpty(newPassword)){
			resetPassword();
		}else{
			MMXUtils.getInstance().showShort("密码不能为空", mContext);
		}
	}
}
