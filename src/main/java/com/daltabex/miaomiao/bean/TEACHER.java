/*
 * Short teacher record mapped to the TEACHER table, filled from a server JSON object whose keys
 * differ from the column names in two places.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name="TEACHER")
public class TEACHER extends Model{

    @Column(name="teacher_id")
    public String teacher_id;

    @Column(name="name")
    public String name;

    @Column(name="real_name")
    public String real_name;

    @Column(name="memo")
    public String memo;

    @Column(name="avatar")
    public String avatar;

    @Column(name="course")
    public String course;

    @Column(name="video")
    public String video;

    /**
     * The server's id key lands in teacher_id and realname in real_name. Every field uses
     * optString, so missing keys give empty strings.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        this.teacher_id = json.optString("id");
        this.name = json.optString("name");
        this.real_name = json.optString("realname");
        this.memo = json.optString("memo");
        this.avatar = json.optString("avatar");
        this.course = json.optString("course");
        this.video = json.optString("video");
    }
}
