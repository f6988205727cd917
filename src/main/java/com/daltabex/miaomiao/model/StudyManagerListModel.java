/*
 * Fetches the study-management list and keeps the parsed students in students. get appends the
 * flattened params to the URL and sends no sign. The callback parses a StudyListDataResponse,
 * takes its list when the error code is 0, and then notifies via OnMessageResponse.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.STUDENT;
import com.daltabex.miaomiao.protocal.StudyListDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyManagerListModel extends BaseModel{
	
    public STATUS status = new STATUS();
    /**
     * Holds the response's list reference directly, so it is null before the first successful
     * fetch and can be null after one that carried no list. Callers must check it before use.
     */
    public ArrayList<STUDENT> students;
	public StudyManagerListModel(Context context) {
		super(context);
	}
	
	public void get( Map<String,Object> params){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
				StudyManagerListModel.this.callback(url, jo, ajaxStatus);
				StudyListDataResponse response = new StudyListDataResponse();
				try {
					response.fromJSON(jo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (response.status.error == 0) {
					// Replaces the reference instead of clearing and refilling, so a reference
					// taken from an earlier fetch keeps the old contents.
					students = response.students;
				}
				try {
					OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (params != null) {
			String paramStr = Utils.mapToString(params);
			cb.url("/api.php?app=study_management&act=index" + paramStr).type(JSONObject.class);
		}
		aq.ajax(cb);
	}
}
