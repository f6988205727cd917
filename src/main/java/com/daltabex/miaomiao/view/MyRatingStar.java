/*
 * RatingBar whose every constructor sets the step size to one. Ratings therefore snap to whole
 * stars, and callers such as the order comment dialog can cast getRating to int.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating that takes whole stars only.
 */
public class MyRatingStar extends RatingBar {

    public MyRatingStar(Context context) {
        super(context);
        init();
    }

    public MyRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRatingStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setStepSize(1f);
    }
}
