/*
 * Settings menu in which every row and the logout button send their clicks to onClick. Depending
 * on the row, it opens the matching screen, starts an update check or announces a logout. The user
 * info and password rows first check for a stored login sign and send the user to the login screen
 * when it is empty.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;
import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	
	
	private TitleBar titleBar;
	private TextView userInfoView;
	private TextView modifyPasswordView;
	private TextView feedBackView;
	private TextView aboutUsView;
	private TextView updateView;
	
	private Button logoutBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		initView();
		
		
	}
	
	private void initView(){
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("设置");
		titleBar.setBackBtn(true);
		
		userInfoView = (TextView) findViewById(R.id.user_info);
		modifyPasswordView = (TextView) findViewById(R.id.modify_password);
		feedBackView = (TextView) findViewById(R.id.feedback);
		aboutUsView = (TextView) findViewById(R.id.about_us);
		logoutBtn = (Button) findViewById(R.id.logout_btn);
		updateView = (TextView) findViewById(R.id.update);
		
		userInfoView.setOnClickListener(this);
		modifyPasswordView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		aboutUsView.setOnClickListener(this);
		updateView.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info:
			// An empty sign means no one is logged in; the return here skips the rest of the case
			// just as break would.
			if (TextUtils.isEmpty(prefs.getSign())) {
				Intent intent = new Intent(SettingActivity.this, UserLoginActivity.class);
				startActivity(intent);
				return;
			}
			Intent userModify = new Intent(SettingActivity.this,
					ModifyUserInfoActivity.class);
			startActivity(userModify);
			break;
		case R.id.modify_password:
			if (TextUtils.isEmpty(prefs.getSign())) {
				Intent intent = new Intent(SettingActivity.this, UserLoginActivity.class);
				startActivity(intent);
				return;
			}
			Intent passwordModify = new Intent(SettingActivity.this,
					ModifyPasswordActivity.class);
			startActivity(passwordModify);
			break;
		// Feedback and about-us open without any login check.
		case R.id.feedback:
			Intent feedback = new Intent(SettingActivity.this,
					FeedBackActivity.class);
			startActivity(feedback);
			break;
		case R.id.about_us:
			Intent about = new Intent(mContext, CommonWebViewActivity.class);
			about.putExtra("url", "http://www.tutorsite.example/wap.php?app=article&act=detail&&appweb=1&id=1");
			about.putExtra("title", "关于我们");
			startActivity(about);
			break;
		case R.id.update:
			// Asks the Umeng update agent to check for a new version on demand.
			UmengUpdateAgent.forceUpdate(mContext);
			break;
		case R.id.logout_btn:
			// The logout itself is not performed here: the activity only broadcasts this action,
			// and the screen closes when updateUIAfterLogoutSuccess is called.
			sendBroadcast(new Intent("com.daltabex.miaomiao.ui.intent.LOGOUT"));
			break;
		}
	}
	
	@Override
	protected void updateUIAfterLogoutSuccess() {
		super.updateUIAfterLogoutSuccess();
		
		// Confirms the logout with a toast, and then finish() removes the settings screen.
		MMXUtils.getInstance().showShort("注销成功", mContext);
		finish();
	}
}
