package com.daltabex.miaomiao;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUser() throws Exception {
        loginAsDemo();
        assertTrue(prefs().isLogin());
        assertEquals("演示家长", prefs().getUserName());
    }
}
