/*
 * A RadioGroup whose buttons are inflated from a string array and placed by its own onLayout
 * rather than by RadioGroup's linear layout. onMeasure measures each child with no limit and takes
 * the group's size straight from the parent's specs, and onLayout then fills rows left to right,
 * moving to a new row when a cell would go past the right edge. A click on a button reports its
 * position in the array to the one listener set through setOnTestItemClickListener.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltabex.miaomiao.R;

/**
 * RadioGroup that places its buttons in a grid of colum equal-width cells sized from the group's
 * own width.
 */
public class TestToggleButtonGroup extends RadioGroup {
    private int mOritation;
    /**
     * Horizontal gap between neighbouring cells in a row, added on top of VIEW_MARGIN.
     */
    private int horizaltalSpace = 0;
    /**
     * Extra space added below each cell's bottom edge.
     */
    private int verticalSpace =10;
    private int colum=2;
    /**
     * Space left of the first cell and above each row; it also enters the cell width formula once
     * per column plus one.
     */
    private static final int VIEW_MARGIN = 20;
    private Context mContext;

    public TestToggleButtonGroup(Context context) {
        super(context);
        mContext = context;
    }

    public TestToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    /**
     * colum must be at least 1, since onLayout divides by it. Buttons are appended to any children
     * already present, so calling this twice adds a second set rather than replacing the first.
     */
    public void initWithData(String[] data, int colum) {
        this.colum = colum;
        for(int i = 0;i < data.length; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_button, null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(data[i]);
            // The loop index is copied into a final local so the click listener can capture it;
            // the reported position is the index in data, which matches the child index only if
            // the group was empty before.
            final int finalI = i;
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click is not reported, but the RadioButton is
                    // still checked by its own click handling.
                    if(listener != null) {
                        listener.onItemClick(finalI);
                    }
                }
            });
            this.addView(radioButton);
        }

    }

    public interface TestItemClickListener {
        public void onItemClick(int position);
    }

    // 内部子View测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read before super.onMeasure; the group's final size is exactly the width and height from
        // the specs, whatever the children need.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int index = 0; index < getChildCount(); ++index) {
            final View child = getChildAt(index);
            // A spec of 0 is UNSPECIFIED with size 0, so each child measures to its natural size;
            // onLayout uses only the measured height and works out the width itself.
            child.measure(0, 0);
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /** 处理每个child的岸部局 **/
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        int lengthX = 0;
        int lengthY = 0;

        // Row index, starting at 0 and raised on each wrap.
        int k = 0;

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);

            // Cell width from the group's width, e.g. 1080 px, colum 2, horizontal space 0 and
            // margin 20 gives (1080 - 0 - 60) / 2 = 510.
            int width = ((r - l) -
                    (colum -1)*(horizaltalSpace) - (colum + 1) * VIEW_MARGIN ) / colum;

            // Each cell's vertical place comes from its own height, so rows line up only when all
            // buttons have the same measured height.
            int height = child.getMeasuredHeight();
            /** 设置边际 */
            if(i == 0) {
                // Example with width 510: the first cell gets lengthX 530, so it spans 20 to 530;
                // the second reaches 530 + 510 + 20 = 1060 and spans 550 to 1060; the third would
                // reach 1590, which is more than 1080, so it wraps.
                lengthX = width + lengthX + VIEW_MARGIN;
            }else {
                lengthX = width + lengthX + VIEW_MARGIN + horizaltalSpace;
            }
            // lengthX and lengthY are the right and bottom edges of the current cell, inside the
            // group. Row k ends at k*(height+20) + 20 + height + 10.
            lengthY = k * (height + VIEW_MARGIN) + VIEW_MARGIN + height + verticalSpace;

            /** 换行定义 */
            if (lengthX > r - l) {
                k++;
                // After a wrap the cell starts again at the left margin; with width 510 it spans
                // 20 to 530. With height 100, row 0 spans 30 to 130 and row 1 spans 150 to 250.
                lengthX = width + VIEW_MARGIN;
                lengthY = k * (height + VIEW_MARGIN) + VIEW_MARGIN + height + verticalSpace;

            }

            // Inside a RadioGroup subclass this is RadioGroup.LayoutParams, which fits the
            // children that addView attached to this group.
            LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            child.setLayoutParams(layoutParams);
            child.requestLayout();

            // The child is placed with the computed cell width, not its measured width, so each
            // button is stretched or squeezed to the cell.
            child.layout(lengthX - width, lengthY - height, lengthX, lengthY);

        }
    }

    private TestItemClickListener listener;


    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops position
     * reports.
     */
    public void setOnTestItemClickListener(TestItemClickListener listener) {
        this.listener = listener;
    }
}
