/*
 * Member account record mapped to the USER table, holding login, profile, address and third-party
 * sign-in fields. fromJSON copies each server key into the field of the same name. The exceptions
 * are id, which is stored in the user_id column, and class, which goes to _class.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name="USER")
public class USER extends Model{
    @Column(name="user_id")
    public String id;

    @Column(name="name")
    public String name;

    @Column(name="password")
    public String password;

    @Column(name="salt")
    public String salt;

    @Column(name="realname")
    public String realname;

    /**
     * Named _class because class is a reserved word in Java; the column and JSON key are still
     * class.
     */
    @Column(name="class")
    public String _class;

    @Column(name="province")
    public String province;

    @Column(name="city")
    public String city;

    @Column(name="district")
    public String district;

    @Column(name="building")
    public String building;

    @Column(name="address")
    public String address;

    /**
     * age and logins are the only optInt reads; a missing or non-numeric value becomes 0,
     * indistinguishable from a real zero.
     */
    @Column(name="age")
    public int age;

    @Column(name="sex")
    public String sex;

    @Column(name="memo")
    public String memo;

    /**
     * Kept as text here, whereas STUDENT and TEACHER_DETAIL read their status as an int.
     */
    @Column(name="status")
    public String status;

    @Column(name="reg_time")
    public String reg_time;

    @Column(name="reg_ip")
    public String reg_ip;

    @Column(name="last_time")
    public String last_time;

    @Column(name="last_ip")
    public String last_ip;

    @Column(name="logins")
    public int logins;

    @Column(name="sign")
    public String sign;

    @Column(name="avatar")
    public String avatar;

    @Column(name="mobile")
    public String mobile;

    @Column(name="third_key")
    public String third_key;

    @Column(name="udid")
    public String udid;

    @Column(name="source")
    public String source;

    @Column(name="nick_name")
    public String nick_name;

    @Column(name="openid")
    public String openid;

    /**
     * All text fields go through optString, so an absent key yields an empty string rather than
     * null, and a numeric value is kept as its text; for example a status of 1 becomes "1".
     */
    public void fromJSON(JSONObject json) throws JSONException {
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.password = json.optString("password");
        this.salt = json.optString("salt");
        this.realname = json.optString("realname");
        this._class = json.optString("class");
        this.province = json.optString("province");
        this.city = json.optString("city");
        this.district = json.optString("district");
        this.building = json.optString("building");
        this.address = json.optString("address");
        this.age = json.optInt("age");
        this.sex = json.optString("sex");
        this.memo = json.optString("memo");
        this.status = json.optString("status");
        this.reg_time = json.optString("reg_time");
        this.reg_ip = json.optString("reg_ip");
        this.last_time = json.optString("last_time");
        this.last_ip = json.optString("last_ip");
        this.logins = json.optInt("logins");
        this.sign = json.optString("sign");
        this.avatar = json.optString("avatar");
        this.mobile = json.optString("mobile");
        this.third_key = json.optString("third_key");
        this.udid = json.optString("udid");
        this.source = json.optString("source");
        this.nick_name = json.optString("nick_name");
        this.openid = json.optString("openid");
    }
}
