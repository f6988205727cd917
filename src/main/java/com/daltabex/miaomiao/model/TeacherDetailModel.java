/*
 * Loads one teacher's detail by id into data and the reply status into mStatus. getTeacherDetail
 * puts sign and teacherId in the query string. The callback parses a TeacherDetailRespone, always
 * takes its status, replaces data only on error 0, and then notifies.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;
import com.daltabex.miaomiao.protocal.TeacherDetailRespone;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailModel extends BaseModel {
	/**
	 * Null until the first successful reply; it is kept from the last success when a later reply
	 * reports an error.
	 */
	public TEACHER_DETAIL data;

	public STATUS mStatus = new STATUS();

	public String rootpath;
	String pkName;

	public TeacherDetailModel(Context context) {
		super(context);
	}

	public void getTeacherDetail( String sign ,String teacherId){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				TeacherDetailModel.this.callback(url, object, status);
				TeacherDetailRespone response = new TeacherDetailRespone();
				try {
					response.fromJSON(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Outside the try, so the status is taken even when parsing threw.
				mStatus = response.status;
				if (response.status.error == 0) {
					// Only when the error code is 0, e.g. error 1 keeps the teacher shown before.
					TeacherDetailModel.this.data = response.teacher;
				}
				try {
					OnMessageResponse(url, object, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
        // Example: sign "s" and teacherId "12" give
        // "/api.php?app=teacher&act=detail&sign=s&id=12".
        cb.url("/api.php?app=teacher&act=detail&sign="+sign + "&id=" + teacherId).type(JSONObject.class);
        aq.ajax(cb);
	}
}
