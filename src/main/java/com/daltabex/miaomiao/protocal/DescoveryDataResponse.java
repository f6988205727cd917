/*
 * Parses a discovery reply into a status and four TEACHER lists. After reading the status and
 * checking for a "data" object, fromJSON fills one list per key of data with the same loop. "nice"
 * goes to beautyTeachers, "patient" to patientTeachers, "humor" to humorTeachers and "hours" to
 * hoursTeachers, read in that order. Each list keeps the server's order. Items are only appended,
 * so parsing a second reply into the same instance adds to what is already there.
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

@Table(name = "descoveryResponse")
public class DescoveryDataResponse extends Model {
    public STATUS status;
    public ArrayList<TEACHER> beautyTeachers;
    public ArrayList<TEACHER> patientTeachers;
    public ArrayList<TEACHER> humorTeachers;
    public ArrayList<TEACHER> hoursTeachers;

    /**
     * Each list exists from construction, so callers can iterate all four without null checks even
     * when fromJSON returns early.
     */
    public DescoveryDataResponse()
    {
        status = new STATUS();
        beautyTeachers = new ArrayList<TEACHER>();
        patientTeachers = new ArrayList<TEACHER>();
        humorTeachers = new ArrayList<TEACHER>();
        hoursTeachers = new ArrayList<TEACHER>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // A reply without a "data" object, such as an error reply, leaves the lists empty.
        status.fromJSON(jsonObject);
        if (jsonObject.optJSONObject("data") == null) {
            return;
        }

        // The key "nice" feeds beautyTeachers. A missing array leaves its list empty.
        JSONArray tempBeauty = jsonObject.optJSONObject("data").optJSONArray("nice");


        if(tempBeauty !=null)
        {
            for(int i = 0;i<tempBeauty.length();i++)
            {
                TEACHER teacher = new TEACHER();
                // getJSONObject throws JSONException when an element is not an object. That ends
                // the whole parse and leaves the lists read afterwards empty.
                JSONObject subItemObject = tempBeauty.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                beautyTeachers.add(teacher);
            }
        }


        // Same pattern for "patient"; a missing array leaves patientTeachers empty while
        // beautyTeachers keeps its items.
        JSONArray tempPatient = jsonObject.optJSONObject("data").optJSONArray("patient");


        if(tempPatient !=null)
        {
            for(int i = 0;i<tempPatient.length();i++)
            {
                TEACHER teacher = new TEACHER();
                JSONObject subItemObject = tempPatient.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                patientTeachers.add(teacher);
            }
        }

        // "humor" feeds humorTeachers.
        JSONArray tempHumor = jsonObject.optJSONObject("data").optJSONArray("humor");


        if(tempHumor !=null)
        {
            for(int i = 0;i<tempHumor.length();i++)
            {
                TEACHER teacher = new TEACHER();
                JSONObject subItemObject = tempHumor.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                humorTeachers.add(teacher);
            }
        }

        // "hours" is the last of the four keys read and feeds hoursTeachers.
        JSONArray tempHour = jsonObject.optJSONObject("data").optJSONArray("hours");


        if(tempHour !=null)
        {
            for(int i = 0;i<tempHour.length();i++)
            {
                TEACHER teacher = new TEACHER();
                JSONObject subItemObject = tempHour.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                hoursTeachers.add(teacher);
            }
        }

    }
}
