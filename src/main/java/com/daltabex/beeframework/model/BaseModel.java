/*
 * Base of the request models. Each model owns an AQuery whose ajax calls put serverUrl in front of
 * paths starting with "/". Each model also keeps a list of listeners and passes every reply to all
 * of them through OnMessageResponse.
 */
package com.daltabex.beeframework.model;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.view.ToastView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Base of the models: aq sends each model's relative path to the server at serverUrl and every
 * reply is handed to the listeners added with addResponseListener.
 */
public class BaseModel implements BusinessResponse {

    /** Server address that relative paths are joined to; set by the application. */
    public static String serverUrl = "";

    protected Context mContext;
    protected AQuery aq;
    private ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();

    public BaseModel(Context context) {
        mContext = context;
        // Only URLs starting with "/" are joined, so the path "/api.php?app=teacher&act=detail"
        // becomes serverUrl followed by that path. Null and absolute URLs pass unchanged, so
        // serverUrl must be set before the first relative request.
        aq = new AQuery(context) {
            @Override
            public <K> AQuery ajax(AjaxCallback<K> callback) {
                if (callback.getUrl() != null && callback.getUrl().startsWith("/")) {
                    callback.url(serverUrl + callback.getUrl());
                }
                return super.ajax(callback);
            }
        };
    }

    public void addResponseListener(BusinessResponse listener) {
        // contains uses equals, so adding the same listener twice still calls it once per reply.
        if (!businessResponseArrayList.contains(listener)) {
            businessResponseArrayList.add(listener);
        }
    }

    /** Runs first on every reply: a request that brought no JSON is told to the user. */
    public void callback(String url, JSONObject jo, AjaxStatus status) {
        if (jo == null) {
            new ToastView(mContext, "网络错误，请稍后再试").show();
        }
    }

    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Listeners run in the order they were added; a JSONException from one stops the rest and
        // reaches the caller.
        for (BusinessResponse listener : businessResponseArrayList) {
            listener.OnMessageResponse(url, jo, status);
        }
    }
}
