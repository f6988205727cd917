package com.daltabex.miaomiao;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.ui.activity.CommonWebViewActivity;
import com.daltabex.miaomiao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
                return teachers.getAdapter().getCount() > 0 && banner.getChildCount() > 0;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return teachers.getChildCount() > 0;
            }
        });
        StringBuilder shown = new StringBuilder();
        texts(a.getWindow().getDecorView(), shown);
        System.out.println("First screen shows:" + shown);
        assertTrue(shown.toString().contains("首页") && shown.toString().contains("张晓梅"));
        assertEquals(3, banner.getChildCount());

        banner.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith("http"));
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
