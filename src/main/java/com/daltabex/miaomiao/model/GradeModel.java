/*
 * Fetches course names and teachers from the home level endpoint and keeps them in two lists.
 * fetchData sends sign and, if given, the serialized params in the query string through aq. The
 * callback parses the reply with GradeDataResponse and forces a failure when parsing throws. Only
 * a reply whose error is 0 replaces teachers and courses. OnMessageResponse is then called whether
 * or not the lists changed.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.protocal.GradeDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeModel extends BaseModel {

    public STATUS status = new STATUS();
    /**
     * courses and teachers are cleared and refilled in place, so adapters holding these objects
     * see updates without rebinding.
     */
    public ArrayList<String> courses = new ArrayList<String>();
    public ArrayList<TEACHER> teachers = new ArrayList<TEACHER>();

    public GradeModel(Context context) {
        super(context);
    }

    public void fetchData(String sign,
                          Map<String, Object> params) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                GradeModel.this.callback(url, jo, ajaxStatus);
                GradeDataResponse response = new GradeDataResponse();
                try {
                    response.fromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that could not be read is a failure: the lists keep what they held.
                    response.status.error = 1;
                }
                // Example: a good reply with three teachers and no courses leaves teachers at size
                // 3 and courses empty, because each list is cleared before its null/empty check.
                if (response.status.error == 0) {
                    ArrayList<TEACHER> tempTeachers = response.teachers;
                    GradeModel.this.teachers.clear();
                    if(tempTeachers != null && tempTeachers.size() > 0){
                        GradeModel.this.teachers.addAll(tempTeachers);
                    }
                    ArrayList<String> tempCourse = response.courses;
                    GradeModel.this.courses.clear();
                    if(tempCourse != null && tempCourse.size() > 0){
                        GradeModel.this.courses.addAll(tempCourse);
                    }

                }
                try {
                    // Runs after the lists are settled, so listeners read the final state.
                    GradeModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (params != null) {
            // Params are serialized into the query string directly after sign. Without params,
            // only sign is sent.
            String paramStr = Utils.mapToString(params);
            cb.url("/api.php?app=home&act=level&sign="+sign+paramStr).type(JSONObject.class);
        } else {
            cb.url("/api.php?app=home&act=level&sign="+sign)
                    .type(JSONObject.class);
        }
        aq.ajax(cb);
    }
}
