/*
 * Collects a student's name and five yes/no answers after an order and sends them to the server
 * together with the order id. onCreate reads the order id from the launching intent, binds the
 * views and wires the confirm button. Each tap runs initData, which reads the form, builds the
 * parameter map and submits it through a model that is created on first use. The model then calls
 * back OnMessageResponse, which opens the order detail screen on success or shows a failure toast.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.SubmitStudentInfoModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResultActivity extends BaseActivity implements BusinessResponse{
	
	private TitleBar titleBar;
	
	private EditText nameView;
	private RadioButton characterYesView;
	private RadioButton characterNoView;
	private RadioButton zhudongYesView;
	private RadioButton zhudongNoView;
	private RadioButton focusYesView;
	private RadioButton focusNoView;
	private RadioButton neiwaixingYesView;
	private RadioButton neiwaixingNoView;
	private RadioButton chenjiYesView;
	private RadioButton chenjiNoView;
	private Button confirmBtn;
	
	/**
	 * Answers from the latest confirm tap; each holds the label text of the checked radio button
	 * of its pair, and that text is what goes to the server.
	 */
	private String studentName;
	private String characher;
	private String zhudong;
	private String focus;
	private String neiwaixing;
	private String chenji;	
	
	/**
	 * Read from the launching intent's order_id extra; it is sent with the answers and passed on
	 * to the detail screen.
	 */
	private String orderId;
	
	/**
	 * Created on the first confirm tap and reused after that.
	 */
	private SubmitStudentInfoModel model;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);
		
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("订单完成");
		titleBar.setBackBtn(true);
		
		Intent intent = getIntent();
		// getExtras() must be non-null, so the caller has to start this screen with an order_id
		// extra.
		orderId = intent.getExtras().getString("order_id");
		
		
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		// The listener can be set before initView binds the form because it only fires after
		// onCreate returns.
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
		initView();
		
		
	}
	
	private void initData() {
		studentName = nameView.getText().toString();
		
		// If neither button of a pair is checked, the field keeps what an earlier tap stored, or
		// null before the first tap.
		if(characterYesView.isChecked()){
			characher = characterYesView.getText().toString();
		}else if(characterNoView.isChecked()){
			characher = characterNoView.getText().toString();
		}
		
		if(zhudongYesView.isChecked()){
			zhudong = zhudongYesView.getText().toString();
		}else if(zhudongNoView.isChecked()){
			zhudong = zhudongNoView.getText().toString();
		}
		
		if(focusYesView.isChecked()){
			focus = focusYesView.getText().toString();
		}else if(focusNoView.isChecked()){
			focus = focusNoView.getText().toString();
		}
		
		if(neiwaixingYesView.isChecked()){
			neiwaixing = neiwaixingYesView.getText().toString();
		}else if(neiwaixingNoView.isChecked()){
			neiwaixing = neiwaixingNoView.getText().toString();
		}
		
		if(chenjiYesView.isChecked()){
			chenji = chenjiYesView.getText().toString();
		}else if(chenjiNoView.isChecked()){
			chenji = chenjiNoView.getText().toString();
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		params.put("student_name", studentName);
		params.put("student_character", characher);
		params.put("student_zhudong", zhudong);
		params.put("student_focus", focus);
		params.put("student_neiwaixing", neiwaixing);
		params.put("student_chengji", chenji);
		// Only the first tap creates the model and registers this activity as its listener, so
		// later taps reuse it without adding a second listener.
		if (model == null) {
			model = new SubmitStudentInfoModel(this);
			model.addResponseListener(this);
		}
		// The sign from prefs is passed alongside the params, and the reply arrives in
		// OnMessageResponse.
		model.submit(prefs.getSign(), params);
	}
	
	private void initView(){
		nameView = (EditText) findViewById(R.id.student_name);
		characterYesView = (RadioButton) findViewById(R.id.character_yes);
		characterNoView = (RadioButton) findViewById(R.id.character_no);
		zhudongYesView = (RadioButton) findViewById(R.id.zhudong_yes);
		zhudongNoView = (RadioButton) findViewById(R.id.zhudong_no);
		focusYesView = (RadioButton) findViewById(R.id.focus_yes);
		focusNoView = (RadioButton) findViewById(R.id.focus_no);
		neiwaixingYesView = (RadioButton) findViewById(R.id.neiwaixing_yes);
		neiwaixingNoView = (RadioButton) findViewById(R.id.neiwaixing_no);
		chenjiYesView = (RadioButton) findViewById(R.id.chengji_yes);
		chenjiNoView = (RadioButton) findViewById(R.id.chengji_no);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// An error value of 0 in the model's status marks success, and the same order_id is
		// forwarded so the detail screen shows this order.
		if(model.mStatus.error == 0){
			Intent intent = new Intent(mContext,OrderDetailActivity.class);
			intent.putExtra("order_id", orderId);
			mContext.startActivity(intent);
		}else{
			MMXUtils.getInstance().showShort("学生信息提交失败", mContext);
		}
		
	}
	
	

}
