/*
 * Parses a banner reply into a status and a list of BANNER items. fromJson reads the status from
 * the top-level object, then turns each element of the "data" array into a BANNER appended to
 * banners.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.BANNER;
import com.daltabex.miaomiao.bean.STATUS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "bannerRespone")
public class BannerDataResponse extends Model {
    @Column(name = "status")
    public STATUS status;
    public ArrayList<BANNER> banners;

    public BannerDataResponse()
    {
        // Only the list is created here, so status stays null until fromJson runs with a non-null
        // argument.
        banners = new ArrayList<BANNER>();
    }

    public void fromJson(JSONObject jsonObject)  throws JSONException
    {
        if (jsonObject != null)
        {
            STATUS status = new STATUS();
            status.fromJSON(jsonObject);
            this.status = status;

            JSONArray subItemArray = jsonObject.optJSONArray("data");
            if(subItemArray != null)
            {
                for(int i=0;i<subItemArray.length();i++)
                {
                    JSONObject subItemObject = subItemArray.getJSONObject(i);
                    BANNER subItem = new BANNER();
                    subItem.fromJSON(subItemObject);
                    // Items are appended, not replaced, so calling fromJson twice on one instance
                    // collects the banners of both replies.
                    banners.add(subItem);
                }
            }
        }
    }
}
