/*
 * Form for a tutoring plan's hours and content. initData reads the intent extras: a type of "新增"
 * means a new plan with planId "0", while any other type loads plan_id, hours and content and
 * fills the two fields with them. initView must run before initData, which writes into those
 * fields. onChildTextChanged copies the field text back into hours and content.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.daltabex.miaomiao.R;

public class TeachingPlanAct extends BaseActivity {
	private String type;
	private EditText hoursET;
	private EditText contentET;
	private String id;
	private String hours;
	private String content;
	private String planId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teaching_plan);
		getTitleBar().showCenterText("辅导计划");
		initView();
		initData();
	}

	private void initView() {
		hoursET = (EditText) findViewById(R.id.plan_hours_tv);
		hoursET.addTextChangedListener(new EditInputTextListener());

		contentET = (EditText) findViewById(R.id.plan_content_tv);
		contentET.addTextChangedListener(new EditInputTextListener());
	}

	private void initData() {
		// getExtras and the "type" extra must be present; a missing type makes the equals check
		// below throw.
		type = getIntent().getExtras().getString("type");
		id = getIntent().getExtras().getString("study_id");
		// 新增
		if (type.equals("新增")) {
			planId = "0";
		} else {
			planId = getIntent().getExtras().getString("plan_id");
			hours = getIntent().getExtras().getString("hours");
			content = getIntent().getExtras().getString("content");
			hoursET.setText(hours);
			contentET.setText(content);

		}
	}

	@Override
	protected void onChildTextChanged(CharSequence charSequence, int start, int before, int count) {
		super.onChildTextChanged(charSequence, start, before, count);
		// hours always follows the field, but content changes only while its field is non-empty,
		// so clearing that field keeps the last non-empty text.
		hours = hoursET.getText().toString();
		if (TextUtils.isEmpty(contentET.getText().toString())) {
		} else {
			content = contentET.getText().toString();
		}
	}
}
