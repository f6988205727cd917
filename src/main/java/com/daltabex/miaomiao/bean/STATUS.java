/*
 * Response status persisted in the STATUS table. Its fields match LZSTATUS and it reads the same
 * JSON keys.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "STATUS")
public class STATUS extends Model
{

    @Column(name = "msg")
    public String msg;

    @Column(name = "msg_type")
    public int msg_type;

    @Column(name = "error")
    public int error;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        msg = jsonObject.optString("msg");
        msg_type = jsonObject.optInt("msg_type");
        // A missing "error" key gives 0.
        error = jsonObject.optInt("error");
    }

}
