/*
 * Parses a study-management list. fromJSON reads the status, then turns each element of the
 * top-level "data" array into a STUDENT appended to students.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.STUDENT;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyListDataResponse extends Model {
    public STATUS status;
    public ArrayList<STUDENT> students;

    /**
     * Status and list exist from construction, so students can be iterated even if parsing stops
     * early.
     */
    public  StudyListDataResponse()
    {
        status = new STATUS();
        students = new ArrayList<STUDENT>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        status.fromJSON(jsonObject);



        // A missing or non-array "data" gives null here, which leaves students empty.
        JSONArray tempStudent = jsonObject.optJSONArray("data");


        if(tempStudent !=null)
        {
            for(int i = 0;i<tempStudent.length();i++)
            {
                STUDENT student = new STUDENT();
                JSONObject subItemObject = tempStudent.getJSONObject(i);
                student.fromJSON(subItemObject);
                students.add(student);
            }
        }

    }
}
