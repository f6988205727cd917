/*
 * Parses an order list. fromJSON reads the status, then turns each element of the top-level "data"
 * array into an ORDER appended to orders.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "TEACHER_LIST")
public class OrderListDataResponse extends Model {
    public STATUS status;
    public ArrayList<ORDER> orders ;

    public OrderListDataResponse()
    {
        status = new STATUS();
        orders = new ArrayList<ORDER>();

    }

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        status.fromJSON(jsonObject);


        // optJSONArray returns null when "data" is missing or not an array, so such a reply leaves
        // orders empty instead of throwing.
        JSONArray tempOrders = jsonObject.optJSONArray("data");


        if (tempOrders != null) {
            for (int i = 0; i < tempOrders.length(); i++) {
                ORDER order = new ORDER();
                JSONObject subItemObject = tempOrders.getJSONObject(i);
                order.fromJSON(subItemObject);
                orders.add(order);
            }
        }


    }
}
