/*
 * Sends the feedback params from the caller to the member feedback endpoint and keeps the status
 * reply in mStatus. feedback builds a BeeCallback and hands it to aq. When a JSON body arrives,
 * the handler passes it to the base callback, then parses it into mStatus, and then notifies
 * listeners through OnMessageResponse. Since the request is asynchronous, mStatus is current only
 * after that notification.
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

public class FeedBackModel extends BaseModel {

    String pkName;
    public String rootpath;
    public STATUS mStatus = new STATUS();


    public FeedBackModel(Context context) {
        super(context);
    }
    

    /**
     * sign goes into the query string as given, and the params are attached to the request body
     * side, not the URL.
     */
    public void feedback(String sign, Map<String, Object> params) {

        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                // No body means no parse and no notification, so mStatus keeps the value from any
                // earlier reply.
                if (object != null) {
                    FeedBackModel.this.callback(url, object, status);
                    try {
                        mStatus.fromJSON(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Called even after a failed parse, so listeners should read mStatus.error
                    // rather than assume success.
                    try {
                        FeedBackModel.this.OnMessageResponse(url, object,
                                status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        if (params != null) {
            cb.url("/api.php?app=member&act=feedback&sign="+sign).type(JSONObject.class)
                    .params(params);
        }
        aq.ajax(cb);
    }
}
