/*
 * Shows the courses and teachers for one level. It reads title and level_id from the intent, shows
 * the loading popup and asks GradeModel for that level's data. When the response arrives, both
 * grids get adapters over the model's courses and teachers lists, and the popup is hidden. Tapping
 * a course opens the teacher list for that level and course, tapping a teacher opens that
 * teacher's detail, and the test image opens TestActivity.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.GradeGridViewAdapter;
import com.daltabex.miaomiao.adapter.TeacherGridViewAdapter;
import com.daltabex.miaomiao.model.GradeModel;
import com.daltabex.miaomiao.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeActivity extends BaseActivity  implements BusinessResponse{
	
	private TitleBar titleBar;
	private GridView majorGridview, teacherGridview;
	private GradeGridViewAdapter majorAdapter; 
	private TeacherGridViewAdapter teacherAdapter;
	private GradeModel model;
	private ImageView testBtn;
	
	private String levelId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade);
		// Shown before initView sends the request, and hidden only in OnMessageResponse.
		showDialogLoading();
		initView();
	}
	
	private void initView() {
		FragmentManager fm = getSupportFragmentManager();
		Intent intent = getIntent();
		String title = intent.getExtras().getString("title");
		titleBar = (TitleBar) fm.findFragmentById(R.id.title);
		titleBar.showCenterText(title);
		titleBar.setBackBtn(true);
		testBtn = (ImageView) findViewById(R.id.test);
		testBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TestActivity.class);
				mContext.startActivity(intent);
			}
		});
		majorGridview = (GridView)findViewById(R.id.major_gridview);
		majorGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(mContext, TeacherListActivity.class);
				intent.putExtra("level_id", levelId);
				// Clicks index model.courses and model.teachers by grid position, which relies on
				// the adapters having been built over those same lists in OnMessageResponse.
				intent.putExtra("course_name", model.courses.get(position));
				mContext.startActivity(intent);
			}
		});
		teacherGridview = (GridView)findViewById(R.id.teacher_gridview);
		teacherGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, TeacherDetailActivity.class);
				intent.putExtra("teacher_id", model.teachers.get(position).teacher_id);
				mContext.startActivity(intent);
			}
		});
		
		Map<String, Object> params = new HashMap<String, Object>();
		// levelId is set here, before the request is sent, and the click handler and the course
		// adapter read it later.
		levelId = getIntent().getExtras().getString("level_id");
		params.put("level_id", levelId);
		model = new GradeModel(this);
		model.addResponseListener(this);
		model.fetchData(prefs.getSign(),params);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Adapters are built only on the first response. Later calls skip both branches and only
		// hide the popup.
		if (majorAdapter == null) {
			majorAdapter = new GradeGridViewAdapter(this, model.courses, levelId);
			majorGridview.setAdapter(majorAdapter);
		}
		if (teacherAdapter == null) {
			teacherAdapter = new TeacherGridViewAdapter(this, model.teachers);
			teacherGridview.setAdapter(teacherAdapter);
		}
		// The popup is hidden whatever the response status, since the status is not checked here.
		hideProgressDialog();
	}
}
