/*
 * Lets the user type the SMS code sent to the given mobile number and, once it is exactly four
 * characters, passes the number and code to UserRegisterActivity. A Timer counts countTime down
 * from 60 once a second and posts each value to myHandler. myHandler updates the resend label on
 * the main thread and, at zero, enables the resend button and cancels the timer. Tapping resend
 * restarts the countdown and asks SendValidateCodeModel for a new code.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateMobileActivity extends BaseActivity implements
		BusinessResponse,View.OnClickListener{
	private TextView nextBtn;
	private TextView reGetBtn;
	private EditText validateCodeView;
	private TextView noticeView;
	private String mobile;
	private String localValidateCode;
	Timer timer;
	/**
	 * Seconds left before resending is allowed. The Timer thread decrements it and myHandler
	 * receives it as msg.what.
	 */
	int countTime=60;
	
	SendValidateCodeModel validateCodeModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_validate_layout);
		mContext = this;
		// The number comes from the launching Intent's extras and is appended to the notice text
		// below.
		mobile = getIntent().getExtras().getString("mobile");
		reGetBtn=(TextView) findViewById(R.id.re_get_btn);
		reGetBtn.setOnClickListener(this);
		reGetBtn.setEnabled(false);
		nextBtn=(TextView) findViewById(R.id.validate_submit);
		nextBtn.setOnClickListener(this);
		validateCodeView=(EditText) findViewById(R.id.validate_code);
		validateCodeView.addTextChangedListener(new EditInputTextListener());
		noticeView=(TextView) findViewById(R.id.notice);
		noticeView.append(mobile);
		validateCodeModel=new SendValidateCodeModel(this);
		validateCodeModel.addResponseListener(this);
		timer=new Timer();
		// The first tick fires after one second, so the label first reads 59; after 60 ticks
		// countTime reaches 0 and myHandler ends the countdown.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				countTime--;
				myHandler.sendEmptyMessage(countTime);
			}
		}, 1000,  1000);
	}

	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before,
			int count) {
		localValidateCode=validateCodeView.getText().toString();
		// The code must be exactly four characters: "123" keeps Next disabled, "1234" enables it,
		// and "12345" disables it again.
		if (!TextUtils.isEmpty(localValidateCode)&&localValidateCode.length()==4) {
			nextBtn.setEnabled(true);
		}else{
			nextBtn.setEnabled(false);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The code goes to the phone by SMS; the server checks it when the member registers.
	}

	@Override
	protected void updateUIAfterLoginSuccess() {
		super.updateUIAfterLoginSuccess();
		finish();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and can update views, while the
	 * Timer thread only posts counts.
	 */
	final Handler myHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what>0) {
				reGetBtn.setText(msg.what+"s后重新获取");
			}else{
				// At 0 or below the countdown ends, and the timer is cancelled so no further ticks
				// arrive.
				reGetBtn.setEnabled(true);
				reGetBtn.setText("重新获取");
				timer.cancel();
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.re_get_btn:
			reGetBtn.setEnabled(false);
			// countTime is reset and a fresh Timer is made, because a cancelled java.util.Timer
			// can't accept new tasks.
			countTime=60;
			timer=new Timer();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					countTime--;
					myHandler.sendEmptyMessage(countTime);
				}
			}, 1000,  1000);
			Map<String, Object> para=new HashMap<String, Object>();
			para.put("mobile", mobile);
			validateCodeModel.get(para);
			break;
		case R.id.validate_submit:
			// Forwards the mobile number and the typed four-character code, which
			// UserRegisterActivity reads from its extras.
			Intent intent = new Intent(mContext, UserRegisterActivity.class);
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
		// Cancels whichever Timer is current, so no ticks post to myHandler after the screen is
		// gone.
		timer.cancel();
	}
}
