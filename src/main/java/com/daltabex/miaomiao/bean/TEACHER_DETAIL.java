/*
 * Full teacher profile parsed from a server JSON object, with identity, login, rating, pricing,
 * verification and course data, and table and column annotations naming where each value belongs.
 * fromJSON fills fields by type: optString for text, optInt for counts and optDouble for ratings
 * and prices. It then builds the courses list from a nested array with COURSE.fromJSON. Several
 * annotated fields, such as email, mobile, school, comment_count and good_percent, are not set by
 * fromJSON, so after parsing alone they keep their defaults.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name="TEACHER_DETAIL")
public class TEACHER_DETAIL {
    @Column(name="teacher_id")
    public String teacher_id;

    @Column(name="name")
    public String name;

    @Column(name="password")
    public String password;

    @Column(name="salt")
    public String salt;

    @Column(name="real_name")
    public String real_name;

    @Column(name="students")
    public int students;

    @Column(name="hours")
    public int hours;

    /**
     * Ratings are doubles read with optDouble, so a missing or non-numeric key gives NaN rather
     * than 0.
     */
    @Column(name="star")
    public double star;

    @Column(name="skill_star")
    public double skill_star;

    @Column(name="class_star")
    public double class_star;

    @Column(name="attitude_star")
    public double attitude_star;

    @Column(name="experience")
    public String experience;

    @Column(name="video")
    public String video;

    @Column(name="avatar")
    public String avatar;

    @Column(name="status")
    public int status;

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

    @Column(name="memo")
    public String memo;

    @Column(name="email")
    public String email;

    @Column(name="mobile")
    public String mobile;

    @Column(name="sex")
    public String sex;

    @Column(name="birthday")
    public String birthday;

    @Column(name="major")
    public String major;

    @Column(name="school")
    public String school;

    @Column(name="grade")
    public String grade;

    @Column(name="begin_teach_date")
    public String begin_teach_date;

    @Column(name="teach_years")
    public int teach_years;

    /**
     * Created empty at construction so it is never null; fromJSON only appends to it.
     */
    @Column(name="course")
    public ArrayList<COURSE> courses = new ArrayList<>();

    @Column(name="video_poster")
    public String video_poster;

    @Column(name="add_time")
    public String add_time;

    @Column(name="comment_count")
    public int comment_count;

    @Column(name="price")
    public double price;

    /**
     * Boxed, but fromJSON always assigns it from optDouble, so after parsing it holds a number or
     * NaN, never null.
     */
    @Column(name="jigou_price")
    public Double jigouPrice;

    @Column(name="advantages")
    public String advantages;

    @Column(name="cases")
    public String cases;

    @Column(name="recommend")
    public String recommend;

    @Column(name="sort")
    public int sort;

    @Column(name="verify_idcard")
    public String verify_idcard;

    @Column(name="verify_teacher")
    public String verify_teacher;

    @Column(name="verify_refund")
    public String verify_refund;

    /**
     * Holds the server's plain course key, while the nested courses array goes to the courses
     * list.
     */
    @Column(name="cource")
    public String cource;

    @Column(name="pj_jiaochai")
    public String pj_jiaochai;

    @Column(name="pj_zuzhi")
    public String pj_zuzhi;

    @Column(name="pj_yuyuan")
    public String pj_yuyan;

    @Column(name="pj_qizhi")
    public String pj_qizhi;

    @Column(name="good_percent")
    public int good_percent;

    /**
     * Keys map mostly one to one, with id going to teacher_id, realname to real_name and course to
     * cource. optInt fields such as students, hours and status become 0 when absent or not
     * numeric.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        this.teacher_id = json.optString("id");
        this.name = json.optString("name");
        this.password = json.optString("password");
        this.salt = json.optString("salt");
        this.real_name = json.optString("realname");
        this.students = json.optInt("students");
        this.hours = json.optInt("hours");
        this.star = json.optDouble("star");
        this.skill_star = json.optDouble("skill_star");
        this.class_star = json.optDouble("class_star");
        this.attitude_star = json.optDouble("attitude_star");
        this.begin_teach_date = json.optString("begin_teach_date");
        this.experience = json.optString("experience");
        this.video = json.optString("video");
        this.avatar = json.optString("avatar");
        this.status = json.optInt("status");
        this.reg_time = json.optString("reg_time");
        this.reg_ip = json.optString("reg_ip");
        this.last_time = json.optString("last_time");
        this.last_ip = json.optString("last_ip");
        this.logins = json.optInt("logins");
        this.sign = json.optString("sign");
        this.memo = json.optString("memo");
        this.major = json.optString("major");
        this.price = json.optDouble("price");
        this.cource = json.optString("course");
        this.jigouPrice = json.optDouble("jigou_price");
        this.teach_years = json.optInt("teach_years");
        this.advantages = json.optString("advantages");
        this.cases = json.optString("cases");
        this.verify_idcard = json.optString("verify_idcard"); //实名认证
        this.verify_teacher = json.optString("verify_teacher"); //老师认证
        this.verify_refund = json.optString("verify_refund"); //是否可退课

        // A missing or non-array courses key leaves the list as it was. getJSONObject throws
        // JSONException for an element that is not an object, ending the parse with the earlier
        // elements already added. Calling fromJSON twice on one object appends the courses again,
        // so a list of two becomes four.
        JSONArray tempCoursesArray = json.optJSONArray("courses");
        if(tempCoursesArray != null) {
            for(int i=0 ; i<tempCoursesArray.length() ; i++) {
                COURSE temp = new COURSE();
                temp.fromJSON(tempCoursesArray.getJSONObject(i));
                this.courses.add(temp);
            }
        }
    }
}
