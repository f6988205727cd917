/*
 * Plain serializable teaching plan entry tied to a teacher and a study record, filled from JSON.
 */
package com.daltabex.miaomiao.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TEACH_PLAN implements Serializable{
    public String id;
    public String teacherId;
    public String studyId;
    public String content;
    public String hours;
    public String addTime;

    /**
     * All six fields use optString, so absent keys become empty strings, hours included.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        this.id = json.optString("id");
        this.teacherId = json.optString("teacher_id");
        this.studyId = json.optString("study_id");
        this.content = json.optString("content");
        this.hours = json.optString("hours");
        this.addTime = json.optString("add_time");
    }
}
