/*
 * Shows the subject names that CourseModel fetches in a plain list; tapping one opens
 * TeacherListActivity with that name as "course_name". The list gets its adapter only when the
 * reply arrives, so there are no rows to tap before model.courses is filled.
 */
package com.daltabex.miaomiao.ui.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.CourseModel;
import com.daltabex.miaomiao.ui.activity.BaseActivity;
import com.daltabex.miaomiao.ui.activity.TeacherListActivity;
import com.daltabex.miaomiao.utils.MMPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subjects of CourseModel, of all levels. A tap lists the teachers of that subject.
 */
public class CourseFragment extends BaseFragment implements BusinessResponse {
	private ListView listView;
	private CourseModel model;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The lines below set the host's title bar, so this fragment only works inside a
		// BaseActivity.
		View view = inflater.inflate(R.layout.fragment_course, container, false);
		((BaseActivity) getActivity()).getTitleBar().showCenterText("全部课程");
		((BaseActivity) getActivity()).getTitleBar().setBackBtn(true);
		listView = (ListView) view.findViewById(R.id.course_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), TeacherListActivity.class);
				// position indexes model.courses directly, which matches the ArrayAdapter built
				// over that same array.
				intent.putExtra("course_name", model.courses[position]);
				startActivity(intent);
			}
		});

		model = new CourseModel(getActivity());
		model.addResponseListener(this);
		// Sent with an empty parameter map and the stored sign; the reply arrives at
		// OnMessageResponse.
		model.fetchData(MMPrefs.getInstance(getActivity()).getSign(), new HashMap<String, Object>());
		return view;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// A new adapter is set on every reply, whatever the url or status, so a refetch redraws
		// the whole list from model.courses.
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.course_list_item, model.courses));
	}
}
