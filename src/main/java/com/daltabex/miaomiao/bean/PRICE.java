/*
 * One pricing tier that pairs a number of hours with its price, persisted in the PRICE table.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PRICE")
public class PRICE extends Model
{
    @Column(name = "hours")
    public int hours;

    @Column(name = "price")
    public double price;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        hours = jsonObject.optInt("hours");
        // A missing "price" yields NaN, and a missing "hours" yields 0.
        price = jsonObject.optDouble("price");
    }
}
