/*
 * Parses a teacher detail reply. fromJSON builds a new STATUS from the top level and a
 * TEACHER_DETAIL from the object at data.teacher.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "userLoginRespone")
public class TeacherDetailRespone extends Model {
    @Column(name = "status")
    public STATUS status;

    @Column(name = "teacher")
    public TEACHER_DETAIL teacher;

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        // A null reply leaves both status and teacher null on a new instance.
        if (jsonObject != null)
        {
            STATUS status = new STATUS();
            status.fromJSON(jsonObject);
            this.status = status;

            // A missing "data" or "teacher", as in an error reply, leaves teacher null, so callers
            // must check it.
            JSONObject data = jsonObject.optJSONObject("data");
            // The teacher object sits one level deeper than the order in OrderDetailRespone: under
            // data.teacher, not in data itself.
            JSONObject jsonData = data == null ? null : data.optJSONObject("teacher");

            if(jsonData !=null)
            {
                teacher = new TEACHER_DETAIL();
                teacher.fromJSON(jsonData);
            }

        }
    }
}
