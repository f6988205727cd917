/*
 * Starts the launcher, waits until the home teacher grid and the banner both have children, then
 * checks the shown texts and the three banner items, and checks that tapping the first banner
 * opens the web screen with an http URL.
 */
package com.daltabex.miaomiao;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.daltabex.miaomiao.ui.activity.CommonWebViewActivity;
import com.daltabex.miaomiao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher as a user opens it, on a phone-sized screen: the home screen on the stub server's data. */
@Config(qualifiers = "w360dp-h760dp")
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomeData() throws Exception {
        final MainActivity a = start(MainActivity.class);
        final GridView teachers = (GridView) a.findViewById(R.id.home_teacher_group);
        final LinearLayout banner = (LinearLayout) a.findViewById(R.id.home_banner);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return teachers.getChildCount() > 0 && banner.getChildCount() > 0;
            }
        });
        String shown = texts(a.getWindow().getDecorView()).toString();
        // Prints every text on screen, so a failing contains check can be read from the test
        // output.
        System.out.println("First screen shows: " + shown);
        assertTrue(shown.contains("首页") && shown.contains("张晓梅"));
        assertEquals(3, banner.getChildCount());

        banner.getChildAt(0).performClick();
        Intent next = next(CommonWebViewActivity.class);
        assertTrue(next.getStringExtra("url").startsWith("http"));
    }
}
