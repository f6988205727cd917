/*
 * Fetches the member's coupons as two lists, valid and unvalid, and keeps them on the model.
 * fetchCouponListData puts sign and the serialized params into the query string and sends the
 * request through aq. The callback parses the reply with CouponListDataResponse, adopts its
 * status, and replaces both lists only when the error is 0. OnMessageResponse always runs last, so
 * listeners see the lists already updated.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.protocal.CouponListDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListModel extends BaseModel {
    /**
     * Replaced by the parsed response's status object on a good parse, so a reference taken
     * earlier keeps the old values.
     */
    public STATUS mStatus = new STATUS();
    /**
     * Both lists are cleared and refilled in place rather than reassigned, so an adapter bound to
     * these objects stays attached.
     */
    public ArrayList<COUPON> validCoupons = new ArrayList<COUPON>();
    public ArrayList<COUPON> unvalidCoupons = new ArrayList<COUPON>();

    public CouponListModel(Context context) {
        super(context);
    }

    public void fetchCouponListData(String sign,
                                    Map<String, Object> params) {
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                CouponListModel.this.callback(url, jo, ajaxStatus);
                CouponListDataResponse response = new CouponListDataResponse();
                try {
                    response.fromJSON(jo);
                    // Reached only if fromJSON did not throw, so a bad reply leaves the earlier
                    // mStatus in place.
                    CouponListModel.this.mStatus = response.status;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that could not be read is a failure: the lists keep what they held.
                    response.status.error = 1;
                }
                // Each list is cleared before the null/empty check. For example, a good reply with
                // no unvalid coupons empties unvalidCoupons instead of keeping old entries.
                if (response.status.error == 0) {
                    ArrayList<COUPON> tempValidCoupons = response.validCoupons;
                    CouponListModel.this.validCoupons.clear();
                    if(tempValidCoupons != null && tempValidCoupons.size() > 0){
                        CouponListModel.this.validCoupons.addAll(tempValidCoupons);
                    }

                    ArrayList<COUPON> tempUnvalidCoupons = response.unvalidCoupons;
                    CouponListModel.this.unvalidCoupons.clear();
                    if(tempUnvalidCoupons != null && tempUnvalidCoupons.size() > 0){
                        CouponListModel.this.unvalidCoupons.addAll(tempUnvalidCoupons);
                    }

                }
                try {
                    CouponListModel.this.OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (params != null) {
            // Here the params go into the query string through Utils.mapToString, right after
            // sign, so the request carries no body.
            String paramStr = Utils.mapToString(params);
            cb.url("/api.php?app=member&act=my_coupons&sign="+sign+paramStr).type(JSONObject.class);
        } else {
            cb.url("/api.php?app=member&act=my_coupons&sign="+sign)
                    .type(JSONObject.class);
        }
        aq.ajax(cb);
    }
}
