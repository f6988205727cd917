/*
 * Drives the order, coupon, teacher, course and study-record screens under Robolectric, and checks
 * what they show and which screen each opens next. A test either starts a screen with an intent
 * built here (buy, withExtra), or reaches it through fromMine, which logs in and taps an entry of
 * the launcher's 我的 tab. The intent a screen fires is read with next and is often handed straight
 * to start. The screens fill in after loading, so shown, shownText and coupons poll with waitUntil
 * before reading, and cell, action and status climb from a shown teacher name to its list row.
 * Some tests change orders on the server side (placing, cancelling, refunding, rating) and then
 * check the change on a freshly started screen.
 */
package com.daltabex.miaomiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.model.StudentDetailModel;
import com.daltabex.miaomiao.ui.activity.ClassSituationAct;
import com.daltabex.miaomiao.ui.activity.MainActivity;
import com.daltabex.miaomiao.ui.activity.MyCouponActivity;
import com.daltabex.miaomiao.ui.activity.MyCourseActivity;
import com.daltabex.miaomiao.ui.activity.MyTeacherActivity;
import com.daltabex.miaomiao.ui.activity.OrderConfirmActivity;
import com.daltabex.miaomiao.ui.activity.OrderDetailActivity;
import com.daltabex.miaomiao.ui.activity.OrderListActivity;
import com.daltabex.miaomiao.ui.activity.OrderResultActivity;
import com.daltabex.miaomiao.ui.activity.StudentDetailAct;
import com.daltabex.miaomiao.ui.activity.StudyManagerListActivity;
import com.daltabex.miaomiao.ui.activity.TeachResultAct;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.ui.activity.TeachingPlanAct;
import com.daltabex.miaomiao.ui.activity.UserLoginActivity;
import com.daltabex.miaomiao.view.MyTeacherCell;
import com.daltabex.miaomiao.view.OrderListCell;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order and record jobs, from the 我的 tab or the screen that opens them, against the stub server. */
@Config(qualifiers = "w360dp-h760dp")
public class OrderTest extends AppTestBase {

    @Test
    public void placeOrderSavesTheAddressAndCreatesTheOrder() throws Exception {
        loginAsDemo();
        final OrderConfirmActivity a = start(OrderConfirmActivity.class, buy("2"));
        // Two hours show 240.00 here, while one hour shows the 9.00 trial price in the next test,
        // so the confirm price is not one hourly rate times the hours.
        assertEquals("￥240.00", shown(a, R.id.confirm_price));
        assertEquals("王芳|初中数学|2小时", text(a, R.id.confirm_teacher) + "|" + text(a, R.id.confirm_course)
                + "|" + text(a, R.id.confirm_hours));
        type(a, R.id.address_building, "星河湾5栋");
        click(a, R.id.confirm_order_btn);
        Intent next = next(OrderResultActivity.class);
        assertEquals("7", next.getStringExtra("order_id"));
        // A second confirm screen, this time for one hour, opens with the building already filled
        // in, so the building typed for the first order is kept for later ones.
        assertEquals("星河湾5栋", text(start(OrderConfirmActivity.class, buy("1")), R.id.address_building));
        // The new order 7 is opened directly by id, without going through the result screen.
        OrderDetailActivity d = start(OrderDetailActivity.class, withExtra(OrderDetailActivity.class, "order_id", "7"));
        assertEquals("价格：￥240.00", shown(d, R.id.order_detail_price));
        // The typed building sits between the region part and the street part of the assembled
        // address.
        assertEquals("地址：广东省广州市天河区星河湾5栋天河路100号", text(d, R.id.order_detail_address));
    }

    @Test
    public void confirmChargesOneHourAsTheNineYuanTrial() throws Exception {
        loginAsDemo();
        assertEquals("￥9.00", shown(start(OrderConfirmActivity.class, buy("1")), R.id.confirm_price));
    }

    @Test
    public void studentInfoIsSubmittedAndOpensTheOrder() throws Exception {
        loginAsDemo();
        // Order 2 is opened straight on the result screen, where the student's details are filled
        // in.
        OrderResultActivity a = start(OrderResultActivity.class, withExtra(OrderResultActivity.class, "order_id", "2"));
        type(a, R.id.student_name, "王小刚");
        // Taps one choice in each of five yes/no pairs; each id names the side that is picked.
        for (int id : new int[] {R.id.character_yes, R.id.zhudong_no, R.id.focus_yes, R.id.neiwaixing_no, R.id.chengji_yes}) {
            a.findViewById(id).performClick();
        }
        click(a, R.id.confirm_btn);
        assertEquals("2", next(OrderDetailActivity.class).getStringExtra("order_id"));
        // The study record of the order reads what was stored.
        final StudentDetailModel record = new StudentDetailModel(a);
        // The record is fetched with the logged-in sign, and record.student is polled rather than
        // read right after get, because the test expects it to be filled in later.
        record.get(prefs().getSign(), "2");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return record.student != null;
            }
        });
        // The stored character and initiative values are compared with the label texts of the
        // chosen views, so what is kept for each choice is its label.
        assertEquals("王小刚|" + text(a, R.id.character_yes) + "|" + text(a, R.id.zhudong_no), record.student.studentName
                + "|" + record.student.studentCharacter + "|" + record.student.studentZhudong);
    }

    @Test
    public void orderListShowsTheOrdersAndOpensTheDetail() throws Exception {
        // fromMine logs in first, so this test needs no loginAsDemo of its own.
        OrderListActivity a = start(OrderListActivity.class, fromMine(R.id.mine_orders, OrderListActivity.class));
        OrderListCell c = cell(a, OrderListCell.class, "王芳");
        assertEquals("初中数学|10小时|￥1200.00|已完成", text(c, R.id.order_course_name) + "|" + text(c, R.id.order_hours)
                + "|" + text(c, R.id.order_price) + "|" + text(c, R.id.order_status));
        // Each lookup waits until that teacher's row is on screen, which checks that all five
        // orders are listed.
        for (String teacher : new String[] {"张晓梅", "李建国", "刘洋", "孙丽"}) {
            cell(a, OrderListCell.class, teacher);
        }
        // Tapping the row fires an intent to the detail screen, and that same intent then starts
        // it.
        c.performClick();
        OrderDetailActivity d = start(OrderDetailActivity.class, next(OrderDetailActivity.class));
        // The fields are read only after the time field has text; a bar follows every field, which
        // is why the expected string ends in a bar.
        shown(d, R.id.order_detail_time);
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.order_detail_sn, R.id.order_detail_status, R.id.order_detail_teacher, R.id.order_detail_course,
                R.id.order_detail_hours, R.id.order_detail_price, R.id.order_detail_address, R.id.order_detail_mobile, R.id.order_detail_time}) {
            s.append(text(d, id)).append("|");
        }
        assertEquals("订单号：MM202403010001|已完成|老师：王芳|课程：初中数学|课时：10小时|价格：￥1200.00|"
                + "地址：广东省广州市天河区天河花园3栋天河路100号|电话：13800000000|下单时间：2024-03-01 10:00:00|", s.toString());
    }

    @Test
    public void orderActionsFollowTheStatus() throws Exception {
        loginAsDemo();
        OrderListActivity a = start(OrderListActivity.class);
        // unpaid, paid, finished, cancelled, refund requested
        assertEquals("取消订单|申请退款|评价||", action(a, "张晓梅") + "|" + action(a, "刘洋") + "|" + action(a, "王芳")
                + "|" + action(a, "李建国") + "|" + action(a, "孙丽"));

        // Each action button works on its own row: cancelling and asking for a refund end in a
        // toast, and rating opens a dialog.
        click(cell(a, OrderListCell.class, "张晓梅"), R.id.order_action_btn);
        waitForToast("订单已取消");
        click(cell(a, OrderListCell.class, "刘洋"), R.id.order_action_btn);
        waitForToast("退款申请已提交");
        click(cell(a, OrderListCell.class, "王芳"), R.id.order_action_btn);
        // The rating dialog is the latest AlertDialog Robolectric has seen; its star bar and
        // comment box are filled in before the positive button sends the rating.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.skill_star_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("讲解清楚");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("评价成功");
        // The three action texts are joined with no separator, so the empty tail after the last
        // bar holds only if every one of those rows has lost its button.
        assertEquals("已取消|退款中|已完成|", status(a, "张晓梅") + "|" + status(a, "刘洋") + "|" + status(a, "王芳") + "|"
                + action(a, "张晓梅") + action(a, "刘洋") + action(a, "王芳"));

        // A newly started list loads the orders again, so matching states here show the changes
        // were kept beyond the first screen's rows.
        OrderListActivity again = start(OrderListActivity.class);
        assertEquals("已取消|退款中|已完成|", status(again, "张晓梅") + "|" + status(again, "刘洋") + "|" + status(again, "王芳")
                + "|" + action(again, "张晓梅") + action(again, "刘洋") + action(again, "王芳"));
    }

    @Test
    public void myTeachersShowsTheOrderedTeachers() throws Exception {
        MyTeacherActivity a = start(MyTeacherActivity.class, fromMine(R.id.mine_teachers, MyTeacherActivity.class));
        for (String teacher : new String[] {"孙丽", "李建国", "张晓梅", "刘洋"}) {
            shownText(a, teacher);
        }
        ((View) shownText(a, "王芳").getParent()).performClick();
        // Teacher id 3 is the teacher that buy() orders from.
        assertEquals("3", next(TeacherDetailActivity.class).getStringExtra("teacher_id"));
        // the free place of the second row opens the row's first teacher
        cell(a, MyTeacherCell.class, "张晓梅").performClick();
        // The id is 1 even though the cell was found through another teacher's name.
        assertEquals("1", next(TeacherDetailActivity.class).getStringExtra("teacher_id"));
    }

    @Test
    public void myCouponsSplitsValidFromUsedAndExpired() throws Exception {
        MyCouponActivity a = start(MyCouponActivity.class, fromMine(R.id.mine_coupons, MyCouponActivity.class));
        shownText(a, "未使用");
        shownText(a, "已失效");
        // Page 0 holds the coupons that can still be used; page 1 holds the used and expired ones
        // together, in its list's order.
        assertEquals("[新用户立减券]", coupons(a, 0));
        assertEquals("[春季优惠券, 体验课抵用券]", coupons(a, 1));
    }

    @Test
    public void memberScreensSendAMissingOrUnknownSignToLogin() throws Exception {
        // With no sign stored, opening a member screen goes straight on to the login screen.
        start(MyCouponActivity.class);
        next(UserLoginActivity.class);
        // A sign the server does not know is handled the same as no sign.
        prefs().setSign("unknown");
        // A raw Class array is used because Java cannot create an array of Class<? extends
        // Activity>; here start gets no intent.
        for (Class<? extends Activity> cls : new Class[] {MyCouponActivity.class, OrderListActivity.class, MyTeacherActivity.class,
                OrderDetailActivity.class}) {
            start(cls);
            next(UserLoginActivity.class);
        }
        // The confirm screen opens without a valid sign; only the order button sends the user to
        // login.
        OrderConfirmActivity c = start(OrderConfirmActivity.class, buy("2"));
        click(c, R.id.confirm_order_btn);
        next(UserLoginActivity.class);
    }

    @Test
    public void myCourseLoadsTheCalendarOfTheMember() throws Exception {
        MyCourseActivity a = start(MyCourseActivity.class, fromMine(R.id.mine_course, MyCourseActivity.class));
        // The sign must be non-empty, or the URL check below would pass with nothing appended.
        assertTrue(prefs().getSign().length() > 0);
        // The calendar page is loaded with the member's sign appended as the last query parameter,
        // exactly as stored.
        assertEquals("https://www.course-site.example/wap.php?app=member&act=calendar&sign=" + prefs().getSign(),
                shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void studyRecordsShowClassesResultsAndPlans() throws Exception {
        StudyManagerListActivity l = start(StudyManagerListActivity.class, fromMine(R.id.mine_study, StudyManagerListActivity.class));
        final AbsListView grid = (AbsListView) l.findViewById(R.id.study_manager_gridview);
        shownText(l, "语文");
        // Three records are listed, and the one at position 2 is the maths record checked below.
        assertEquals(3, grid.getAdapter().getCount());
        // A null view with position 2 and id 2 reaches the grid's item listener as a tap on the
        // third entry would.
        grid.performItemClick(null, 2, 2);
        StudentDetailAct d = start(StudentDetailAct.class, next(StudentDetailAct.class));
        assertEquals("演示家长|数学|72", shown(d, R.id.name_tv) + "|" + text(d, R.id.grade_tv) + "|" + text(d, R.id.score_et));
        // These come from the three lists on the record screen: two class titles, one monthly
        // result and two plans.
        for (String item : new String[] {"一元一次方程的解法", "一元一次不等式", "三月学习成果", "巩固一元一次方程，完成应用题专项训练",
                "学习不等式与不等式组，做综合练习"}) {
            shownText(d, item);
        }

        ((ListView) d.findViewById(R.id.class_listview)).performItemClick(null, 1, 1);
        // The second class row opens that class's date, times, content, teacher comment and
        // adjustment.
        ClassSituationAct c = start(ClassSituationAct.class, next(ClassSituationAct.class));
        assertEquals("2024-03-09|09:00|11:00|一元一次不等式|概念理解较快|放慢节奏巩固符号变化", text(c, R.id.class_date_view) + "|"
                + text(c, R.id.begin_time) + "|" + text(c, R.id.end_time) + "|" + text(c, R.id.teach_content_view) + "|"
                + text(c, R.id.teacher_comment_view) + "|" + text(c, R.id.adjust_method_view));

        ((ListView) d.findViewById(R.id.teaching_listview)).performItemClick(null, 0, 0);
        TeachResultAct r = start(TeachResultAct.class, next(TeachResultAct.class));
        assertEquals("三月学习成果|方程部分掌握扎实，月考数学85分", text(r, R.id.teach_result_month_tv) + "|"
                + text(r, R.id.teach_result_analyse_tv));

        ((ListView) d.findViewById(R.id.plan_listview)).performItemClick(null, 1, 1);
        // The second plan row opens its hours, 6, and its content.
        TeachingPlanAct p = start(TeachingPlanAct.class, next(TeachingPlanAct.class));
        assertEquals("6|学习不等式与不等式组，做综合练习", text(p, R.id.plan_hours_tv) + "|" + text(p, R.id.plan_content_tv));
    }

    /** The intent of TeacherDetailActivity's buy popup for teacher 3's first course. */
    private static Intent buy(String hours) {
        // Every value is a string, so the screen reads them with getStringExtra.
        return withExtra(OrderConfirmActivity.class, "teacher_id", "3").putExtra("course_id", "201").putExtra("hours", hours);
    }

    private static Intent withExtra(Class<?> cls, String key, String value) {
        // An explicit intent on the application context, so it can be built with no activity
        // running.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    /** Logs in and taps an entry of the 我的 tab of the launcher; answers the screen it starts. */
    private Intent fromMine(int entry, Class<?> cls) throws Exception {
        // Logs in before the launcher starts, so the 我的 entries lead to member screens and not to
        // login.
        loginAsDemo();
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.tab_mine).performClick();
        // The entry views exist only once the tab's content is shown, so the tap waits for them.
        waitUntil(() -> m.findViewById(entry) != null);
        click(m, entry);
        return next(cls);
    }

    private String shown(final Activity a, final int id) throws Exception {
        // Polls until the view has text, then reads it again; a field that never fills lets
        // waitUntil end the test.
        waitUntil(() -> text(a, id).length() > 0);
        return text(a, id);
    }

    /** Waits for a text view that shows the text, and answers it. */
    private TextView shownText(final Activity a, final String text) throws Exception {
        // Waits until some text on screen equals this one, then returns the first shown text view
        // with exactly that text, or null if shownTextViews holds none.
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains(text));
        for (TextView t : shownTextViews(a.getWindow().getDecorView())) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** The cell of this class that shows the text. */
    private <T extends View> T cell(Activity a, Class<T> cls, String text) throws Exception {
        View v = shownText(a, text);
        // Climbs from the text view through its parents to the nearest view of the class; with no
        // such ancestor the climb ends in an exception, never in null.
        while (!cls.isInstance(v)) {
            v = (View) v.getParent();
        }
        return cls.cast(v);
    }

    private String action(Activity a, String teacher) throws Exception {
        // The row's action button text, which is empty when the row's status offers no action.
        return text(cell(a, OrderListCell.class, teacher), R.id.order_action_btn);
    }

    private String status(Activity a, String teacher) throws Exception {
        return text(cell(a, OrderListCell.class, teacher), R.id.order_status);
    }

    /** The coupons of a page of the coupon pager, as its list holds them. */
    private String coupons(final MyCouponActivity a, int page) throws Exception {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the page's fragment without going through the adapter.
        final String tag = "android:switcher:" + R.id.pagerFragment + ":" + page;
        // The page fragment and its view may not exist until the pager has built that page, so
        // both are waited for.
        waitUntil(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is a COUPON bean and only its name is kept; the list's toString gives the
            // [a, b] form that the tests compare.
            names.add(((COUPON) list.getAdapter().getItem(i)).name);
        }
        return names.toString();
    }
}
