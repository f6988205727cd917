package com.daltabex.miaomiao;

import android.widget.EditText;

import com.daltabex.miaomiao.ui.activity.UserLoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUser() throws Exception {
        final UserLoginActivity a = start(UserLoginActivity.class);
        ((EditText) a.findViewById(R.id.login_inputAccount)).setText("demo");
        ((EditText) a.findViewById(R.id.login_inputPass)).setText("123456");
        click(a, R.id.login_submit);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertTrue(prefs().isLogin());
        assertEquals("演示家长", prefs().getUserName());
    }
}
