/*
 * Loads four teacher groupings for the discovery page in one request that carries no sign.
 * fetchTeacherListData sends the fixed URL through aq. The callback parses the reply with
 * DescoveryDataResponse. When the status error is 0, it replaces beautyTeachers, patientTeachers,
 * humorTeachers and hoursTeachers in turn. Otherwise all four keep their earlier contents.
 * OnMessageResponse fires afterward in every case.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.protocal.DescoveryDataResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryModel extends BaseModel {

    public STATUS status = new STATUS();
    /**
     * The four lists are long-lived objects, cleared and refilled in place, so views may keep
     * references to them across requests.
     */
    public ArrayList<TEACHER> beautyTeachers = new ArrayList<TEACHER>();
    public ArrayList<TEACHER> patientTeachers = new ArrayList<TEACHER>();
    public ArrayList<TEACHER> humorTeachers = new ArrayList<TEACHER>();
    public ArrayList<TEACHER> hoursTeachers = new ArrayList<TEACHER>();
    
    public DiscoveryModel(Context context) {
        super(context);
    }

    public void fetchTeacherListData() {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                DiscoveryModel.this.callback(url, jo, ajaxStatus);
                DescoveryDataResponse response = new DescoveryDataResponse();
                try {
                    // A parse failure is only logged, and the branch below then depends on
                    // whatever response.status holds.
                    response.fromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (response.status.error == 0) {
                    ArrayList<TEACHER> tempBeautyTeachers = response.beautyTeachers;
                    // Clearing comes before the null/empty check, so a group missing from a
                    // successful reply becomes empty rather than stale. The same order applies to
                    // the other three lists.
                    DiscoveryModel.this.beautyTeachers.clear();
                    if(tempBeautyTeachers != null && tempBeautyTeachers.size() > 0){
                        DiscoveryModel.this.beautyTeachers.addAll(tempBeautyTeachers);
                    }
                    ArrayList<TEACHER> tempPatientTeachers = response.patientTeachers;
                    DiscoveryModel.this.patientTeachers.clear();
                    if(tempPatientTeachers != null && tempPatientTeachers.size() > 0){
                        DiscoveryModel.this.patientTeachers.addAll(tempPatientTeachers);
                    }
                    ArrayList<TEACHER> tempHumorTeachers = response.humorTeachers;
                    DiscoveryModel.this.humorTeachers.clear();
                    if(tempHumorTeachers != null && tempHumorTeachers.size() > 0){
                        DiscoveryModel.this.humorTeachers.addAll(tempHumorTeachers);
                    }
                    ArrayList<TEACHER> tempHourTeachers = response.hoursTeachers;
                    DiscoveryModel.this.hoursTeachers.clear();
                    if(tempHourTeachers != null && tempHourTeachers.size() > 0){
                        DiscoveryModel.this.hoursTeachers.addAll(tempHourTeachers);
                    }
                }
                try {
                    // Listeners are told after all four lists are settled, whether or not the
                    // reply succeeded.
                    DiscoveryModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // No sign or params are added, so every call requests the same URL.
        cb.url("/api.php?app=discovery&act=index")
                .type(JSONObject.class);
        aq.ajax(cb);
    }
}
