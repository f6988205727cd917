/*
 * Turns a TextView into a tap-to-choose field. Every constructor installs a click listener that
 * builds a fresh WheelPopWindow from the current data and title. Confirming on the wheel writes
 * the chosen value into the text, then passes the index and value on to the outside listener. The
 * setters only store state that the next tap reads, so they can be called in any order, before or
 * after the view is shown.
 */
package com.zentezo.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.external.wheelview.WheelPopWindow;

/**
 * A text field whose value is picked from a list: a tap opens a wheel of the data, and confirming
 * shows the chosen value and reports its index and value to the confirm listener.
 */
public class ChooserDisplayPicker extends TextView {
    /**
     * Values for the wheel. Null or an empty array makes a tap do nothing. The reference is kept
     * as given, so later changes to the same array show up on the next tap.
     */
    private String[] data;
    private String dialogTitle;
    /**
     * Handed to WheelPopWindow.show together with this view; stays Gravity.BOTTOM until
     * setPopGravity changes it.
     */
    private int popGravity = Gravity.BOTTOM;
    private WheelPopWindow.OnConfirmListener confirmListener;

    public ChooserDisplayPicker(Context context) {
        super(context);
        init();
    }

    public ChooserDisplayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooserDisplayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null || data.length == 0) {
                    return;
                }
                // A new window is built on every tap, so a changed data array or title takes
                // effect from the next open.
                WheelPopWindow popWindow = new WheelPopWindow(getContext(), dialogTitle, data);
                popWindow.setOnConfirmListener(new WheelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(int index, String value) {
                        // The text is set before the outside listener runs, so that listener
                        // already sees the chosen value through getText.
                        setText(value);
                        if (confirmListener != null) {
                            confirmListener.onConfirm(index, value);
                        }
                    }
                });
                popWindow.show(ChooserDisplayPicker.this, popGravity);
            }
        });
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setPopGravity(int popGravity) {
        this.popGravity = popGravity;
    }

    public void setConfirmListener(WheelPopWindow.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
