/*
 * Parses a teacher listing together with its sort settings and districts. fromJSON reads the
 * status and returns if "data" is not an object. Otherwise it takes the title, order and orderby
 * strings from data, then builds TEACHER_DETAIL items from data.students and DISTRICT items from
 * data.district.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.DISTRICT;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "TEACHER_LIST")
public class TeacherListDataResponse extends Model {
    @Column(name = "title")
    public String title;
    @Column(name = "_order")
    public String order;
    @Column(name = "_orderby")
    public String orderby;
    public STATUS status;
    public ArrayList<TEACHER_DETAIL> teachers ;
    public ArrayList<DISTRICT> districts;

    /**
     * Status and both lists exist from construction; title, order and orderby stay null until a
     * reply with a data object is parsed.
     */
    public TeacherListDataResponse()
    {
        status = new STATUS();
        teachers = new ArrayList<TEACHER_DETAIL>();
        districts = new ArrayList<DISTRICT>();

    }

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        status.fromJSON(jsonObject);

        // A reply without a "data" object, such as an error reply, leaves the fields unset.
        JSONObject dataJSON = jsonObject.optJSONObject("data");
        if (dataJSON == null) {
            return;
        }

        // optString gives an empty string for a missing key, so with a data object these three
        // fields are never null after parsing.
        title = dataJSON.optString("title");
        order = dataJSON.optString("order");
        orderby = dataJSON.optString("orderby");


        // Teacher entries are read from the key "students", not "teachers"; a missing array leaves
        // teachers empty.
        JSONArray tempTeachers = dataJSON.optJSONArray("students");

        if (tempTeachers != null) {
            for (int i = 0; i < tempTeachers.length(); i++) {
                TEACHER_DETAIL teacher = new TEACHER_DETAIL();
                JSONObject subItemObject = tempTeachers.getJSONObject(i);
                teacher.fromJSON(subItemObject);
                teachers.add(teacher);
            }
        }

        // The district key is singular, "district"; each element becomes a DISTRICT appended in
        // the server's order.
        JSONArray tempDistrict = dataJSON.optJSONArray("district");

        if (tempDistrict != null) {
            for (int i = 0; i < tempDistrict.length(); i++) {
                DISTRICT district = new DISTRICT();
                JSONObject subItemObject = tempDistrict.getJSONObject(i);
                district.fromJSON(subItemObject);
                districts.add(district);
            }
        }

    }
}
