/*
 * Exercises the teacher list screen: search from the launcher, the filter popup with its picker
 * fields, the two sort buttons, loading a further page, pulling to refresh, and parsing of error
 * replies. Every list check goes through shows, which polls the list's child rows until their
 * teacher names equal the expected ones in order. Because only rows that exist as child views are
 * read, the checks depend on the screen height set on the class. pick drives a picker dialog by
 * reflection so that its listener fires, scrollEnds fakes the end-of-scroll signal that loads the
 * next page, and pull sends a downward drag made of touch events.
 */
package com.daltabex.miaomiao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltabex.miaomiao.protocal.DescoveryDataResponse;
import com.daltabex.miaomiao.protocal.GradeDataResponse;
import com.daltabex.miaomiao.protocal.HomeDataResponse;
import com.daltabex.miaomiao.protocal.TeacherDetailRespone;
import com.daltabex.miaomiao.protocal.TeacherListDataResponse;
import com.daltabex.miaomiao.ui.activity.MainActivity;
import com.daltabex.miaomiao.ui.activity.TeacherListActivity;
import com.daltabex.miaomiao.view.MyListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher list: search, filter popup, sorts, paging and refresh, on a screen tall enough for a page. */
@Config(qualifiers = "w360dp-h2000dp")
public class TeacherListTest extends AppTestBase {

    @Test
    public void homeSearchListsTheMatchingTeachers() throws Exception {
        MainActivity home = start(MainActivity.class);
        type(home, R.id.home_search_edit, "数学");
        click(home, R.id.home_search_btn);
        Intent next = next(TeacherListActivity.class);
        // The search box's text travels as the keyword extra and turns up in the list title after
        // a prefix.
        assertEquals("数学", next.getStringExtra("keyword"));
        TeacherListActivity a = start(TeacherListActivity.class, next);
        shows(a, "张晓梅", "王芳", "刘洋", "周强");
        assertEquals("搜索：数学", text(a, R.id.st_title_text));
    }

    @Test
    public void filterPopupNarrowsTheListAndRefusesABadPriceRange() throws Exception {
        TeacherListActivity a = start(TeacherListActivity.class);
        shows(a, "张晓梅", "李建国", "王芳", "陈伟", "刘洋", "赵静", "孙丽", "周强");
        ListView lv = ((MyListView) a.findViewById(R.id.teacher_listview)).getRefreshableView();
        // The row count is taken before filtering, so the check below can show that the refused
        // confirm leaves the list alone.
        int rows = lv.getAdapter().getCount();
        View pop = openFilter(a);
        // A minimum above the maximum, 200 against 100, is refused with a toast, and the popup
        // stays open.
        type(pop, R.id.min_price_view, "200");
        type(pop, R.id.max_price_view, "100");
        pop.findViewById(R.id.confirm_btn).performClick();
        waitForToast("价格区间填写有误");
        assertTrue(BrowseTest.popup().isShowing());
        assertEquals(rows, lv.getAdapter().getCount());
        // A valid range of 90 to 150 together with the female option leaves four teachers.
        type(pop, R.id.min_price_view, "90");
        type(pop, R.id.max_price_view, "150");
        pop.findViewById(R.id.female_view).performClick();
        pop.findViewById(R.id.confirm_btn).performClick();
        shows(a, "王芳", "赵静", "孙丽", "吴敏");
        assertFalse(BrowseTest.popup().isShowing());

        pop = openFilter(a);
        // Each field opens its own picker dialog through pick, and each index is a position on
        // that field's wheel.
        pick(pop, R.id.grade_view, 1);
        pick(pop, R.id.course_view, 3);
        assertEquals("语文", ((TextView) pop.findViewById(R.id.course_view)).getText().toString());
        pick(pop, R.id.teaching_interval, 1);
        pick(pop, R.id.class_time_view, 6);
        pop.findViewById(R.id.confirm_btn).performClick();
        shows(a, "孙丽");
    }

    @Test
    public void sortsPagesAndRefreshes() throws Exception {
        TeacherListActivity a = start(TeacherListActivity.class);
        MyListView list = (MyListView) a.findViewById(R.id.teacher_listview);
        shows(a, "张晓梅", "李建国", "王芳", "陈伟", "刘洋", "赵静", "孙丽", "周强");
        // Reaching the end of the first page of eight loads the next page, which appends two
        // teachers.
        scrollEnds(list);
        shows(a, "张晓梅", "李建国", "王芳", "陈伟", "刘洋", "赵静", "孙丽", "周强", "吴敏", "郑浩");
        // Pulling down reloads from the start and drops back to the first page.
        pull(list);
        shows(a, "张晓梅", "李建国", "王芳", "陈伟", "刘洋", "赵静", "孙丽", "周强");

        // Each sort button gives one order on its first tap and a different one on its second.
        click(a, R.id.course_sort_btn);
        shows(a, "刘洋", "王芳", "孙丽", "张晓梅", "赵静", "吴敏", "李建国", "郑浩");
        click(a, R.id.course_sort_btn);
        shows(a, "周强", "陈伟", "郑浩", "李建国", "吴敏", "赵静", "张晓梅", "孙丽");
        click(a, R.id.comment_sort_btn);
        shows(a, "王芳", "张晓梅", "孙丽", "刘洋", "赵静", "李建国", "吴敏", "郑浩");
        click(a, R.id.comment_sort_btn);
        shows(a, "周强", "陈伟", "郑浩", "吴敏", "李建国", "赵静", "刘洋", "孙丽");
        // Paging after a sort appends the next two teachers in that same sort order.
        scrollEnds(list);
        shows(a, "周强", "陈伟", "郑浩", "吴敏", "李建国", "赵静", "刘洋", "孙丽", "张晓梅", "王芳");
    }

    @Test
    public void errorRepliesWithoutDataAreRead() throws Exception {
        JSONObject error = new JSONObject("{\"error\":1,\"msg\":\"系统繁忙\",\"msg_type\":0}");
        TeacherListDataResponse list = new TeacherListDataResponse();
        list.fromJSON(error);
        assertEquals("系统繁忙", list.status.msg);
        // After an error reply the teacher list is empty, not null.
        assertTrue(list.teachers.isEmpty());
        // These responses only have to parse the same reply without throwing.
        new TeacherDetailRespone().fromJSON(error);
        new HomeDataResponse().fromJSON(error);
        new GradeDataResponse().fromJSON(error);
        new DescoveryDataResponse().fromJSON(error);
    }

    private View openFilter(TeacherListActivity a) {
        click(a, R.id.filter_ll);
        PopupWindow p = BrowseTest.popup();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /**
     * Sets the text directly on a view of the popup, with no key events.
     */
    private static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /** Taps a field of the popup and turns the wheel it opens to the item (the picker's own step, which tells its listener). */
    private void pick(View pop, int id, int index) throws Exception {
        // The dialog shown before the tap is kept, so the wait below can tell when the tap's own
        // picker dialog has appeared.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pop.findViewById(id).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = (NumberPicker) d.findViewById(R.id.wheel_view);
        // NumberPicker.setValue does not notify its value-change listener, so the private
        // setValueInternal is called with notify set to true, as a finger turn would.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // setValueInternal does nothing when the value is unchanged, so a wheel already at the
        // index is first moved away, to 1 when the index is 0 and to index - 1 otherwise; a wheel
        // at 3 asked for 3 goes 3, 2, 3, and the listener hears the final 3.
        if (wheel.getValue() == index) {
            turn.invoke(wheel, index == 0 ? 1 : index - 1, true);
        }
        turn.invoke(wheel, index, true);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The list's scroll stopping at its last row, as its ListView reports it. */
    private static void scrollEnds(MyListView list) {
        // Called directly with the inner ListView and the idle state; nothing is scrolled, so
        // whatever the list does at its end runs as it stands.
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down with a finger and lets go. */
    private static void pull(View v) {
        // All events share one down time and event time: the finger goes down at y 10, makes
        // seventeen moves in 60-pixel steps from 40 to 1000, and lifts at 1000.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 1000; y += 60) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** Waits until the list shows these teachers' names, in this order. */
    private void shows(TeacherListActivity a, String... names) throws Exception {
        // Reads the inner ListView's child views, so only rows that are laid out count.
        final ListView lv = ((MyListView) a.findViewById(R.id.teacher_listview)).getRefreshableView();
        final List<String> want = Arrays.asList(names);
        final List<String> seen = new ArrayList<String>();
        try {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    seen.clear();
                    for (int i = 0; i < lv.getChildCount(); i++) {
                        TextView name = (TextView) lv.getChildAt(i).findViewById(R.id.teacher_name);
                        if (name != null) {
                            seen.add(name.getText().toString());
                        }
                    }
                    // The names must match the wanted list exactly, in both order and count.
                    return seen.equals(want);
                }
            });
        } catch (AssertionError e) {
            // When waitUntil gives up with an AssertionError, this comparison fails again with
            // both lists in its message.
            assertEquals(want, seen);
        }
    }
}
