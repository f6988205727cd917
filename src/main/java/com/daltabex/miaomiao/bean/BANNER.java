/*
 * Banner record stored in the BANNER table through ActiveAndroid. fromJSON fills its fields from a
 * server JSON object.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "BANNER")
public class BANNER extends Model
{
    /**
     * The field is spelled bannner_id, but it maps to the column banner_id and is read from the
     * JSON key "id".
     */
    @Column(name = "banner_id")
    public String bannner_id;

    @Column(name = "url")
    public String url;

    @Column(name = "content")
    public String content;

    @Column(name = "type")
    public int type;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        bannner_id = jsonObject.optString("id");
        url = jsonObject.optString("url");
        content = jsonObject.optString("content");
        // The type comes from the key "mytype", not "type". It becomes 0 when that key is absent.
        type = jsonObject.optInt("mytype");
    }
}
