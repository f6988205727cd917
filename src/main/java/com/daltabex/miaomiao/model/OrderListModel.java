/*
 * Fetches the member's order list and keeps the latest result in mStatus and orders.
 * fetchOrderList builds the URL from sign and the flattened params and starts the request. The
 * callback parses an OrderListDataResponse, updates both fields, and only then calls
 * OnMessageResponse.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.protocal.OrderListDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListModel extends BaseModel {
	public STATUS mStatus = new STATUS();
	/**
	 * Cleared and refilled in place on each successful reply, so anyone holding this reference
	 * sees the new contents.
	 */
	public ArrayList<ORDER> orders = new ArrayList<ORDER>();

	public OrderListModel(Context context) {
		super(context);
	}

	public void fetchOrderList( String sign ,Map<String,Object> params){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
				OrderListModel.this.callback(url, jo, ajaxStatus);
				OrderListDataResponse response = new OrderListDataResponse();
				try {
					response.fromJSON(jo);
					// Assigned only when parsing does not throw, so a JSONException leaves the
					// earlier status in place.
					mStatus = response.status;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (response.status.error == 0) {
					ArrayList<ORDER> tempOrders = response.orders;
					// Cleared even when the reply carries no orders, so a successful reply with an
					// empty or null list leaves orders empty.
					orders.clear();
					if (tempOrders != null && tempOrders.size() > 0) {
						orders.addAll(tempOrders);
					}
				}
				try {
					// Runs after the fields are updated, so whatever it triggers reads the new
					// values.
					OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (params != null) {
			String paramStr = Utils.mapToString(params);
			// The flattened params follow the sign directly, e.g. sign "abc" gives
			// "/api.php?app=member&act=order&sign=abc" plus the mapToString output.
			cb.url("/api.php?app=member&act=order&sign=" + sign + paramStr).type(JSONObject.class);
		}else{
			cb.url("/api.php?app=member&act=order&sign=" + sign).type(JSONObject.class);
		}
		aq.ajax(cb);
	}
}
