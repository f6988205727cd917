/*
 * Result record read from JSON, with an id, the teacher, a title, up to three picture fields, a
 * conclusion and a status. It extends Model but has no @Table or @Column annotations.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class RESULT extends Model
{

    public String id;

    /**
     * Despite its name, this field is filled from the JSON key "order_id".
     */
    public String studentId;

    public String teacherId;

    public String title;

    public String pic1;

    public String pic2;

    public String pic3;

    public String conclusion;

    public String addTime;

    /**
     * Kept as a string, unlike ORDER.status, which is an int.
     */
    public String status;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.optString("id");
        studentId = jsonObject.optString("order_id");
        teacherId = jsonObject.optString("teacher_id");
        title = jsonObject.optString("title");
        pic1 = jsonObject.optString("pic1");
        pic2 = jsonObject.optString("pic2");
        pic3 = jsonObject.optString("pic3");
        conclusion = jsonObject.optString("conclusion");
        addTime = jsonObject.optString("add_time");
        status = jsonObject.optString("status");
    }
}
