/*
 * Asks the passport check_mobile endpoint about a number in params and keeps the reply. register
 * attaches the params and sends the request through aq. When a JSON body arrives, the handler
 * parses the status into mStatus and, unless error is 1, copies "code" and "mobile" from the
 * reply's "data" object into validateCode and mobile. Listeners are then notified through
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

public class IsPhoneRegistedModel extends BaseModel {

    /**
     * Set only by a reply whose error is not 1. Otherwise it keeps the value from an earlier call.
     */
    public String validateCode;
    public String mobile;
    String pkName;
    public String rootpath;
    public STATUS mStatus = new STATUS();


    public IsPhoneRegistedModel(Context context) {
        super(context);
    }
    

    public void register(
                            Map<String, Object> params) {

        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                if (object != null) {
                    IsPhoneRegistedModel.this.callback(url, object, status);
                    try {
                        mStatus.fromJSON(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any error other than 1 reads the data object, including 0 and a value left
                    // in mStatus by a parse that threw.
                    if(mStatus.error != 1) {
                        // optString gives an empty string when a field is absent.
                        validateCode = object.optJSONObject("data").optString("code");
                        mobile = object.optJSONObject("data").optString("mobile");
                    }
                    try {
                        IsPhoneRegistedModel.this.OnMessageResponse(url, object,
                                status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        if (params != null) {
            // Unlike the member endpoints, this request carries no sign, only the params.
            cb.url("/api.php?app=passport&act=check_mobile").type(JSONObject.class)
                    .params(params);
        }
        aq.ajax(cb);
    }
}
