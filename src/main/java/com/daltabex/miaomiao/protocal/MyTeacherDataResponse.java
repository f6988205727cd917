/*
 * Parses the user's teacher list. fromJSON reads the status, then turns each element of the
 * top-level "data" array into a TEACHER appended to teachers.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "MY_TEACHER_LIST")
public class MyTeacherDataResponse extends Model {
    public STATUS status;
    public ArrayList<TEACHER> teachers;

    public MyTeacherDataResponse()
    {
        status = new STATUS();
        teachers = new ArrayList<TEACHER>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        status.fromJSON(jsonObject);



        // Here "data" is itself the array, not an object wrapping it. If it is absent or of
        // another type, optJSONArray gives null and teachers stays empty.
        JSONArray tempTeachers = jsonObject.optJSONArray("data");


        if(tempTeachers !=null)
        {
            for(int i = 0;i<tempTeachers.length();i++)
            {
                TEACHER teacher = new TEACHER();
                JSONObject subItemObject = tempTeachers.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                teachers.add(teacher);
            }
        }

    }
}
