/*
 * Holds as string constants the server paths for the app's requests. Every constant except
 * NOTIFY_URL is a relative path of the form "/api.php?app=...&act=...", where app picks a server
 * module and act an action within it. Because they are relative, a host has to be put in front of
 * them before a request is sent.
 */
package com.daltabex.miaomiao.protocal;

public class ApiInterface {

    /**
     * Unlike every other constant here, this is a full URL with its own host rather than a path.
     */
    public static final String NOTIFY_URL = "http://www.payhost.example/ali_notify_url.php";

    public static final String BANNER = "/api.php?app=index&act=flash";


    public static final String LOGIN = "/api.php?app=passport&act=login";

    public static final String REGISTER_MOBILE = "/api.php?app=passport&act=check_mobile";
    /**
     * UserRegisterModel sends to REGISTER. REGISTER_MOBILE names a separate check_mobile action in
     * the same passport module.
     */
    public static final String REGISTER = "/api.php?app=passport&act=mobile_register";

    public static final String MY_TEACHER_LIST = "/api.php?app=member&act=teacher";
    public static final String PASSWORD_MODIFY = "/api.php?app=member&act=password";
    public static final String AVATAR_MODIFY = "/api.php?app=member&act=avatar";

    /**
     * The query ends in "sign=" with no value, so a caller has to append the sign value directly
     * to this string.
     */
    public static final String HOME = "/api.php?app=home&act=index&sign=";

    /**
     * This is the only path that fixes type=json in its own query.
     */
    public static final String COURSE = "/api.php?app=other&act=getcourse&type=json";

    public static final String USER_EDIT  = "/api.php?app=member&act=edit_info";

    public static final String FEEDBACK = "/api.php?app=member&act=feedback";

    public static final String TEACHER_LIST = "/api.php?app=teacher&act=index";

    public static final String GENERATE_COMMENT = "/api.php?app=member&act=comment";

    public static final String TEACHER_DETAIL = "/api.php?app=teacher&act=detail";

    public static final String GRADE = "/api.php?app=home&act=level";

    public static final String STUDY_MANAGER_LIST = "/api.php?app=study_management&act=index";

    public static final String STUDENT_DETAIL = "/api.php?app=study_management&act=detail";

    public static final String STUDENT_INFO = "/api.php?app=order&act=save_student_info";
    public static final String ADDRESS = "/api.php?app=order&act=save_address";


    public static final String DISCOVERY_LIST = "/api.php?app=discovery&act=index";

    public static final String PRICE = "/api.php?app=order&act=prices";
    public static final String GENERATE_ORDER = "/api.php?app=order&act=create";
    public static final String ORDER_LIST = "/api.php?app=member&act=order";
    public static final String ORDER_DETAIL = "/api.php?app=member&act=order_detail";
    public static final String ORDER_CANCEL = "/api.php?app=member&act=order_cancel";

    public static final String ORDER_REFUND = "/api.php?app=member&act=refund";

    public static final String MY_COURSE = "/api.php?app=member&act=calendar";
    public static final String COUPON_LIST = "/api.php?app=member&act=my_coupons";
}
