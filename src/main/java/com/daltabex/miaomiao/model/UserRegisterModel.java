/*
 * Sends a registration request and keeps its outcome in public fields. registe attaches the
 * register path and the given parameters to a JSON callback and passes it to aq. When the reply
 * arrives, the callback first runs the base model's callback and parses the reply as a login
 * response. It then stores the parsed status and calls OnMessageResponse last, so listeners read
 * fields that are already updated.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.USER;
import com.daltabex.miaomiao.protocal.ApiInterface;
import com.daltabex.miaomiao.protocal.UserLoginRespone;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterModel extends BaseModel
{
    public USER data;
    public STATUS mStatus;
    public String rootpath;
    String pkName;

    /**
     * Starts with empty USER and STATUS objects, so data and mStatus are non-null before any reply
     * arrives.
     */
    public UserRegisterModel(Context context)
    {
        super(context);
        data = new USER();
        mStatus = new STATUS();
    }

    public void registe(Map<String, Object> params)
    {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                UserRegisterModel.this.callback(url, json, status);
                UserLoginRespone response = new UserLoginRespone();
                try
                {
                    response.fromJSON(json);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                UserRegisterModel.this.mStatus = response.status;
                // Only an error code of 0 replaces data. Any other code keeps the previous user,
                // while mStatus still takes the new status.
                if (response.status.error == 0)
                {
                    UserRegisterModel.this.data = response.user;
                }
                try {
                    UserRegisterModel.this.OnMessageResponse(url, json, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if(params != null)
        {
            cb.url(ApiInterface.REGISTER).type(JSONObject.class).params(params);
        }
        aq.ajax(cb);
    }
}
