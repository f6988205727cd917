/*
 * Generic reply wrapper. fromJSON reads an LZSTATUS and, unless it equals LZSTATUS.FAIL, stores
 * the raw "data" value in data, with an empty string turned into null.
 */
package com.daltabex.miaomiao.protocal;

import com.daltabex.miaomiao.bean.LZSTATUS;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    public LZSTATUS mStatus;
    public Object data;

    public BaseResponse()
    {
        mStatus = new LZSTATUS();
        data = new Object();
    }


    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        mStatus.fromJSON(jsonObject);

        if(mStatus.error != LZSTATUS.FAIL)
        {
            data =  jsonObject.opt("data");
            if("".equals(data))
                data = null;
        }


    }
}
