/*
 * Lets the user type feedback and submit it with the title bar's right-hand text button. The text
 * watcher stores the current text in feedback and makes the button clickable only while that text
 * is non-empty. Tapping the button sends the text as content, with the stored sign, through
 * FeedBackModel. The response callback then shows a success or failure toast based on the model's
 * status.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.FeedBackModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements BusinessResponse,TitleBar.TitleItemClickLinstener{
	private TitleBar titleBar;
	private EditText feedbackView;
	private FeedBackModel model;
	private String feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	private void initView() {
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("发送反馈");
		titleBar.setBackBtn(true);
		titleBar.setRightText("提交",null,getResources().getColor(R.color.theme_color));
		titleBar.setListener(this);
		feedbackView = (EditText)findViewById(R.id.feedback);
		feedbackView.addTextChangedListener(new EditInputTextListener());
		
	}
	
	
	@Override
	protected void onChildTextChanged(CharSequence s, int start, int before,int count) {
		super.onChildTextChanged(s, start, before, count);
		// Reads the whole field instead of the s argument, so feedback always holds the current
		// full text.
		feedback = feedbackView.getText().toString();
		if(!TextUtils.isEmpty(feedback)){
			titleBar.setRightTextClickable(true);
		}else{
			titleBar.setRightTextClickable(false);
		}
	}
	@Override
	public void disposeTitleBarBtn(int position) {
		modify();
	}

	private void modify() {
		// The model is created on the first submit and reused after that.
		if(null == model){
			model = new FeedBackModel(this);
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("content",feedback);
		model.addResponseListener(this);
		model.feedback(prefs.getSign(), param);
	}


	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// An error value of 0 counts as success; any other value shows the failure toast.
		if(model.mStatus.error == 0){
			MMXUtils.getInstance().showShort("反馈成功", mContext);
		}else{
			MMXUtils.getInstance().showShort("反馈失败", mContext);
		}
		
	}

}
