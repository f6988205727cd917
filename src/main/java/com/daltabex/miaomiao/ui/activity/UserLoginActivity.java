/*
 * Collects an account name and password, posts them through UserLoginModel and, when the reply
 * reports error 0, stores the returned USER in MMXApp.user and in prefs, then broadcasts
 * ACTION_LOGIN. The submit button stays disabled until both fields hold text, rechecked on every
 * edit in onChildTextChanged. The title bar's right text opens RegisterMobileActivity and the
 * forgot-password link opens FindPasswordActivity. updateUIAfterLoginSuccess closes the screen.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.USER;
import com.daltabex.miaomiao.model.UserLoginModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements
		TitleBar.TitleItemClickLinstener ,BusinessResponse,View.OnClickListener{
	private TitleBar titleBar;
	private EditText nameEdit;
	private EditText passEdit;
	private TextView findPassText;
	private RelativeLayout loginSubmitBtn;
	private ImageView wxLoginBtn;
	private ImageView qqLoginBtn;
	private ImageView sinaLoginBtn;
	private TextView tbLoginBtn;
	private ProgressBar mProggressBar;
	private UserLoginModel userModel;
	private String source;
	private String username;
	private String password;
	private String nickName;
	private String gender;
	private String profileImage;// avatar
	private String address;
	private String accessToken;
	private USER user;
	private String uid;
	/**
	 * Set to this activity in onCreate before initViews runs; used as the context for starting the
	 * register and find-password screens.
	 */
	private Context mContext;
	private TextView forgotPasswordBtn;
	
	/**
	 * Must run after setContentView, because every findViewById here reads views from
	 * login_layout; the submit button starts disabled because both fields start empty.
	 */
	private void initViews() {

		titleBar = getTitleBar();
		titleBar.showCenterText("登录");
		titleBar.setBackBtn(true);
		titleBar.setRightText("注册",
				null, getResources().getColor(R.color.theme_color));
		titleBar.setListener(this);
		
		nameEdit = (EditText) findViewById(R.id.login_inputAccount);
		nameEdit.addTextChangedListener(new EditInputTextListener());
		passEdit = (EditText) findViewById(R.id.login_inputPass);
		passEdit.addTextChangedListener(new EditInputTextListener());
		
		findPassText = (TextView) findViewById(R.id.login_findpass);
		findPassText.setOnClickListener(this);
		
		loginSubmitBtn = (RelativeLayout) findViewById(R.id.login_submit);
		loginSubmitBtn.setOnClickListener(this);
		loginSubmitBtn.setEnabled(false);
		
		// Looks up the same login_findpass view as findPassText, so both fields point to one
		// TextView and the same listener is set on it twice.
		forgotPasswordBtn = (TextView) findViewById(R.id.login_findpass);
		forgotPasswordBtn.setOnClickListener(this);
		
		mProggressBar = (ProgressBar) findViewById(R.id.progress);
		mProggressBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
		username = nameEdit.getText().toString();
		password = passEdit.getText().toString();
		if (!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)) {
			loginSubmitBtn.setEnabled(true);
		}else{
			loginSubmitBtn.setEnabled(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_submit:{
			login();
			break;
		}
		case R.id.login_findpass:
			Intent intent = new Intent(mContext, FindPasswordActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the name/password map from the values last captured by onChildTextChanged. A new
	 * UserLoginModel is created on every tap, and this activity is registered on it so
	 * OnMessageResponse receives the reply.
	 */
	private void login(){
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("name", username);
		para.put("password", password);
		userModel=new UserLoginModel(mContext);
		userModel.login(para);
		userModel.addResponseListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		mContext = this;
		initViews();
	}
	
	@Override
	protected void updateUIAfterLoginSuccess() {
		finish();
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only the passport login URL is handled; the result is read from userModel.data and
		// userModel.mStatus, not from jo.
		if (url.contains("/api.php?app=passport&act=login")) {
			user=userModel.data;
			if (userModel.mStatus.error==0) {
				// On success the user becomes the app-wide MMXApp.user before its profile is
				// copied into prefs.
				MMXApp.user=user;
				setPrefs(user);
				Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
				sendBroadcast(new Intent(ACTION_LOGIN));
			}else{
				// Any nonzero error shows the server's mStatus.msg in a centred toast, and the
				// screen stays open.
				MMXUtils.getInstance().showCenterToast("", userModel.mStatus.msg, this, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Copies nick name, sign, avatar and mobile into prefs and marks the session as logged in;
	 * user must be non-null or the first field access throws.
	 */
	private void setPrefs(USER user) {
		prefs.setUserName(user.nick_name);
		prefs.setIsLogin(true);
		prefs.setSign(user.sign);
		prefs.setAvatarUrl(user.avatar);
		prefs.setMobile(user.mobile);
	}
	
	@Override
	public void disposeTitleBarBtn(int viewId) {
		// Only the right-hand title text is handled; it opens RegisterMobileActivity on top of
		// this screen.
		switch (viewId) {
		case R.id.st_title_right_text:
			Intent intent = new Intent(mContext, RegisterMobileActivity.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
