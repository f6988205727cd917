/*
 * Loads one student's study detail by id into student, with the reply's LZSTATUS in mStatus. get
 * puts sign and studyId in the query string. The callback parses a StudentReponse, always stores
 * its status, copies the student only on LZSTATUS.SUCCESS, and then notifies.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.LZSTATUS;
import com.daltabex.miaomiao.bean.STUDENT;
import com.daltabex.miaomiao.protocal.StudentReponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentDetailModel extends BaseModel{
	/**
	 * Null until the first successful reply; a later failed reply keeps the previous student.
	 */
	public STUDENT student;

	/**
	 * Starts null and is replaced on every reply by the response's status object.
	 */
	public LZSTATUS mStatus;

	public StudentDetailModel(Context context) {
		super(context);
	}

	public void get(String sign,String studyId){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				StudentDetailModel.this.callback(url, object, status);
				StudentReponse response = new StudentReponse();
				try {
					response.fromJSON(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Outside the try, so the status is taken even when parsing threw.
				mStatus = response.mStatus;
				if (response.mStatus.error == LZSTATUS.SUCCESS) {
					student = response.student;
				}
				try {
					OnMessageResponse(url, object, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// Example: sign "s" and studyId "7" give
		// "/api.php?app=study_management&act=detail&sign=s&id=7".
		cb.url("/api.php?app=study_management&act=detail&sign=" + sign +"&id=" + studyId).type(JSONObject.class);
		aq.ajax(cb);		
	}
}
