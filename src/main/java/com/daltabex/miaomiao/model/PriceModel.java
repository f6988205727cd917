/*
 * Fetches a price list and keeps it in prices. fetchPrice appends sign and the flattened params to
 * the URL. The callback parses a PrcieDataResponse, refreshes prices when the error code is 0, and
 * then calls OnMessageResponse.
 */
package com.daltabex.miaomiao.model;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.Utils.Utils;
import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.beeframework.model.BeeCallback;
import com.daltabex.miaomiao.bean.PRICE;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.protocal.PrcieDataResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceModel extends BaseModel {

    public STATUS status = new STATUS();
    /**
     * Keeps the same list instance across fetches; it is cleared and refilled only on a reply
     * whose error code is 0.
     */
    public ArrayList<PRICE> prices = new ArrayList<PRICE>();
    public PriceModel(Context context) {
        super(context);
    }

    public void fetchPrice(String sign ,Map<String,Object> params){
        BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                PriceModel.this.callback(url, jo, ajaxStatus);
                PrcieDataResponse response = new PrcieDataResponse();
                try {
                    // On a JSONException the trace is printed and processing goes on with whatever
                    // the response object holds.
                    response.fromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A nonzero error keeps the previous prices, e.g. error 1 leaves the list from an
                // earlier successful fetch in place.
                if (response.status.error == 0) {
                    ArrayList<PRICE> tempPrices = response.prices;
                    prices.clear();
                    // A successful reply with a null or empty list leaves prices empty, because
                    // the clear above has already run.
                    if (tempPrices != null && tempPrices.size() > 0) {
                        prices.addAll(tempPrices);
                    }
                }
                try {
                    // Called after prices is refreshed, so listeners see the updated list.
                    OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (params != null) {
            String paramStr = Utils.mapToString(params);
            cb.url("/api.php?app=order&act=prices&sign=" + sign + paramStr).type(JSONObject.class);
        }
        aq.ajax(cb);
    }
}
