/*
 * Asks the server to refund an order and keeps its status reply in mStatus. refund puts sign in
 * the URL and sends params separately. The callback fills mStatus and then notifies via
 * OnMessageResponse.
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

public class RefundOrderModel extends BaseModel {
	
	public STATUS mStatus = new STATUS();

	public String rootpath;
	String pkName;

	public RefundOrderModel(Context context) {
		super(context);
	}

	public void refund(String sign,Map<String, Object> params){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// With a null reply, nothing is updated and no notification is sent.
				if (object != null) {
					RefundOrderModel.this.callback(url, object, status);
					try {
						// Updates the existing status object in place; a parse error is printed
						// and the notification still follows.
						mStatus.fromJSON(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						OnMessageResponse(url, object, status);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		if (params != null) {
			// Sign goes in the query string, while the refund params go through params().
			cb.url("/api.php?app=member&act=refund&sign=" + sign).type(JSONObject.class).params(params);
		}
		aq.ajax(cb);
	}
}
