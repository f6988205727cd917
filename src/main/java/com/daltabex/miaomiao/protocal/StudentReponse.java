/*
 * Extends the generic reply to read one student. After BaseResponse.fromJSON fills mStatus and
 * data, a reply whose status is not FAIL has its data object parsed into student.
 */
package com.daltabex.miaomiao.protocal;

import com.daltabex.miaomiao.bean.LZSTATUS;
import com.daltabex.miaomiao.bean.STUDENT;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentReponse extends BaseResponse {

    public STUDENT student;

    public StudentReponse()
    {
        super();
        student = new STUDENT();
    }

    @Override
    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        super.fromJSON(jsonObject);

        if(mStatus.error == LZSTATUS.FAIL)
            return;

        JSONObject dataJson = (JSONObject)data;

        student.fromJSON(dataJson);

    }
}
