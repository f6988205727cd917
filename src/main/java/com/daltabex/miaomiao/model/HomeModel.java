/*
 * Loads the home screen's flash items and teacher list in one request. fetchHomeData sends a fixed
 * URL through aq. The callback parses the reply with HomeDataResponse and, when the error is 0,
 * refreshes flashes and teachers. It then notifies listeners through OnMessageResponse. Unlike the
 * other list models, a list is replaced only when the reply brings at least one item.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.FLASH;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.protocal.HomeDataResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel extends BaseModel {

    public STATUS status = new STATUS();
    /**
     * Both lists are kept as the same objects and refilled in place, so views may hold them.
     */
    public ArrayList<FLASH> flashes = new ArrayList<FLASH>();
    public ArrayList<TEACHER> teachers = new ArrayList<TEACHER>();
    
    public HomeModel(Context context) {
        super(context);
    }

    public void fetchHomeData() {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                HomeModel.this.callback(url, jo, ajaxStatus);
                HomeDataResponse response = new HomeDataResponse();
                try {
                    // A failed parse is only logged, and the update below then rests on whatever
                    // response.status holds.
                    response.fromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (response.status.error == 0) {
                    ArrayList<FLASH> tempFlashes = response.flashes;
                    // The clear sits inside the non-empty check. For example, a good reply with an
                    // empty flashes array leaves the previously shown flashes in place.
                    if(tempFlashes != null && tempFlashes.size() > 0){
                        HomeModel.this.flashes.clear();
                        HomeModel.this.flashes.addAll(tempFlashes);
                    }
                    ArrayList<TEACHER> tempTeachers = response.teachers;
                    // Teachers follow the same rule: a missing or empty array keeps the old list.
                    if(tempTeachers != null && tempTeachers.size() > 0){
                        HomeModel.this.teachers.clear();
                        HomeModel.this.teachers.addAll(tempTeachers);
                    }
                }
                try {
                    HomeModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // The sign parameter is sent with no value.
        cb.url("/api.php?app=home&act=index&sign=")
                .type(JSONObject.class);
        aq.ajax(cb);
    }
}
