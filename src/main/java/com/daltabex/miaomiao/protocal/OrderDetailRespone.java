/*
 * Parses one order's detail. fromJSON builds a fresh STATUS from the reply and, when "data" is an
 * object, an ORDER built from that object.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "userLoginRespone")
public class OrderDetailRespone extends Model {
    @Column(name = "status")
    public STATUS status;

    @Column(name = "_order")
    public ORDER order;

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        // A null reply leaves status and order exactly as they were, which is null on a new
        // instance.
        if (jsonObject != null)
        {
            STATUS status = new STATUS();
            status.fromJSON(jsonObject);
            this.status = status;

            JSONObject jsonData = jsonObject.optJSONObject("data");

            // Without a "data" object, order keeps its prior value.
            if(jsonData !=null)
            {
                ORDER order = new ORDER();
                order.fromJSON(jsonData);
                this.order = order;
            }

        }
    }
}
