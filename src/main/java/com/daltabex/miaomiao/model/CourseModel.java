/*
 * Loads course names and stores them as a plain string array. fetchData sends sign and the
 * serialized params in the query string through aq. The callback reads the reply's "data" array,
 * copies each entry's "name" into a new courses array in order, and then notifies listeners
 * through OnMessageResponse. courses is swapped for a fresh array on every reply, never resized in
 * place.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseModel extends BaseModel {
    public STATUS status = new STATUS();

    /**
     * Null until the first reply arrives. After that, its length is the number of entries in
     * "data", or 0.
     */
    public String[] courses;
    public CourseModel(Context context) {
        super(context);
    }

    public void fetchData(String sign,
                            Map<String, Object> params) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                CourseModel.this.callback(url, jo, ajaxStatus);
                // A failed request or a reply without a data array gives no courses.
                JSONArray array = jo == null ? null : jo.optJSONArray("data");
                // Example: data holding two entries named A and B gives a two-element array
                // {"A","B"}, and a missing data key gives a zero-length array.
                CourseModel.this.courses = new String[array == null ? 0 : array.length()];
                for (int i=0; i<CourseModel.this.courses.length; i++){
                    // optString yields an empty string for an entry with no name.
                    CourseModel.this.courses[i] = array.optJSONObject(i).optString("name");
                }
                try {
                    CourseModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (params != null) {
            String paramStr = Utils.mapToString(params);
            // Besides sign, the query fixes type=json, and the serialized params are appended
            // after it.
            cb.url("/api.php?app=other&act=getcourse&type=json&sign="+sign+paramStr).type(JSONObject.class);
        }
        aq.ajax(cb);
    }
}
