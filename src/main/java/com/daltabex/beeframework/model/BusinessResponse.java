/*
 * Callback interface that BaseModel calls for each reply; implementers tell requests apart by url.
 */
package com.daltabex.beeframework.model;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every reply that a model gets from the server.
 */
public interface BusinessResponse {
    void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
