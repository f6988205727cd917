/*
 * Drives the account screens end to end against the stub server: login, registration with a texted
 * code, password recovery and change, profile, avatar, feedback, the settings pages and logout.
 * Each test starts screens with the base class helpers, types into their fields, taps buttons only
 * when a user could, and then waits for the toast or the next started screen. Login state lives in
 * MMPrefs and MMXApp.user, which the base class clears before each test. Tests therefore rest on
 * the server's demo account and not on each other.
 */
package com.daltabex.miaomiao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.daltabex.miaomiao.model.SendValidateCodeModel;
import com.daltabex.miaomiao.server.StubServer;
import com.daltabex.miaomiao.ui.activity.CommonWebViewActivity;
import com.daltabex.miaomiao.ui.activity.FeedBackActivity;
import com.daltabex.miaomiao.ui.activity.FindPasswordActivity;
import com.daltabex.miaomiao.ui.activity.MainActivity;
import com.daltabex.miaomiao.ui.activity.ModifyPasswordActivity;
import com.daltabex.miaomiao.ui.activity.ModifyUserInfoActivity;
import com.daltabex.miaomiao.ui.activity.RegisterMobileActivity;
import com.daltabex.miaomiao.ui.activity.ResetPasswordActivity;
import com.daltabex.miaomiao.ui.activity.SettingActivity;
import com.daltabex.miaomiao.ui.activity.UserLoginActivity;
import com.daltabex.miaomiao.ui.activity.UserRegisterActivity;
import com.daltabex.miaomiao.ui.activity.ValidateMobileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUser() throws Exception {
        // loginAsDemo returns once the login screen finishes, so the stored name already comes
        // from the demo account's reply.
        loginAsDemo();
        assertTrue(prefs().isLogin());
        assertEquals("演示家长", prefs().getUserName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The refused login must leave the screen open and prefs logged out.
        UserLoginActivity a = login("demo", "654321");
        waitForToast("用户名或密码错误");
        assertFalse(a.isFinishing());
        assertFalse(prefs().isLogin());
        // A failed login keeps the member who is signed in.
        loginAsDemo();
        login("demo", "654321");
        waitForToast("用户名或密码错误");
        // Checked after the second refusal's toast, so that reply has been handled and the earlier
        // member's mobile is still in MMXApp.user.
        assertEquals("13800000000", MMXApp.user.mobile);
    }

    @Test
    public void aFailedRequestIsToldToTheUser() throws Exception {
        // Stopping the server makes the login request fail, which must surface as the network
        // error toast rather than be ignored.
        server.stop();
        login("demo", "123456");
        waitForToast("网络错误，请稍后再试");
        assertFalse(prefs().isLogin());
        // Restarted on the same port, so that stopServer in the @After method stops a live server.
        server = StubServer.start(port);
    }

    @Test
    public void registerWithTheSentCodeLogsIn() throws Exception {
        RegisterMobileActivity m = start(RegisterMobileActivity.class);
        type(m, R.id.mobile, "13700000000");
        tap(m, R.id.submit);
        // The mobile screen passes only the number forward. No code travels in the intent, so the
        // test has to get the code elsewhere.
        Intent next = next(ValidateMobileActivity.class);
        assertEquals("13700000000", next.getStringExtra("mobile"));
        assertNull(next.getStringExtra("code"));
        ValidateMobileActivity v = start(ValidateMobileActivity.class, next);
        // A made-up code is accepted on this screen. It is refused only when registering, which is
        // why the register screen opens and then shows the wrong code toast.
        type(v, R.id.validate_code, "0000");
        tap(v, R.id.validate_submit);
        UserRegisterActivity wrong = register(next(UserRegisterActivity.class));
        waitForToast("验证码不正确");
        assertFalse(wrong.isFinishing());
        // The resend button waits out a 60 s countdown of real time; the user taps it afterwards.
        click(v, R.id.re_get_btn);
        // typeSentCode waits for the resend reply and types the code the stub server recorded for
        // this number.
        typeSentCode(v, "13700000000");
        tap(v, R.id.validate_submit);
        final UserRegisterActivity r = register(next(UserRegisterActivity.class));
        // Registration is done when the screen finishes. It also logs the new member in, as the
        // stored name and mobile show.
        waitUntil(finishing(r));
        assertTrue(prefs().isLogin());
        assertEquals("newparent|13700000000", prefs().getUserName() + "|" + prefs().getMobile());
        // The new account's password must work on a fresh login.
        login("newparent", "abc123");
        waitForToast("登录成功");
    }

    @Test
    public void leavingTheCodeScreenStopsItsCountdown() throws Exception {
        // The screen is taken all the way to destroyed before any tick can run. The real 1.5 s
        // sleep and the looper pass that follow give a still-running countdown the chance to
        // change the button text.
        ValidateMobileActivity v = Robolectric.buildActivity(ValidateMobileActivity.class,
                withMobile(ValidateMobileActivity.class, "13700000000")).setup().pause().stop().destroy().get();
        String before = text(v, R.id.re_get_btn);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // No tick of the countdown arrives once the screen is gone.
        assertEquals(before, text(v, R.id.re_get_btn));
    }

    @Test
    public void takenMobileOrNameIsRefused() throws Exception {
        RegisterMobileActivity m = start(RegisterMobileActivity.class);
        type(m, R.id.mobile, "13800000000");
        tap(m, R.id.submit);
        waitForToast("手机号码已注册");
        // A taken number stops at the toast, and no next screen is started.
        assertNull(shadowOf(m).getNextStartedActivity());
        // Opened directly with a free number, so only the name check decides the outcome.
        UserRegisterActivity r = start(UserRegisterActivity.class, withMobile(UserRegisterActivity.class, "13700000000"));
        type(r, R.id.register_name, "demo");
        type(r, R.id.register_pass, "abc123");
        tap(r, R.id.register_submit);
        waitForToast("用户名已被注册");
        assertFalse(r.isFinishing());
        assertFalse(prefs().isLogin());
    }

    @Test
    public void findAndResetPassword() throws Exception {
        UserLoginActivity l = start(UserLoginActivity.class);
        click(l, R.id.login_findpass);
        // The find-password link on the login screen must start FindPasswordActivity, which is
        // then built from that intent.
        FindPasswordActivity f = start(FindPasswordActivity.class, next(FindPasswordActivity.class));
        type(f, R.id.mobile, "13800000000");
        tap(f, R.id.re_get_btn);
        typeSentCode(f, "13800000000");
        // The real code is kept, then replaced by a wrong one. The submit still opens the reset
        // screen, and the refusal only comes when the new password is sent.
        String sent = text(f, R.id.validate_code);
        type(f, R.id.validate_code, "0000");
        tap(f, R.id.submit);
        ResetPasswordActivity r = start(ResetPasswordActivity.class, next(ResetPasswordActivity.class));
        type(r, R.id.new_pass_edit, "888888");
        tap(r, R.id.change_password_btn);
        waitForToast("修改密码失败");
        // Back on the still-open find screen, the kept code is retyped and submitted again, which
        // starts a new reset screen.
        type(f, R.id.validate_code, sent);
        tap(f, R.id.submit);
        r = start(ResetPasswordActivity.class, next(ResetPasswordActivity.class));
        type(r, R.id.new_pass_edit, "888888");
        tap(r, R.id.change_password_btn);
        waitForToast("修改密码成功");
        // Logging in with the new password shows the reset reached the server.
        waitUntil(finishing(login("demo", "888888")));
        assertTrue(prefs().isLogin());
    }

    @Test
    public void editProfile() throws Exception {
        loginAsDemo();
        // MainActivity is kept under a controller so it can be paused while the edit screen is up
        // and resumed afterwards. The mine tab must show the new name after that resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_mine).performClick();
        main.pause();
        ModifyUserInfoActivity a = start(ModifyUserInfoActivity.class, fromSettings(R.id.user_info, ModifyUserInfoActivity.class));
        assertEquals("演示家长", text(a, R.id.name));
        assertEquals("13800000000", text(a, R.id.mobile));
        type(a, R.id.name, "新昵称");
        type(a, R.id.mobile, "13600000000");
        tap(a, R.id.st_title_right_text);
        waitForToast("修改成功");
        main.resume();
        assertEquals("新昵称", text(main.get(), R.id.mine_name));
        // A fresh edit screen must read both new values back.
        a = start(ModifyUserInfoActivity.class);
        assertEquals("新昵称|13600000000", text(a, R.id.name) + "|" + text(a, R.id.mobile));
        // A new login returns the changed name, so the edit was stored by the server and not only
        // locally.
        loginAsDemo();
        assertEquals("新昵称", prefs().getUserName());
    }

    @Test
    public void changePasswordNeedsTheOriginPassword() throws Exception {
        loginAsDemo();
        ModifyPasswordActivity a = start(ModifyPasswordActivity.class, fromSettings(R.id.modify_password, ModifyPasswordActivity.class));
        // A wrong origin password is refused. The same screen then succeeds with the right one,
        // and the new password logs in.
        type(a, R.id.origin_password, "000000");
        type(a, R.id.reset_password, "abcdef");
        tap(a, R.id.st_title_right_text);
        waitForToast("修改失败");
        type(a, R.id.origin_password, "123456");
        tap(a, R.id.st_title_right_text);
        waitForToast("修改成功");
        waitUntil(finishing(login("demo", "abcdef")));
    }

    @Test
    public void changeAvatar() throws Exception {
        loginAsDemo();
        MainActivity m = mine();
        tap(m, R.id.mine_avatar);
        // The avatar tap must start a content picker for images. The test answers it itself
        // through receiveResult, with the uri of a file it wrote.
        Intent pick = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A small file named picked.png is written into the cache dir and returned as the picked
        // content.
        File png = new File(m.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        out.close();
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitForToast("头像修改成功");
        // Right after the upload the stored avatar is a local file uri. After a new login it is
        // the value the server returns, which ends in .png.
        assertTrue(prefs().getAvatarUrl().startsWith("file:"));
        loginAsDemo();
        assertTrue(prefs().getAvatarUrl().endsWith(".png"));
    }

    @Test
    public void sendFeedback() throws Exception {
        loginAsDemo();
        FeedBackActivity a = start(FeedBackActivity.class, fromSettings(R.id.feedback, FeedBackActivity.class));
        type(a, R.id.feedback, "老师很好");
        tap(a, R.id.st_title_right_text);
        waitForToast("反馈成功");
    }

    @Test
    public void aboutUsOpensItsPage() throws Exception {
        // fromSettings taps the item on a new settings screen and returns the intent it started,
        // so the title and url extras can be checked before the web screen is built from it.
        Intent about = fromSettings(R.id.about_us, CommonWebViewActivity.class);
        assertEquals("关于我们", about.getStringExtra("title"));
        CommonWebViewActivity w = start(CommonWebViewActivity.class, about);
        assertEquals("关于我们", text(w, R.id.st_title_text));
        assertEquals(about.getStringExtra("url"), shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(about.getStringExtra("url").contains("id=1"));
        // Given only a url, the web screen loads that url with ?appweb=1 appended.
        w = start(CommonWebViewActivity.class, new Intent(w, CommonWebViewActivity.class).putExtra("url", "http://www.tutorsite.example/about"));
        assertEquals("http://www.tutorsite.example/about?appweb=1", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void checkForUpdates() throws Exception {
        // Needs no login; the test only waits for the up-to-date toast.
        tap(start(SettingActivity.class), R.id.update);
        waitForToast("当前已是最新版本");
    }

    @Test
    public void logoutShowsTheLoginEntryAgain() throws Exception {
        loginAsDemo();
        MainActivity m = mine();
        // The same MainActivity instance is checked before and after logout. It must hide
        // mine_user without being recreated.
        assertEquals(View.VISIBLE, m.findViewById(R.id.mine_user).getVisibility());
        tap(m, R.id.mine_setting);
        SettingActivity s = start(SettingActivity.class, next(SettingActivity.class));
        tap(s, R.id.logout_btn);
        waitUntil(finishing(s));
        assertFalse(prefs().isLogin());
        // Logout leaves the sign as an empty string, not null.
        assertEquals("", prefs().getSign());
        assertEquals(View.GONE, m.findViewById(R.id.mine_user).getVisibility());
        // The login entry, shown again, must start the login screen.
        tap(m, R.id.mine_login);
        next(UserLoginActivity.class);
    }

    @Test
    public void fieldChecksEnableTheButtons() throws Exception {
        UserLoginActivity l = start(UserLoginActivity.class);
        type(l, R.id.login_inputAccount, "demo");
        // With only the account filled, login stays disabled. One password character is enough to
        // enable it.
        assertFalse(l.findViewById(R.id.login_submit).isEnabled());
        type(l, R.id.login_inputPass, "1");
        assertTrue(l.findViewById(R.id.login_submit).isEnabled());
        RegisterMobileActivity m = start(RegisterMobileActivity.class);
        // Eleven digits, yet refused as a mobile.
        type(m, R.id.mobile, "12800000000");
        assertFalse(m.findViewById(R.id.submit).isEnabled());
        ValidateMobileActivity v = start(ValidateMobileActivity.class, withMobile(ValidateMobileActivity.class, "13700000000"));
        // A three-digit code keeps the submit off.
        type(v, R.id.validate_code, "123");
        assertFalse(v.findViewById(R.id.validate_submit).isEnabled());
        UserRegisterActivity r = start(UserRegisterActivity.class, withMobile(UserRegisterActivity.class, "13700000000"));
        type(r, R.id.register_name, "someone");
        assertFalse(r.findViewById(R.id.register_submit).isEnabled());
        FindPasswordActivity f = start(FindPasswordActivity.class);
        // Ten digits keep the submit off even with a four-digit code; the eleven-digit number then
        // turns it on.
        type(f, R.id.mobile, "1380000000");
        type(f, R.id.validate_code, "1234");
        assertFalse(f.findViewById(R.id.submit).isEnabled());
        type(f, R.id.mobile, "13800000000");
        assertTrue(f.findViewById(R.id.submit).isEnabled());
        ModifyUserInfoActivity u = start(ModifyUserInfoActivity.class);
        type(u, R.id.name, "x");
        type(u, R.id.mobile, "23800000000");
        // Title-bar actions are switched through clickability, so these checks use isClickable
        // rather than isEnabled.
        assertFalse(u.findViewById(R.id.st_title_right_text).isClickable());
        ModifyPasswordActivity p = start(ModifyPasswordActivity.class);
        type(p, R.id.origin_password, "123456");
        assertFalse(p.findViewById(R.id.st_title_right_text).isClickable());
        FeedBackActivity b = start(FeedBackActivity.class);
        // Typing and then clearing the text checks that the action is switched off again, not only
        // at start.
        type(b, R.id.feedback, "a");
        type(b, R.id.feedback, "");
        assertFalse(b.findViewById(R.id.st_title_right_text).isClickable());
    }

    /** Taps a view as a user can: only while it is shown, enabled and clickable. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // The assert comes first, so a hidden or disabled button fails the test instead of being
        // clicked directly, as click does.
        assertTrue(v.isShown() && v.isEnabled() && v.isClickable());
        click(a, id);
    }

    /**
     * Fills the register screen opened from the code screen with the new member's name and
     * password and submits it. It first checks that the mobile carried over. Callers wait for the
     * outcome.
     */
    private UserRegisterActivity register(Intent fromCodeScreen) {
        UserRegisterActivity r = start(UserRegisterActivity.class, fromCodeScreen);
        assertEquals("13700000000", text(r, R.id.register_mobile));
        type(r, R.id.register_name, "newparent");
        type(r, R.id.register_pass, "abc123");
        tap(r, R.id.register_submit);
        return r;
    }

    /**
     * Does not wait for the reply; callers wait for a toast or for the screen to finish.
     */
    private UserLoginActivity login(String name, String password) {
        UserLoginActivity a = start(UserLoginActivity.class);
        type(a, R.id.login_inputAccount, name);
        type(a, R.id.login_inputPass, password);
        tap(a, R.id.login_submit);
        return a;
    }

    /**
     * Opens MainActivity on the mine tab and idles the main looper, so work posted by the tab
     * switch runs before any checks.
     */
    private MainActivity mine() {
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /**
     * Uses a new settings screen on every call. The tap must start cls, or next fails.
     */
    private Intent fromSettings(int id, Class<?> cls) throws Exception {
        SettingActivity s = start(SettingActivity.class);
        tap(s, id);
        return next(cls);
    }

    private static Intent withMobile(Class<?> cls, String mobile) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("mobile", mobile);
    }

    /**
     * Condition for waitUntil, read again on every poll.
     */
    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** Waits for the screen's code request to be answered, without the code, and types the code the phone got by SMS. */
    private void typeSentCode(final Activity a, String mobile) throws Exception {
        // Reads the screen's private validateCodeModel by reflection, so this name must match the
        // field in both code screens that use this helper.
        final Field f = a.getClass().getDeclaredField("validateCodeModel");
        f.setAccessible(true);
        // validateCode becomes non-null once the reply is handled. The empty string then shows the
        // reply did not carry the code, so it is fetched from server.sentCode.
        waitUntil(() -> ((SendValidateCodeModel) f.get(a)).validateCode != null);
        assertEquals("", ((SendValidateCodeModel) f.get(a)).validateCode);
        type(a, R.id.validate_code, server.sentCode(mobile));
    }
}
