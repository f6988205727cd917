/*
 * Pull-to-refresh list for the app's list screens. It only passes the code and layout-inflation
 * constructors through to PullToRefreshListView.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The pull-to-refresh list of the app's list screens.
 */
public class MyListView extends PullToRefreshListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
