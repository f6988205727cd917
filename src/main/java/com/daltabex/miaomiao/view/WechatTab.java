/*
 * Builds one equal-width text tab per page of a ViewPager's adapter and keeps the highlighted tab
 * in step with the pager. setViewPager must be called after the pager has its adapter. It rebuilds
 * the tabs, makes each tap select its page, and installs a page-change listener that recolours the
 * tabs.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;

/**
 * A row of tabs, one per page title of the pager's adapter. Tapping a tab shows its page; the
 * tab of the current page is drawn in the theme colour.
 */
public class WechatTab extends LinearLayout {
    private ViewPager pager;

    public WechatTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WechatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public WechatTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Clears the old tabs, so a second call does not add a second set.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row evenly; four tabs, for example, each get a
            // quarter of it.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // setOnPageChangeListener replaces any listener set on the pager before, so the pager's
        // owner cannot keep one of its own alongside this row.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Marks the page that is already showing, since no page-selected event fires for it.
        markTab(pager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The selected state is set as well, so tab backgrounds or colour lists keyed on
            // state_selected follow the current page.
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.theme_color : R.color.font_black));
        }
    }
}
