/*
 * Shows one class session's date, begin and end times and three text fields, all taken from intent
 * extras when the type extra equals 编辑. initView binds the six text views and must run before
 * initData, which writes into them. For any other type nothing is filled in, and the views keep
 * their layout text.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.STUDENT;

public class ClassSituationAct extends BaseActivity {
	public static final int TEACH_CONTENT_RESULT = 1001;
	public static final int TEACHER_COMMENT_RESULT = 1002;
	public static final int ADJUST_METHOD_RESULT = 1003;
	private STUDENT student;
	/**
	 * The three text fields start as empty strings and are reset to empty when their extras are
	 * missing.
	 */
	private String type,classesId, classDate,studentId, beginTime, endTime, teachConent = "", teachComment = "", adjustMethod = "";

	private TextView classDateView, beginTimeView, endTimeView, teachContentView, teacherCommentView, adjustMethodView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_situation);
		getTitleBar().showCenterText("上课情况");
		getTitleBar().setBackBtn(true);
		initView();
		initData();
	}
	

	private void initData() {
		// getExtras() and the type extra are used directly, so the activity expects a bundle that
		// holds type.
		Bundle bundle = getIntent().getExtras();
		type = bundle.getString("type");
		// In every mode studentId is read from the order_id extra.
		studentId = bundle.getString("order_id");
		//编辑
		if (type.equals("编辑")) {
			classesId = bundle.getString("class_id");
			classDate = bundle.getString("class_date");
			beginTime = bundle.getString("begin");
			endTime = bundle.getString("end");
			teachConent = bundle.getString("teach_content");
			teachComment = bundle.getString("teacher_comment");
			adjustMethod = bundle.getString("teacher_adjust");
			if (null == teachConent) {
				teachConent = "";
			}
			if (null == teachComment) {
				teachComment = "";
			}
			if (null == adjustMethod) {
				adjustMethod = "";
			}
			// Date, begin and end go to the views as received, without the empty-string fallback
			// that the three text fields get.
			classDateView.setText(classDate);
			beginTimeView.setText(beginTime);
			endTimeView.setText(endTime);
			teachContentView.setText(teachConent);
			teacherCommentView.setText(teachComment);
			adjustMethodView.setText(adjustMethod);
		}
	}

	private void initView() {
		classDateView = (TextView) findViewById(R.id.class_date_view);
		beginTimeView = (TextView) findViewById(R.id.begin_time);
		endTimeView = (TextView) findViewById(R.id.end_time);
		teachContentView = (TextView) findViewById(R.id.teach_content_view);
		teacherCommentView = (TextView) findViewById(R.id.teacher_comment_view);
		adjustMethodView = (TextView) findViewById(R.id.adjust_method_view);
		
	}


}
