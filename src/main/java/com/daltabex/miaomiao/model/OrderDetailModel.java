/*
 * Loads one order's details by id and keeps the parsed order and status. getOrder puts sign and
 * orderId in the query string and sends the request through aq. The callback parses the reply with
 * OrderDetailRespone, always adopts its status, and takes its order only when the error is 0.
 * OnMessageResponse then notifies listeners.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.protocal.OrderDetailRespone;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailModel extends BaseModel {

    String pkName;
    public String rootpath;
    /**
     * Replaced by the response's ORDER object on success rather than filled in place, so a
     * reference taken earlier keeps the old order.
     */
    public ORDER data = new ORDER();
    public STATUS mStatus = new STATUS();


    public OrderDetailModel(Context context) {
        super(context);
    }


    public void getOrder(String sign, String orderId) {

        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                OrderDetailModel.this.callback(url, object, status);
                OrderDetailRespone response = new OrderDetailRespone();
                try {
                    response.fromJSON(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set outside the try, so mStatus changes even when fromJSON threw. Other models
                // keep the old status in that case.
                OrderDetailModel.this.mStatus = response.status;
                if (response.status.error == 0) {
                    // Left unchanged on a nonzero error, so the previous order stays visible.
                    OrderDetailModel.this.data = response.order;
                }
                try {
                    OrderDetailModel.this.OnMessageResponse(url, object,
                            status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // orderId is joined into the URL as given, after sign.
        cb.url("/api.php?app=member&act=order_detail&sign="+sign+"&id="+orderId).type(JSONObject.class);
        aq.ajax(cb);
    }
}
