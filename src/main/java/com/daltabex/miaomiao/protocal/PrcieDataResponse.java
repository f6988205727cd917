/*
 * Parses a price list. fromJSON reads the status, then turns each element of the top-level "data"
 * array into a PRICE, appended to prices in the server's order.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.PRICE;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PRICE_LIST")
public class PrcieDataResponse extends Model {
    public STATUS status;
    public ArrayList<PRICE> prices;

    public PrcieDataResponse() {
        status = new STATUS();
        prices = new ArrayList<PRICE>();
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        status.fromJSON(jsonObject);


        // A missing or non-array "data" gives null here, which leaves prices empty.
        JSONArray dataJSON = jsonObject.optJSONArray("data");

        if (dataJSON != null) {
            for (int i = 0; i < dataJSON.length(); i++) {
                PRICE price = new PRICE();
                JSONObject subItemObject = dataJSON.getJSONObject(i);
                price.fromJSON(subItemObject);
                prices.add(price);
            }
        }

    }
}
