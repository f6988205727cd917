/*
 * First step of sign-up. The user types a mobile number, the submit button unlocks only for a
 * number of the accepted form, and a tap asks the server whether the number is already registered.
 * A free number leads on to ValidateMobileActivity with the number attached, and a taken one shows
 * a centred toast.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.IsPhoneRegistedModel;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMobileActivity extends BaseActivity implements View.OnClickListener, BusinessResponse{
	private TextView submitBtn;
	private EditText textArea;
	private IsPhoneRegistedModel model;
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.registe_mobile_layout);
		
		getTitleBar().showCenterText("注册");
		getTitleBar().setBackBtn(true);
		
		submitBtn = (TextView) findViewById(R.id.submit);
		submitBtn.setText("获取手机验证码");
		// Starts disabled; onChildTextChanged enables it once the field holds a matching number.
		submitBtn.setEnabled(false);
		submitBtn.setOnClickListener(this);
		
		textArea = (EditText) findViewById(R.id.mobile);
		textArea.addTextChangedListener(new EditInputTextListener());
		
		model = new IsPhoneRegistedModel(this);
		model.addResponseListener(this);
	}

	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before,
			int count) {
		mobile = textArea.getText().toString();
        // The pattern allows an optional leading 0, then a known three-digit prefix, then eight
        // digits. For example, 13812345678 matches, while 14612345678 fails because only 145 and
        // 147 are accepted under 14.
        Pattern pattern = Pattern.compile("^0?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher matcher = pattern.matcher(mobile);
		
		if (!TextUtils.isEmpty(mobile) && matcher.matches()) {
			submitBtn.setEnabled(true);
		} else {
			submitBtn.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", textArea.getText().toString());
		
		model.register(params);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only replies to the check_mobile call are handled, and an error value of 0 there means
		// the number is not yet registered.
		if (url.contains("/api.php?app=passport&act=check_mobile")) {
			if (model.mStatus.error == 0) {
				// 手机号码未注册
				Intent intent = new Intent(mContext, ValidateMobileActivity.class);
				// mobile holds the field's text as of the last edit.
				intent.putExtra("mobile", mobile);
				startActivity(intent);
			} else {
				MMXUtils.getInstance().showCenterToast("", "手机号码已注册", this, Toast.LENGTH_SHORT);
			}
		}
	}
	
	@Override
	protected void updateUIAfterLoginSuccess() {
		super.updateUIAfterLoginSuccess();
		// Closes this sign-up step when the base class reports a login success.
		finish();
	}
}
