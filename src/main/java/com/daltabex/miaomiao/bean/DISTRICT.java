/*
 * District record persisted in the DISTRICT table. fromJSON reads each field from the JSON key of
 * the same name as its column.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "DISTRICT")
public class DISTRICT extends Model
{
    @Column(name = "district_id")
    public String districtId;

    @Column(name = "name")
    public String name;

    @Column(name = "district")
    public String district;

    /**
     * Missing keys leave the fields as empty strings, because optString returns an empty string
     * for an absent key.
     */
    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        districtId = jsonObject.optString("district_id");
        name = jsonObject.optString("name");
        district = jsonObject.optString("district");

    }
}
