/*
 * Fetches a teacher list together with a district list and the title, order and orderby values the
 * server returns. fetchTeacherListData appends the flattened params to the URL. The callback logs
 * the URL, parses a TeacherListDataResponse, refreshes all five fields together on error 0, and
 * calls OnMessageResponse afterwards.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.DISTRICT;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;
import com.daltabex.miaomiao.protocal.TeacherListDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListModel extends BaseModel {
	public STATUS status = new STATUS();
	/**
	 * Both lists keep their instances and are cleared, then refilled, on each successful reply. A
	 * successful reply with an empty or null list leaves them empty.
	 */
	public ArrayList<TEACHER_DETAIL> teachers = new ArrayList<TEACHER_DETAIL>();
	public ArrayList<DISTRICT> districts = new ArrayList<DISTRICT>();
	/**
	 * These three strings come from the reply, are null until the first success, and are replaced
	 * only on a success.
	 */
	public String title;
	public String order;
	public String orderby;

	public TeacherListModel(Context context) {
		super(context);
	}

	public void fetchTeacherListData( Map<String,Object> params){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
				System.out.println("teacher_list_url"+url);
				TeacherListModel.this.callback(url, jo, ajaxStatus);
				TeacherListDataResponse response = new TeacherListDataResponse();
				try {
					response.fromJSON(jo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// On a nonzero error, all five fields keep their values from the last successful
				// fetch, so they stay consistent with one another.
				if (response.status.error == 0) {
					title = response.title;
					order = response.order;
					orderby = response.orderby;
					ArrayList<TEACHER_DETAIL> tempTeachers = response.teachers;
					teachers.clear();
					if (tempTeachers != null && tempTeachers.size() > 0) {
						teachers.addAll(tempTeachers);
					}
					ArrayList<DISTRICT> tempDistricts = response.districts;
					districts.clear();
					if (tempDistricts != null && tempDistricts.size() > 0) {
						districts.addAll(tempDistricts);
					}
				}
				try {
					// Runs last, so listeners read the refreshed lists and strings.
					OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (params != null) {
			String paramStr = Utils.mapToString(params);
			cb.url("/api.php?app=teacher&act=index" + paramStr).type(JSONObject.class);
		}
		aq.ajax(cb);
	}
}
