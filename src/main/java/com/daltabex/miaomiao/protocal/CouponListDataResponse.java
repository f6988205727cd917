/*
 * Parses a coupon-list reply into a status and two COUPON lists. fromJSON reads the status and
 * stops at once when its error is 1. Otherwise it fills validCoupons from data.valid and
 * unvalidCoupons from data.unvalid, keeping the server's order.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "COUPON_LIST")
public class CouponListDataResponse extends Model {
    public STATUS status;
    public ArrayList<COUPON> validCoupons ;
    public ArrayList<COUPON> unvalidCoupons ;

    public CouponListDataResponse()
    {
        status = new STATUS();
        // Both lists exist from construction, so callers can iterate them without null checks even
        // after an error reply.
        validCoupons = new ArrayList<COUPON>();

        unvalidCoupons = new ArrayList<COUPON>();

    }

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        status.fromJSON(jsonObject);

       // An error of 1 returns with both lists untouched, before "data" is read at all.
       if(status.error ==1)
           return;

        JSONArray tempvalidCoupon = jsonObject.optJSONObject("data").optJSONArray("valid");

        JSONArray tempunvalidCoupon = jsonObject.optJSONObject("data").optJSONArray("unvalid");

        // A missing "valid" array skips this loop only; the "unvalid" list is still filled below.
        if (tempvalidCoupon != null) {
            for (int i = 0; i < tempvalidCoupon.length(); i++) {
                COUPON coupon = new COUPON();
                JSONObject subItemObject = tempvalidCoupon.getJSONObject(i);
                coupon.fromJSON(subItemObject);
                validCoupons.add(coupon);
            }
        }


        if (tempunvalidCoupon != null) {
            for (int i = 0; i < tempunvalidCoupon.length(); i++) {
                COUPON coupon = new COUPON();
                JSONObject subItemObject = tempunvalidCoupon.getJSONObject(i);
                coupon.fromJSON(subItemObject);
                unvalidCoupons.add(coupon);
            }
        }



    }
}
