/*
 * Parses the home-screen reply into a status, FLASH items and TEACHER items. After the status and
 * the check for a "data" object, fromJSON turns each element of data.flashes into a FLASH and each
 * element of data.teachers into a TEACHER, appending both in the server's order.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.FLASH;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "HOME")
public class HomeDataResponse extends Model {
    @Column(name = "status")
    public STATUS status;
    public ArrayList<FLASH> flashes;
    public ArrayList<TEACHER> teachers;

 /**
  * Status and both lists are created up front, so they are never null for callers, even before
  * parsing.
  */
 public   HomeDataResponse()
    {
        status = new STATUS();
        flashes = new ArrayList<FLASH>();
        teachers = new ArrayList<TEACHER>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // The status is recorded; a reply without a "data" object, such as an error reply, leaves
        // the lists empty.
        status.fromJSON(jsonObject);
        if (jsonObject.optJSONObject("data") == null) {
            return;
        }

        JSONArray tempFlashesArr = jsonObject.optJSONObject("data").optJSONArray("flashes");

        // A missing "flashes" array skips only this loop; teachers are still read below.
        if(tempFlashesArr !=null)
        {
            for(int i = 0;i<tempFlashesArr.length();i++)
            {
                FLASH flash = new FLASH();
                // getJSONObject throws when an element is not an object, ending the parse with the
                // lists holding only the items added so far.
                JSONObject subItemObject = tempFlashesArr.getJSONObject(i);
                flash.fromJSON(subItemObject);
                flashes.add(flash);
            }
        }

        JSONArray tempTeacherArr = jsonObject.optJSONObject("data").optJSONArray("teachers");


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
