/*
 * Parses a grade-level reply into a status, a list of course names and a list of TEACHER objects.
 * fromJSON reads the status and returns if there is no "data" object. Otherwise it reads
 * data.courses first and then data.teachers.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "HOME")
public class GradeDataResponse extends Model {
    @Column(name = "status")
    public STATUS status;
    public ArrayList<String> courses;
    public ArrayList<TEACHER> teachers;

    public GradeDataResponse()
    {
        status = new STATUS();
        courses = new ArrayList<String>();
        teachers = new ArrayList<TEACHER>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        status.fromJSON(jsonObject);
        // A reply without a "data" object, such as an error reply, leaves the lists empty.
        if (jsonObject.optJSONObject("data") == null) {
            return;
        }

        JSONArray tempCoursesArr = jsonObject.optJSONObject("data").optJSONArray("courses");

        if(tempCoursesArr !=null)
        {
            for(int i = 0;i<tempCoursesArr.length();i++)
            {
                JSONObject subItemObject = tempCoursesArr.getJSONObject(i);
                // Only each course's "name" is kept. optString gives an empty string when an
                // element lacks it, so [{"name":"Math"},{}] becomes ["Math", ""].
                courses.add(subItemObject.optString("name"));
            }
        }

        JSONArray tempTeacherArr = jsonObject.optJSONObject("data").optJSONArray("teachers");


        // A missing "teachers" array leaves teachers empty, while courses may already hold names.
        if(tempTeacherArr !=null)
        {
            for(int i = 0;i<tempTeacherArr.length();i++)
            {
                TEACHER teacher = new TEACHER();
                JSONObject subItemObject = tempTeacherArr.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                teachers.add(teacher);
            }
        }

    }
}
