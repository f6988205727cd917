/*
 * Record of one class session, filled from a server JSON object by fromJSON. fromJSON copies each
 * key into a public field and converts nothing except the three star ratings.
 * ClassSituationAdapter displays date, week, begin, end and teachContent. The class extends the
 * activeandroid Model type.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class LZCLASS extends Model
{

    public String classId;

    public String orderId;

    public String className;

    public String teacherId;

    /**
     * beginTime/endTime and begin/end come from separate keys ("begin_time"/"end_time" and
     * "begin"/"end") and are never derived from each other.
     */
    public String beginTime;

    public String endTime;

    public String teachContent;

    public String file1;

    public String file2;

    public String file3;

    public String teacherAdjust;

    public String teacherComment;

    public String addTime;

    public String status;

    public String date;

    public String begin;

    public String end;

    public String address;

    public String courseName;

    public String memberAvatar;

    public String memberName;

    public String week;

    /**
     * Read with optInt, so a value that can't be read as a number also yields 0.
     */
    public int resultStar;

    public int skillStar;

    public int attitudeStar;

    /**
     * Times, dates and status stay as the strings received. Missing star keys give 0.
     */
    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        // A missing key reads as empty text rather than null. Every field is overwritten on each
        // call, so one object can be refilled from a new reply.
        classId = jsonObject.optString("id");
        orderId = jsonObject.optString("order_id");
        teacherId = jsonObject.optString("teacher_id");
        beginTime = jsonObject.optString("begin_time");
        endTime = jsonObject.optString("end_time");
        teachContent = jsonObject.optString("teach_content");
        file1 = jsonObject.optString("file1");
        file2 = jsonObject.optString("file2");
        file3 = jsonObject.optString("file3");
        teacherComment = jsonObject.optString("teacher_comment");
        // The JSON key is spelled "teacher_ajust", and that spelling must match what is received.
        teacherAdjust = jsonObject.optString("teacher_ajust");
        addTime = jsonObject.optString("add_time");
        status = jsonObject.optString("status");
        date = jsonObject.optString("date");
        begin = jsonObject.optString("begin");
        end = jsonObject.optString("end");
        resultStar = jsonObject.optInt("result_star");
        skillStar = jsonObject.optInt("skill_star");
        attitudeStar = jsonObject.optInt("attitude_star");
        className = jsonObject.optString("class_name");
        courseName = jsonObject.optString("course_name");
        memberName = jsonObject.optString("member_name");
        memberAvatar = jsonObject.optString("member_avatar");
        address = jsonObject.optString("address");
        week = jsonObject.optString("week");
    }
}
