/*
 * Creates an order from the params and keeps the server's status and order data. create builds a
 * BeeCallback and hands it to aq. When a JSON body arrives, the handler parses the status into
 * mStatus and, unless error is 1, fills order from the "order" object inside the reply's "data".
 * Listeners are then notified through OnMessageResponse.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderModel extends BaseModel {

    String pkName;
    public String rootpath;
    public STATUS mStatus = new STATUS();
    /**
     * A single ORDER object that each successful reply fills in place rather than replacing.
     */
    public ORDER order = new ORDER();


    public NewOrderModel(Context context) {
        super(context);
    }
    

    public void create(String sign, Map<String, Object> params) {

        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                if (object != null) {
                    NewOrderModel.this.callback(url, object, status);
                    try {
                        mStatus.fromJSON(object);
                        // Any error other than 1 reads data.order. When error is 1, order keeps
                        // whatever an earlier call put there.
                        if(mStatus.error != 1){
                            // Shares the try with the status parse, so if mStatus.fromJSON throws,
                            // the order is not read at all.
                            NewOrderModel.this.order.fromJSON(object.optJSONObject("data").optJSONObject("order"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        NewOrderModel.this.OnMessageResponse(url, object,
                                status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        if (params != null) {
            // sign goes into the query string, and the order params travel with the request.
            cb.url("/api.php?app=order&act=create&sign="+sign).type(JSONObject.class)
                    .params(params);
        }
        aq.ajax(cb);
    }
}
