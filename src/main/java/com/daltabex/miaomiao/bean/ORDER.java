/*
 * Order record persisted in the ORDERS table through ActiveAndroid. fromJSON copies every field
 * from one server JSON object, mostly from the snake_case key of the same name. Missing keys
 * become "", 0 or NaN depending on the field type. The static status codes sit beside the status
 * field.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The table is named ORDERS rather than ORDER.
 */
@Table(name = "ORDERS")
public class ORDER extends Model
{
    /**
     * These status codes are static but not final, so any code can reassign them.
     */
    public static int CANCEL = -1;

    public static int WAIT_TO_PAY = 0;

    public static int PAYED = 1;

    public static int FINISH = 2;

    @Column(name = "order_id")
    public String id;

    @Column(name = "order_sn")
    public String orderSn;

    @Column(name = "member_id")
    public String memberId;

    @Column(name = "teacher_id")
    public String teacherId;

    /**
     * Filled from the JSON key "agree_time", while the column is named agreed_time.
     */
    @Column(name = "agreed_time")
    public String agreedTime;

    @Column(name = "province")
    public String province;

    @Column(name = "city")
    public String city;

    @Column(name = "district")
    public String district;

    @Column(name = "building")
    public String building;

    @Column(name = "address")
    public String address;

    @Column(name = "star")
    public int star;

    @Column(name = "skill_star")
    public int skillStar;

    @Column(name = "class_star")
    public int classStar;

    @Column(name = "attitude_star")
    public int attitudeStar;

    @Column(name = "comment")
    public String comment;

    @Column(name = "comment_time")
    public String commentTime;

    @Column(name = "begin_time")
    public String beginTime;

    @Column(name = "end_time")
    public String endTime;

    @Column(name = "price")
    public double price;

    @Column(name = "origin_price")
    public double originPrice;

    @Column(name = "mobile")
    public String mobile;

    /**
     * Parsed with optInt, so a missing status reads as 0, the same value as WAIT_TO_PAY.
     */
    @Column(name = "status")
    public int status;

    @Column(name = "add_time")
    public String addTime;

    @Column(name = "cancel_time")
    public String cancelTime;

    @Column(name = "hours")
    public int hours;

    /**
     * An int here, while COURSE.courseId is a String, so comparing the two needs a conversion.
     */
    @Column(name = "course_id")
    public int courseId;

    @Column(name = "sort")
    public int sort;

    @Column(name = "coupon_sn")
    public String couponSn;

    @Column(name = "teacher_name")
    public String teacherName;

    @Column(name = "teacher_mobile")
    public String teacherMobile;

    @Column(name = "teacher_memo")
    public String teacherMemo;

    @Column(name = "teacher_avatar")
    public String teacherAvatar;

    /**
     * Kept as a string, unlike price and originPrice, which are doubles.
     */
    @Column(name = "teacher_price")
    public String teacherPrice;

    @Column(name = "course_name")
    public String courseName;

    @Column(name = "class_name")
    public String className;

    @Column(name = "status_name")
    public String statusName;

    public void fromJSON(JSONObject object) throws JSONException
    {
        id = object.optString("id");
        orderSn = object.optString("order_sn");
        memberId = object.optString("member_id");
        teacherId = object.optString("teacher_id");
        agreedTime = object.optString("agree_time");
        province = object.optString("province");
        city = object.optString("city");
        district = object.optString("district");
        building = object.optString("building");
        address = object.optString("address");
        star = object.optInt("star");
        skillStar = object.optInt("skill_star");
        classStar = object.optInt("class_star");
        attitudeStar = object.optInt("attitude_star");
        comment = object.optString("comment");
        commentTime = object.optString("comment_time");
        beginTime = object.optString("begin_time");
        endTime = object.optString("end_time");
        // optDouble gives NaN for a missing or non-numeric "price" or "origin_price".
        price = object.optDouble("price");
        originPrice = object.optDouble("origin_price");
        mobile = object.optString("mobile");
        status = object.optInt("status");
        addTime = object.optString("add_time");
        cancelTime = object.optString("cancel_time");
        hours = object.optInt("hours");
        courseId = object.optInt("course_id");
        sort = object.optInt("sort");
        couponSn = object.optString("coupon_sn");
        teacherName = object.optString("teacher_name");
        teacherMobile = object.optString("teacher_mobile");
        teacherMemo = object.optString("teacher_memo");
        teacherAvatar = object.optString("teacher_avatar");
        teacherPrice = object.optString("teacher_price");
        courseName = object.optString("course_name");
        className = object.optString("class_name");
        statusName = object.optString("status_name");
    }

}
