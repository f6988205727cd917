/*
 * Course record persisted in the COURSE table. fromJSON reads it from a JSON object.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "COURSE")
public class COURSE extends Model
{
    @Column(name = "course_id")
    public String courseId;

    @Column(name = "name")
    public String name;

    @Column(name = "class_name")
    public String className;

    @Column(name = "price")
    public double price;

    public void fromJSON(JSONObject jsonObject) throws JSONException
    {
        // The course id comes from the JSON key "id".
        courseId = jsonObject.optString("id");
        name = jsonObject.optString("name");
        // The class name comes from the JSON key "classname", which has no underscore, unlike the
        // column class_name.
        className = jsonObject.optString("classname");
        // optDouble returns NaN when "price" is missing or not numeric, so the price may be NaN.
        price = jsonObject.optDouble("price");
    }
}
