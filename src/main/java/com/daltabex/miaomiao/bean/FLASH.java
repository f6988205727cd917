/*
 * Flash item with a title, link URL and picture, persisted in the FLASH table. fromJSON reads it
 * from JSON.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "FLASH")
public class FLASH extends Model
{
    @Column(name = "flash_id")
    public String flash_id;

    @Column(name = "title")
    public String title;

    @Column(name = "url")
    public String url;

    @Column(name = "pic")
    public String pic;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        // The flash_id field is read from the JSON key "id", not "flash_id".
        flash_id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        url = jsonObject.optString("url");
        pic = jsonObject.optString("pic");
    }
}
