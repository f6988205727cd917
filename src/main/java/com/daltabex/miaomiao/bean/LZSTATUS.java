/*
 * Response status parsed from JSON. It is not a persisted model, unlike STATUS.
 */
package com.daltabex.miaomiao.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LZSTATUS
{

    public static final int SUCCESS = 0;

    public static final int FAIL = 1;

    public String msg;

    public int msg_type;

    public int error;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        // A missing "error" key gives 0, which equals SUCCESS.
        error = jsonObject.optInt("error");
        msg = jsonObject.optString("msg");
        msg_type = jsonObject.optInt("msg_type");
    }
}
