/*
 * Loads the signed-in member's teacher list and keeps it on the model. fetchTeacherListData puts
 * sign in the query string and sends the request through aq. The callback parses the reply with
 * MyTeacherDataResponse, adopts its status, and on error 0 refills teachers. It then notifies
 * listeners through OnMessageResponse, which runs in every case.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.protocal.MyTeacherDataResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeacherModel extends BaseModel {
    /**
     * Replaced by the response's status object after a good parse, so references taken earlier see
     * the old one.
     */
    public STATUS mStatus = new STATUS();
    /**
     * Cleared and refilled in place, so a bound adapter keeps working on the same object.
     */
    public ArrayList<TEACHER> teachers = new ArrayList<TEACHER>();
    
    public MyTeacherModel(Context context) {
        super(context);
    }


    public void fetchTeacherListData(String sign) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                MyTeacherModel.this.callback(url, jo, ajaxStatus);
                MyTeacherDataResponse response = new MyTeacherDataResponse();
                try {
                    response.fromJSON(jo);
                    // Skipped when fromJSON throws, leaving the previous mStatus.
                    MyTeacherModel.this.mStatus = response.status;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (response.status.error == 0) {
                    ArrayList<TEACHER> tempTeachers = response.teachers;
                    // Cleared before the check, so a good reply with no teachers leaves the list
                    // empty.
                    MyTeacherModel.this.teachers.clear();
                    if(tempTeachers != null && tempTeachers.size() > 0){
                        MyTeacherModel.this.teachers.addAll(tempTeachers);
                    }

                }
                try {
                    // Runs whether the reply succeeded or not, after teachers is settled.
                    MyTeacherModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        cb.url("/api.php?app=member&act=teacher&sign=" + sign)
                .type(JSONObject.class);
        aq.ajax(cb);
    }
}
