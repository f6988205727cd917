/*
 * Shows a notice page with four text rows, each of which opens the shared web view screen on one
 * article. initView registers the activity itself as the click listener for all four rows, and
 * onClick tells them apart by view id.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.view.TitleBar;

public class ParentsNoticeActivity extends BaseActivity implements View.OnClickListener{
	private TitleBar titleBar;
	
	private TextView assistantProcedure;
	private TextView classProcedure;
	private TextView teacherStandard;
	private TextView studentMaterial;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parents_notice);
		
		
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("家长须知");
		titleBar.setBackBtn(true);
		
		initView();
		
	}

	private void initView(){
		// All four rows must exist in activity_parents_notice, because findViewById returns null
		// for a missing id and the following setOnClickListener would then throw.
		assistantProcedure = (TextView) findViewById(R.id.assistant_procedure);
		assistantProcedure.setOnClickListener(this);
		classProcedure = (TextView) findViewById(R.id.class_procedure);
		classProcedure.setOnClickListener(this);
		teacherStandard = (TextView) findViewById(R.id.teacher_standard);
		teacherStandard.setOnClickListener(this);
		studentMaterial = (TextView) findViewById(R.id.student_material);
		studentMaterial.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every case passes the same two extras, url and title, to CommonWebViewActivity, and only
		// the article address and the title differ. An id that matches no case does nothing.
		switch(v.getId()){
		case R.id.assistant_procedure:
			// The id parameter in the address picks which article the web view loads.
			Intent assistantIntent = new Intent(this,CommonWebViewActivity.class);
			assistantIntent.putExtra("url", "http://www.tutorsite.example/wap.php?app=article&act=detail&appweb=1&id=2&sign=");
			assistantIntent.putExtra("title", "辅导流程");
			startActivity(assistantIntent);
			break;
		case R.id.class_procedure:
			Intent classIntent = new Intent(this,CommonWebViewActivity.class);
			classIntent.putExtra("url", "http://www.tutorsite.example/wap.php?app=article&act=detail&appweb=1&id=3&sign=");
			classIntent.putExtra("title", "上课流程");
			startActivity(classIntent);
			break;
		case R.id.teacher_standard:
			Intent teacherIntent = new Intent(this,CommonWebViewActivity.class);
			teacherIntent.putExtra("url", "http://www.tutorsite.example/wap.php?app=article&act=detail&appweb=1&id=4&sign=");
			teacherIntent.putExtra("title", "教师规范");
			startActivity(teacherIntent);
			break;
		case R.id.student_material:
			Intent materialIntent = new Intent(this,CommonWebViewActivity.class);
			materialIntent.putExtra("url", "http://www.tutorsite.example/wap.php?app=article&act=detail&appweb=1&id=5&sign=");
			materialIntent.putExtra("title", "学生接收资料");
			startActivity(materialIntent);
			break;
		}
	}

}
