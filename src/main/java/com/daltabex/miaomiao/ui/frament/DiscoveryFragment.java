/*
 * Builds the discovery screen from three custom views and fills them once the model's teacher
 * lists arrive. onCreateView looks the views up, registers the fragment as the model's listener
 * and only then starts the fetch, so a reply always finds a listener. OnMessageResponse ignores
 * the url, JSON and status it is given and reads the lists straight from the model's fields, so it
 * relies on the model having filled them before it calls back.
 */
package com.daltabex.miaomiao.ui.frament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.DiscoveryModel;
import com.daltabex.miaomiao.view.DiscoveryTeacherCombination;
import com.daltabex.miaomiao.view.DiscoveryTeacherGroupThree;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discovery page: the most patient teachers, the teachers with most hours, and the nicest and the
 * funniest in one combination.
 */
public class DiscoveryFragment extends BaseFragment implements BusinessResponse {
	/**
	 * Created anew with each view; the reply handler reads its teacher lists.
	 */
	private DiscoveryModel model;
	private DiscoveryTeacherGroupThree patientGroup, hoursGroup;
	private DiscoveryTeacherCombination combination;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discovery, container, false);
		patientGroup = (DiscoveryTeacherGroupThree) view.findViewById(R.id.discovery_patient);
		hoursGroup = (DiscoveryTeacherGroupThree) view.findViewById(R.id.discovery_hours);
		combination = (DiscoveryTeacherCombination) view.findViewById(R.id.discovery_combination);

		model = new DiscoveryModel(getActivity());
		model.addResponseListener(this);
		model.fetchTeacherListData();
		return view;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		patientGroup.bindData("最有耐心", model.patientTeachers);
		hoursGroup.bindData("课时最多", model.hoursTeachers);
		combination.bindData("最美老师", model.beautyTeachers, "最幽默", model.humorTeachers);
	}
}
