/*
 * Holds one record that links a member with a teacher and a course, with its address, prices,
 * times, star ratings, student notes and summary fields, filled from a server JSON object by
 * fromJSON. Scalar values are copied key by key, nearly all as text. Only status is read as an int
 * and compared against the constants declared here. Three nested arrays become lists of LZCLASS,
 * RESULT and TEACH_PLAN, each element built fresh and handed its own JSON object.
 */
package com.daltabex.miaomiao.bean;

import com.external.activeandroid.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Model but puts no Column annotations on its fields; all values arrive through fromJSON.
 */
public class STUDENT extends Model{
    public String id;
    public String orderSn;
    public String memberId;
    public String memberName;
    public String memberRealName;
    public String province;
    public String city;
    public String district;
    public String building;
    public String address;
    public String teacherId;
    public String coursePrice;
    public String courseId;
    public String courseName;
    public String className;
    public String price;
    public String originPrice;
    public String couponSn;
    public String beginTime;
    public String endTime;
    public String star;
    public String skillStar;
    public String classStar;
    public String attitudeStar;
    public String mobile;
    public int status;
    public String hours;
    /**
     * Each of these three lists stays null, not empty, when the JSON lacks the array or the array
     * has no elements, so readers must check for null first.
     */
    public ArrayList<LZCLASS> classes;
    public ArrayList<RESULT> results;
    public ArrayList<TEACH_PLAN> plans;
    public String studentName;
    public String studentCharacter;
    public String studentChengji;
    public String knowledgeTarget;
    public String scoreTarget;
    public String xzGood;
    public String xzProblem;
    public String xzPic1;
    public String xzPic2;
    public String xzPic3;
    public String xzConclusion;
    public String xzScore;
    public String memberAvatar;
    public String sex;

    /**
     * Negative status values, kept apart from the non-negative ones below; fromJSON stores
     * whatever integer the server sends without checking it against any of these constants.
     */
    public static final int CANCEL = -1;
    public static final int APPLY_REFOUND = -2;
    public static final int REFOUNDED = -3;

    /**
     * WAIT_TO_PAY matches the 0 that optInt returns when status is absent or not a number, so a
     * record without a status reads as this state.
     */
    public static final int WAIT_TO_PAY = 0;
    public static final int PAYED = 1;
    public static final int FINISHED = 2;

    public String studentFocus;
    public String studentZhudong;
    public String studentNeiwaixing;
    public String addTime;
    public String agreedTime;
    public String teacherPrice;
    public String cancelTime;
    public String comment;

    public String statusName;

    public String commentTime;

    public String sort;

    public String isJiesuan;

    public String jiesuanPrice;

    public String jiesuanMemo;

    /**
     * Copies every scalar key with optString, so a missing key gives an empty string rather than
     * null, and a numeric value keeps its text form; for example a price of 12.5 becomes "12.5".
     * Status alone uses optInt. The nested arrays are handled last.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        this.id = json.optString("id");
        this.orderSn = json.optString("order_sn");
        this.memberId = json.optString("member_id");
        this.teacherId = json.optString("teacher_id");
        this.agreedTime = json.optString("agreed_time");
        this.province = json.optString("province");
        this.city = json.optString("city");
        this.district = json.optString("district");
        this.building = json.optString("building");
        this.address = json.optString("address");
        this.star = json.optString("star");
        this.skillStar = json.optString("skill_star");
        this.classStar = json.optString("class_star");
        this.attitudeStar = json.optString("attitude_star");
        this.comment = json.optString("comment");
        this.commentTime = json.optString("comment_time");
        this.beginTime = json.optString("begin_time");
        this.endTime = json.optString("end_time");
        this.price = json.optString("price");
        this.originPrice = json.optString("origin_price");
        this.mobile = json.optString("mobile");
        this.status = json.optInt("status");
        this.addTime = json.optString("add_time");
        this.teacherPrice = json.optString("teacher_price");
        this.cancelTime = json.optString("cancel_time");
        this.hours = json.optString("hours");
        this.courseId = json.optString("course_id");

        this.sort = json.optString("sort");

        this.couponSn = json.optString("coupon_sn");
        this.studentCharacter = json.optString("student_character");
        this.studentNeiwaixing = json.optString("student_neiwaixing");
        this.studentFocus = json.optString("student_focus");
        this.studentZhudong = json.optString("student_zhudong");
        this.studentChengji = json.optString("student_chengji");
        this.studentName = json.optString("student_name");
        this.isJiesuan = json.optString("is_jiesuan");
        this.jiesuanPrice = json.optString("jiesuan_price");
        this.jiesuanMemo = json.optString("jiesuan_memo");

        this.className = json.optString("class_name");
        this.courseName = json.optString("course_name");

        this.xzGood = json.optString("xz_good");
        this.xzProblem = json.optString("xz_problem");
        this.xzPic1 = json.optString("xz_pic1");
        this.xzPic2 = json.optString("xz_pic2");
        this.xzPic3 = json.optString("xz_pic3");
        this.xzConclusion = json.optString("xz_conclusion");
        this.knowledgeTarget = json.optString("knowledge_target");
        this.scoreTarget = json.optString("score_target");
        this.xzScore = json.optString("xz_score");

        this.memberName = json.optString("member_name");
        this.memberRealName = json.optString("member_realname");
        this.memberAvatar = json.optString("member_avatar");
        this.statusName = json.optString("status_name");
        this.sex = json.optString("sex");
        this.coursePrice = json.optString("course_price");

        // The list is created only when the array exists and has at least one element. For i from
        // 0 to length-1, a fresh LZCLASS parses the element at i, keeping server order.
        // optJSONObject gives null for an element that is not an object, and that null is passed
        // on unchanged.
        JSONArray lzClassList = json.optJSONArray("classes");
        if(lzClassList != null && lzClassList.length() > 0) {
            this.classes = new ArrayList<>();
            for(int i=0 ; i<lzClassList.length() ; i++) {
                LZCLASS lzClass = new LZCLASS();
                JSONObject lzClassJson = lzClassList.optJSONObject(i);
                lzClass.fromJSON(lzClassJson);
                this.classes.add(lzClass);
            }
        }

        // Same pattern as the classes block, producing RESULT objects in server order.
        JSONArray resultList = json.optJSONArray("results");
        if(resultList != null && resultList.length() > 0) {
            this.results = new ArrayList<>();
            for(int i=0 ; i<resultList.length() ; i++) {
                RESULT result = new RESULT();
                JSONObject resultJson = resultList.optJSONObject(i);
                result.fromJSON(resultJson);
                this.results.add(result);
            }
        }

        // Same pattern for teaching plans; an array of three objects yields a plans list of size
        // three.
        JSONArray planList = json.optJSONArray("plans");
        if(planList != null && planList.length() > 0) {
            this.plans = new ArrayList<>();
            for(int i=0 ; i<planList.length() ; i++) {
                TEACH_PLAN plan = new TEACH_PLAN();
                JSONObject planJson = planList.optJSONObject(i);
                plan.fromJSON(planJson);
                this.plans.add(plan);
            }
        }
    }
}
