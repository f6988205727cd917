/*
 * Asks the server to send a verification code for a mobile number and keeps the reply's "data"
 * string in validateCode. No sign is sent, and params go with the request. OnMessageResponse is
 * called once validateCode is set.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendValidateCodeModel extends BaseModel {

	public String validateCode;

	public STATUS mStatus = new STATUS();

	public String rootpath;
	String pkName;

	public SendValidateCodeModel(Context context) {
		super(context);
	}

	public void get(Map<String, Object> params){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// A null reply leaves validateCode unchanged and sends no notification.
				if (object != null) {
					SendValidateCodeModel.this.callback(url, object, status);
					// optString does not throw when "data" is missing, so it needs no try block,
					// unlike fromJSON in the sibling models.
					validateCode = object.optString("data");
					try {
						OnMessageResponse(url, object, status);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		if (params != null) {
			cb.url("/api.php?app=passport&act=verify_mobile").type(JSONObject.class).params(params);
		}
		aq.ajax(cb);
	}
}
