/*
 * Shows the teacher's student records in a grid. onCreate sends a request carrying the sign, and
 * initView binds the grid to the activity's own students list. The response handler appends the
 * model's students to that list and refreshes the adapter. Tapping a cell opens StudentDetailAct
 * for that record.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.StudyManagerGridViewAdapter;
import com.daltabex.miaomiao.bean.STUDENT;
import com.daltabex.miaomiao.model.StudyManagerListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyManagerListActivity extends BaseActivity implements BusinessResponse {
	private StudyManagerListModel studyManagerListModel;
	private GridView studyGridView;
	/**
	 * The adapter shares this list, so it must be changed in place rather than reassigned for
	 * notifyDataSetChanged to show new items.
	 */
	private ArrayList<STUDENT> students = new ArrayList<STUDENT>();
	private StudyManagerGridViewAdapter studyAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_study_manager_list);
		getTitleBar().showCenterText("学习档案");
		getTitleBar().setBackBtn(true);

		studyManagerListModel = new StudyManagerListModel(mContext);
		studyManagerListModel.addResponseListener(this);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sign", prefs.getSign());
		studyManagerListModel.get(params);
		initView();
	}
	
	private void initView() {
		studyGridView = (GridView) this.findViewById(R.id.study_manager_gridview);
		studyAdapter = new StudyManagerGridViewAdapter(mContext, students);
		studyGridView.setAdapter(studyAdapter);
		
		studyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext,StudentDetailAct.class);
				// StudentDetailAct reads this id as its study id.
				intent.putExtra("id", students.get(position).id);
				mContext.startActivity(intent);
			}
		});
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Only responses whose URL contains the index action are handled. An empty result leaves
		// the grid as it is, and every handled response appends rather than replaces.
		if (url.contains("/api.php?app=study_management&act=index")) {
			if (studyManagerListModel.students.size() != 0) {
				students.addAll(studyManagerListModel.students);
				studyAdapter.notifyDataSetChanged();
			}
		}
	}
	
}
