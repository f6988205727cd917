/*
 * Covers the browsing and buying screens against the stub server. It exercises grade and course
 * lists, teacher detail with its web page and links, and the buy popup's pricing. It also covers
 * the discovery tab, region choice, parents' notice and the aptitude test. Lists fill after
 * asynchronous replies, so shows polls until the wanted texts appear, and the list tap finds a row
 * by the text it shows. Both only search laid-out children, which the tall screen qualifier gives
 * room for. Popups are read through Robolectric's latest popup window and compared by identity to
 * notice a new one.
 */
package com.daltabex.miaomiao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltabex.miaomiao.model.TeacherDetailModel;
import com.daltabex.miaomiao.server.StubServer;
import com.daltabex.miaomiao.ui.activity.CommonWebViewActivity;
import com.daltabex.miaomiao.ui.activity.CourseActivity;
import com.daltabex.miaomiao.ui.activity.GradeActivity;
import com.daltabex.miaomiao.ui.activity.MainActivity;
import com.daltabex.miaomiao.ui.activity.OrderConfirmActivity;
import com.daltabex.miaomiao.ui.activity.ParentsNoticeActivity;
import com.daltabex.miaomiao.ui.activity.RegionActivity;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.ui.activity.TeacherListActivity;
import com.daltabex.miaomiao.ui.activity.TestActivity;
import com.daltabex.miaomiao.ui.activity.UserLoginActivity;
import com.daltabex.miaomiao.view.MyListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: grade screen, teacher detail and buying, discovery, courses, region, notice, aptitude test. */
@Config(qualifiers = "w360dp-h2000dp")
public class BrowseTest extends AppTestBase {

    @Test
    public void gradeTileShowsTheLevelAndItsCourseTileListsThatCourse() throws Exception {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.primary_teacher);
        Intent next = next(GradeActivity.class);
        // The primary teacher tile passes level_id "1". The grade screen then shows only that
        // level's courses and teachers.
        assertEquals("1", next.getStringExtra("level_id"));
        GradeActivity g = start(GradeActivity.class, next);
        assertEquals("小学老师", text(g, R.id.st_title_text));
        shows(g, R.id.major_gridview, "语文", "数学", "英语");
        shows(g, R.id.teacher_gridview, "张晓梅", "李建国", "周强", "郑浩");
        assertFalse(texts(g.findViewById(R.id.teacher_gridview)).contains("王芳"));

        // A course tap carries both the level and the course name forward. The list then keeps
        // only teachers of that level and course.
        tap((AdapterView<?>) g.findViewById(R.id.major_gridview), "数学");
        next = next(TeacherListActivity.class);
        assertEquals("1", next.getStringExtra("level_id"));
        assertEquals("数学", next.getStringExtra("course_name"));
        TeacherListActivity list = start(TeacherListActivity.class, next);
        shows(list, R.id.teacher_listview, "张晓梅", "周强");
        assertEquals("小学数学老师", text(list, R.id.st_title_text));
        assertFalse(texts(list.findViewById(R.id.teacher_listview)).contains("李建国"));
    }

    @Test
    public void teacherDetailShowsItsPageCallsAndOpensVideoAndTelLinks() throws Exception {
        TeacherDetailActivity d = openDetail();
        WebView page = (WebView) d.findViewById(R.id.webview);
        // The detail page is loaded for teacher_id 1 with appweb=1 added to the query.
        assertEquals("http://www.tutor-app.example/wap.php?app=teacher&appweb=1&act=detail&id=1", shadowOf(page).getLastLoadedUrl());
        click(d, R.id.st_title_right_leftIcon);
        // The title-bar phone icon starts a direct ACTION_CALL. A tel link inside the page starts
        // ACTION_DIAL instead.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        WebViewClient client = shadowOf(page).getWebViewClient();
        for (String video : new String[] {"http://www.tutor-app.example/video/t1.mp4", "http://www.tutor-app.example/video/t5.m4v"}) {
            assertTrue(client.shouldOverrideUrlLoading(page, "http://www.tutor-app.example/wap.php?app=teacher&act=detail&id=1&video=" + video));
            Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals(video, play.getDataString());
            assertEquals("video/*", play.getType());
        }
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:4000000000"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void buyAsksForALoginThenPricesTheChosenCourseAndHours() throws Exception {
        TeacherDetailActivity d = openDetail();
        // Without a login the buy button leads to the login screen. After loginAsDemo, the same
        // detail screen is tapped again.
        click(d, R.id.buy_course_btn);
        next(UserLoginActivity.class);
        loginAsDemo();

        click(d, R.id.buy_course_btn);
        View pop = popup().getContentView();
        // The first price is for the first course with the default hours. Choosing the second
        // course changes it, and the hours wheel changes it again. Each value is asserted exactly
        // as displayed, including the one-decimal form for wheel index 0.
        assertEquals("￥160.00", ((TextView) pop.findViewById(R.id.price_view)).getText().toString());
        choose(pop, R.id.class_view, 1);
        assertEquals("小学数学", ((TextView) pop.findViewById(R.id.class_view)).getText().toString());
        assertEquals("￥180.00", ((TextView) pop.findViewById(R.id.price_view)).getText().toString());
        choose(pop, R.id.hours_view, 0);
        assertEquals("九元上课", ((TextView) pop.findViewById(R.id.hours_view)).getText().toString());
        assertEquals("￥9.0", ((TextView) pop.findViewById(R.id.price_view)).getText().toString());
        choose(pop, R.id.hours_view, 2);
        assertEquals("￥900.00", ((TextView) pop.findViewById(R.id.price_view)).getText().toString());

        pop.findViewById(R.id.confirm_buy).performClick();
        Intent order = next(OrderConfirmActivity.class);
        // The order screen gets its ids as strings: teacher 1, course 102 for the second course,
        // and 10 hours for wheel index 2.
        assertEquals("1", order.getStringExtra("teacher_id"));
        assertEquals("102", order.getStringExtra("course_id"));
        assertEquals("10", order.getStringExtra("hours"));
        // Errors thrown in reply callbacks never reach the screen, so the collected list is
        // checked to prove none happened.
        assertTrue(callbackErrors.toString(), callbackErrors.isEmpty());
    }

    @Test
    public void buyWithoutTheTeachersCoursesSaysSo() throws Exception {
        loginAsDemo();
        // The test expects teacher 99 to have no course data, so the buy tap shows a toast instead
        // of the popup.
        final TeacherDetailActivity d = start(TeacherDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("teacher_id", "99"));
        click(d, R.id.buy_course_btn);
        waitForToast("课程信息暂不可用");
        final Field model = TeacherDetailActivity.class.getDeclaredField("model");
        model.setAccessible(true);
        // Waits through the private model field until the detail request has ended with error 1.
        // It then taps buy again to check that this state throws nothing in callbacks.
        waitUntil(() -> ((TeacherDetailModel) model.get(d)).mStatus.error == 1);
        click(d, R.id.buy_course_btn);
        assertTrue(callbackErrors.toString(), callbackErrors.isEmpty());
    }

    @Test
    public void discoveryTabShowsTheServersTeachersAndOpensOne() throws Exception {
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.tab_discovery).performClick();
        // Each discovery block shows its heading and its teachers. The first teacher of the hours
        // block opens teacher 5.
        shows(m, R.id.discovery_patient, "最有耐心", "张晓梅", "孙丽", "赵静");
        shows(m, R.id.discovery_hours, "课时最多", "刘洋", "王芳", "孙丽");
        shows(m, R.id.most_beaty_teacher, "最美老师", "王芳", "张晓梅");
        shows(m, R.id.most_humor_teacher, "最幽默", "王芳", "刘洋");
        m.findViewById(R.id.discovery_hours).findViewById(R.id.teacher_1).performClick();
        assertEquals("5", next(TeacherDetailActivity.class).getStringExtra("teacher_id"));
    }

    @Test
    public void allCoursesListsTheSubjectsAndOpensTheirTeachers() throws Exception {
        // With the server down, the course screen shows the network toast and an empty list. The
        // server is then restarted on the same port for the rest of the test.
        server.stop();
        CourseActivity failed = start(CourseActivity.class);
        waitForToast("网络错误，请稍后再试");
        assertEquals(0, ((ListView) failed.findViewById(R.id.course_listview)).getAdapter().getCount());
        server = StubServer.start(port);
        MainActivity m = start(MainActivity.class);
        click(m, R.id.home_all_course);
        CourseActivity c = start(CourseActivity.class, next(CourseActivity.class));
        shows(c, R.id.course_listview, "语文", "数学", "英语", "物理", "化学");
        tap((AdapterView<?>) c.findViewById(R.id.course_listview), "物理");
        assertEquals("物理", next(TeacherListActivity.class).getStringExtra("course_name"));
    }

    @Test
    public void regionPicksGuangzhouAndGoesBack() throws Exception {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.home_city);
        RegionActivity r = start(RegionActivity.class, next(RegionActivity.class));
        assertEquals("选择城市", text(r, R.id.st_title_text));
        click(r, R.id.guangzhou);
        // Choosing the city finishes the region screen at once, without waiting for any reply.
        assertTrue(r.isFinishing());
    }

    @Test
    public void parentsNoticeOpensAnArticle() throws Exception {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.home_notice);
        ParentsNoticeActivity p = start(ParentsNoticeActivity.class, next(ParentsNoticeActivity.class));
        click(p, R.id.class_procedure);
        Intent article = next(CommonWebViewActivity.class);
        assertEquals("上课流程", article.getStringExtra("title"));
        // In this logged-out test the article url ends with an empty sign parameter.
        assertTrue(article.getStringExtra("url").endsWith("act=detail&appweb=1&id=3&sign="));
    }

    @Test
    public void aptitudeTestShowsLoadingAndItsResultLinkListsTheTeachersOfTheType() throws Exception {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.home_test);
        TestActivity t = start(TestActivity.class, next(TestActivity.class));
        WebView page = (WebView) t.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://www.tutorsite.example/wap.php?app=tester&&appweb=1&act=index", url);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The popup from before the page starts is remembered. Page start must show a new one, and
        // page finish must hide it.
        final PopupWindow before = popup();
        client.onPageStarted(page, url, null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return popup() != before && popup().isShowing();
            }
        });
        client.onPageFinished(page, url);
        assertFalse(popup().isShowing());

        // A result link with type_ids is handled by the client, which opens the teacher list
        // filtered by that type.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://www.tutorsite.example/api.php?app=teacher&act=index&type_ids=2"));
        Intent next = next(TeacherListActivity.class);
        assertEquals("2", next.getStringExtra("type_ids"));
        TeacherListActivity list = start(TeacherListActivity.class, next);
        shows(list, R.id.teacher_listview, "张晓梅", "李建国", "陈伟", "赵静", "孙丽");
        assertFalse(texts(list.findViewById(R.id.teacher_listview)).contains("王芳"));

        // sorting fetches again and keeps the type
        final ListView lv = ((MyListView) list.findViewById(R.id.teacher_listview)).getRefreshableView();
        click(list, R.id.course_sort_btn);
        // The adapter also counts header and footer views, so the wait is for at least one teacher
        // row beyond them.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
            }
        });
        shows(list, R.id.teacher_listview, "张晓梅", "李建国", "陈伟", "赵静", "孙丽");
        assertFalse(texts(lv).contains("王芳"));
    }

    /**
     * Opens the default teacher list, taps the first teacher by name, checks the intent carries
     * teacher 1, and starts the detail screen from it.
     */
    private TeacherDetailActivity openDetail() throws Exception {
        TeacherListActivity list = start(TeacherListActivity.class);
        shows(list, R.id.teacher_listview, "张晓梅");
        tap(((MyListView) list.findViewById(R.id.teacher_listview)).getRefreshableView(), "张晓梅");
        Intent next = next(TeacherDetailActivity.class);
        assertEquals("1", next.getStringExtra("teacher_id"));
        return start(TeacherDetailActivity.class, next);
    }

    /** Taps a picker of the buy popup (once it has its data) and confirms the item on its wheel. */
    private void choose(final View pop, final int id, int index) throws Exception {
        // The picker is tapped again on each poll until a new popup appears, since it may not open
        // before the popup's data has arrived.
        final PopupWindow before = popup();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                pop.findViewById(id).performClick();
                return popup() != before;
            }
        });
        // The wheel window's content is read by position: child 1 is the NumberPicker and child 2
        // is the confirm control.
        LinearLayout wheel = (LinearLayout) popup().getContentView();
        ((NumberPicker) wheel.getChildAt(1)).setValue(index);
        wheel.getChildAt(2).performClick();
    }

    /** Waits until the view (found again each time) shows all these texts. */
    private void shows(final Activity a, final int id, String... want) throws Exception {
        final List<String> all = Arrays.asList(want);
        try {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    View v = a.findViewById(id);
                    return v != null && texts(v).containsAll(all);
                }
            });
        } catch (AssertionError e) {
            // Reached only on timeout. The equality assert then fails with the texts actually
            // shown, which makes the failure readable.
            assertEquals(all, texts(a.findViewById(id)));
        }
    }

    /** Taps the item of the list or grid that shows the text, as a finger would. */
    static void tap(AdapterView<?> g, String text) {
        // Only laid-out children are searched, so the item must be on screen.
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (texts(c).contains(text)) {
                // A row with its own listener handles the click itself. Otherwise the click goes
                // to the AdapterView with the adapter position: child 2 with first visible
                // position 3 becomes position 5.
                if (!c.performClick()) {
                    g.performItemClick(c, g.getFirstVisiblePosition() + i, 0);
                }
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(g));
    }

    /**
     * Returns the most recently created popup window, so callers compare instances to tell a new
     * popup from an old one.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
