/*
 * Draws a clickable row of an icon, a title and an arrow, all built in code, and keeps a sort
 * direction that decides which arrow is shown. Every constructor calls init, which adds the three
 * children and draws the arrow for the default of UP. A click does not change the direction by
 * itself: the owner reads getStatus, sets the opposite with setStatus and sorts again.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;

/**
 * Sort toggle of the teacher list: a left icon, a title and an arrow that shows the sort
 * direction. The owner flips the status in its click listener.
 */
public class SortButton extends LinearLayout {
    public static final int UP = 1;
    public static final int DOWN = 2;

    private ImageView leftIcon;
    private TextView titleView;
    private TextView arrowView;
    /**
     * UP by default. Any value other than UP draws the down arrow.
     */
    private int status = UP;

    public SortButton(Context context) {
        super(context);
        init(context);
    }

    public SortButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // 4 dp converted to pixels, for example 8 px at a density of 2.0; it is used as the
        // title's side padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        leftIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.font_black));
        titleView.setPadding(pad, 0, pad, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new TextView(context);
        arrowView.setTextColor(getResources().getColor(R.color.theme_color));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Draws the arrow for the starting status. arrowView must already exist, so this call has
        // to stay last.
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        arrowView.setText(status == UP ? "\u25b2" : "\u25bc");
    }

    public void setLeftIconImage(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
