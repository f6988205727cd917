/*
 * Coupon record persisted in the COUPON table. fromJSON copies each field from the same-named
 * snake_case JSON key.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "COUPON")
public class COUPON extends Model
{
    /**
     * The coupon serial, read from "coupon_sn". Absent string keys leave fields as empty strings
     * because of optString.
     */
    @Column(name = "coupon_sn")
    public String couponSN;

    /**
     * The discount amount is kept as a string rather than a number, so callers must parse it
     * before doing arithmetic.
     */
    @Column(name = "reduce_money")
    public String reduceMoney;

    @Column(name = "name")
    public String name;

    @Column(name = "description")
    public String description;

    @Column(name = "date_type")
    public String dateType;

    @Column(name = "coupon_begin_date")
    public String couponBeginDate;

    @Column(name = "coupon_end_date")
    public String couponEndDate;

    @Column(name = "expired_date")
    public String expiredDate;

    @Column(name = "end_date")
    public String endDate;

    /**
     * Read with optInt, so a missing or non-numeric "used" value gives 0.
     */
    @Column(name = "used")
    public int used;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        couponSN = jsonObject.optString("coupon_sn");
        reduceMoney = jsonObject.optString("reduce_money");
        endDate = jsonObject.optString("end_date");
        name = jsonObject.optString("name");
        description = jsonObject.optString("description");
        dateType = jsonObject.optString("date_type");
        couponBeginDate = jsonObject.optString("coupon_begin_date");
        couponEndDate = jsonObject.optString("coupon_end_date");
        expiredDate = jsonObject.optString("expired_date");
        used = jsonObject.optInt("used");
    }
}
