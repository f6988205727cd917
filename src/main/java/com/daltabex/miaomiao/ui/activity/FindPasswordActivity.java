/*
 * First step of password recovery. The user enters a phone number and a four-character code, and
 * the submit button is enabled only while both pass the checks in onChildTextChanged. Tapping
 * reget requests a code for the typed number and starts a 60-second countdown. A Timer thread
 * decrements the count each second and posts it to myHandler, which updates the button on the main
 * thread and re-enables it at zero. Submit passes the number and code on to ResetPasswordActivity,
 * and onDestroy cancels any running timer.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.SendValidateCodeModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements BusinessResponse, View.OnClickListener{
	private TitleBar titleBar;
	private TextView regetBtn, submitBtn;
	private EditText mobileView, validateCodeView;
	private String mobile, localValidateCode;//输入手机号码 输入本地获得的验证码
	SendValidateCodeModel validateCodeModel;
	/**
	 * Seconds left. The click sets it to 60, and after that only the timer thread changes it.
	 */
	private int countTime;
	private Timer timer;


    /**
     * msg.what carries the seconds left. The handler is created with the activity on the main
     * thread, so the button updates run there. For example, the first tick shows 59s后重新获取, and the
     * sixtieth tick sends 0, which re-enables the button and cancels the timer.
     */
    final Handler myHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
			if (msg.what > 0) {
				regetBtn.setText(msg.what + "s后重新获取");
			} else {
				//如果计时为0，那么设置按钮为可用
				//证明可以重新获取了
				regetBtn.setEnabled(true);
				regetBtn.setText("重新获取");
				timer.cancel();
			}
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_find_password);
		initView();
	}
	
	private void initView() {
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("找回密码");
		titleBar.setBackBtn(true);
		mobileView = (EditText)findViewById(R.id.mobile);
		mobileView.addTextChangedListener(new EditInputTextListener());
		validateCodeView = (EditText)findViewById(R.id.validate_code);
		validateCodeView.addTextChangedListener(new EditInputTextListener());
		regetBtn = (TextView)findViewById(R.id.re_get_btn);
		regetBtn.setOnClickListener(this);
		submitBtn = (TextView)findViewById(R.id.submit);
		submitBtn.setText("下一步");
		submitBtn.setEnabled(false);
		submitBtn.setOnClickListener(this);
		
		validateCodeModel = new SendValidateCodeModel(this);
		validateCodeModel.addResponseListener(this);
		
	}
	
	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
		super.onChildTextChanged(s, start, before, count);
		mobile = mobileView.getText().toString();
		localValidateCode = validateCodeView.getText().toString();
		// Accepts an optional leading 0, then one of the listed three-digit prefixes, then exactly
		// eight digits, so eleven digits in all without the 0.
		Pattern p = Pattern
				.compile("^0?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
		Matcher m = p.matcher(mobile);

		// The code field must hold exactly 4 characters of any kind, and both fields are
		// re-checked whenever either one changes.
		if (TextUtils.isEmpty(mobile) || !m.matches() || TextUtils.isEmpty(validateCodeView.getText())|| validateCodeView.getText().length() != 4) {
			submitBtn.setEnabled(false);
		} else {
			submitBtn.setEnabled(true);
		}
	}
	
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The code goes to the phone by SMS; the server checks it when the password is reset.
	}
	
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		//重新获取
		case R.id.re_get_btn:
			// Only emptiness is checked here, and mobile stays null until the first text change.
			// The pattern check in onChildTextChanged governs only the submit button.
			if(TextUtils.isEmpty(mobile)){
				MMXUtils.getInstance().showShort("请输入手机号码", mContext);
				return ;
			}
			regetBtn.setEnabled(false);
			//60s的倒计时
			countTime = 60;
			timer = new Timer();
			// The first tick comes after one second and then every second, until myHandler cancels
			// the timer at zero.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					countTime--;
					myHandler.sendEmptyMessage(countTime);
				}
			}, 1000, 1000);


			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", mobile);
			validateCodeModel.get(params);
			break;
		case R.id.submit:
			// The typed number and code are passed on as the mobile and code extras.
			Intent intent = new Intent(mContext, ResetPasswordActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("code", localValidateCode);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer stays null until reget is tapped, which is why it is checked here.
		if (timer != null) {
			timer.cancel();
		}
	}
}
