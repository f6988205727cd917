package com.daltabex.miaomiao.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen; no analytics service is reported to here.
 */
public class UmengFragmentActivity extends FragmentActivity {
}
