/*
 * Logs a user in and keeps the returned user in data, with the reply status in mStatus. login
 * sends params with the request and no sign. The callback parses a UserLoginRespone, always takes
 * its status, replaces data only on error 0, and then notifies through OnMessageResponse.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.USER;
import com.daltabex.miaomiao.protocal.UserLoginRespone;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginModel extends BaseModel {
    /**
     * Starts as an empty USER, so it is non-null before the first login. A successful reply
     * replaces it with the response's object.
     */
    public USER data = new USER();

    public STATUS mStatus = new STATUS();

    public String rootpath;
    String pkName;

    public UserLoginModel(Context context) {
        super(context);
    }

    public void login(Map<String, Object> params) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                UserLoginModel.this.callback(url, object, status);
                UserLoginRespone response = new UserLoginRespone();
                try {
                    response.fromJSON(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Taken after the try, so a reply that failed to parse still replaces mStatus with
                // the response's status.
                mStatus = response.status;
                if (response.status.error == 0) {
                    // A failed login, with a nonzero error, leaves the earlier user in place.
                    UserLoginModel.this.data = response.user;
                }
                try {
                    OnMessageResponse(url, object, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (params != null) {
            // The login params go through params() and are not appended to the URL.
            cb.url("/api.php?app=passport&act=login").type(JSONObject.class).params(params);
        }
        aq.ajax(cb);
    }
}
