/*
 * Sets up and tears down the app's Robolectric tests. Before each test it takes the port from the
 * server_url string and starts a StubServer there. It also clears the MMPrefs instance and
 * MMXApp.user and routes callback exceptions into callbackErrors; after each test it stops the
 * server. Replies arrive on other threads, so every check that depends on one goes through
 * waitUntil. That method advances the main looper in 50 ms steps until the condition holds or ten
 * seconds pass. The other helpers start screens, type, click, and read text only as far as it is
 * shown.
 */
package com.daltabex.miaomiao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.util.AQUtility;
import com.daltabex.miaomiao.server.StubServer;
import com.daltabex.miaomiao.ui.activity.UserLoginActivity;
import com.daltabex.miaomiao.utils.MMPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stub API server, started fresh for every
 * test on the address the app is configured with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected int port;
    /** What a reply's callback threw: AQuery catches it, so the screen is never told. */
    protected final List<Throwable> callbackErrors = new ArrayList<Throwable>();

    @Before
    public void startServer() throws Exception {
        // The stub must listen on the port named in the app's configured url, since that is where
        // the app's requests go.
        port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = StubServer.start(port);
        // Dropped so that a login or prefs object cached by an earlier test is not reused.
        MMPrefs.instance = null;
        MMXApp.user = null;
        AQUtility.setExceptionHandler((thread, e) -> callbackErrors.add(e));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds (replies arrive on other threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline on the wall clock. The looper's own clock is advanced separately by
        // idleFor.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor moves the looper's clock forward 50 ms, so delayed messages and timers fire.
            // The real sleep below gives network threads time to deliver their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup takes the activity through create, start and resume, so its views are ready and
        // on-resume work has run.
        return c.setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected MMPrefs prefs() {
        return MMPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Waits for a toast with this text, plain or in the app's two-line toast view. */
    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Toast t = ShadowToast.getLatestToast();
                View v = t == null ? null : t.getView();
                TextView line1 = v == null ? null : (TextView) v.findViewById(R.id.jp_toast_text01);
                // When the latest toast has the custom view, its two lines are joined with no
                // separator, so the expected text is both lines run together. A toast without that
                // first line is compared by its plain text.
                return text.equals(line1 == null ? ShadowToast.getTextOfLatestToast() : line1.getText().toString()
                        + ((TextView) v.findViewById(R.id.jp_toast_text02)).getText());
            }
        });
    }

    /** Logs the demo member in through the login screen, as a user would. */
    protected void loginAsDemo() throws Exception {
        final UserLoginActivity a = start(UserLoginActivity.class);
        type(a, R.id.login_inputAccount, "demo");
        type(a, R.id.login_inputPass, "123456");
        // Uses click, not tap, so the button's enabled state is not checked here.
        click(a, R.id.login_submit);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Waits for the next screen the app starts and checks that it is cls. */
    protected Intent next(Class<?> cls) throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent queued, so the get below takes this same one. Repeated
                // calls therefore take started screens in order.
                return app.peekNextStartedActivity() != null;
            }
        });
        Intent next = app.getNextStartedActivity();
        // Only the class is compared; the extras are left for the caller to check.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the view with this id, "" while it is not shown. */
    protected static String text(View v, int id) {
        View child = v.findViewById(id);
        // Only the view's own visibility counts, not its parents'. A gone or invisible view reads
        // as "", so a hidden field compares equal to an empty one.
        return child.getVisibility() == View.VISIBLE ? ((TextView) child).getText().toString() : "";
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(View v, int id) {
        // performClick returns false when no click listener ran, so clicking a view without one
        // fails the test.
        assertTrue(v.findViewById(id).performClick());
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The text views a user sees in the view, with some text. */
    protected static List<TextView> shownTextViews(View v) {
        List<TextView> out = new ArrayList<TextView>();
        // An invisible or gone view hides its whole subtree. TextViews with empty text are
        // skipped, and any ViewGroup is walked depth first, so texts come in layout order.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add((TextView) v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(shownTextViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts a user sees in the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        for (TextView t : shownTextViews(v)) {
            out.add(t.getText().toString());
        }
        return out;
    }
}
