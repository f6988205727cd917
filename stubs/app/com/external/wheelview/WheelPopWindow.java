// Stand-in for the popup of the outside wheel-picker library, which no registry serves: a popup with a wheel of text items and a confirm button.
package com.external.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

public class WheelPopWindow extends PopupWindow {

    public interface OnConfirmListener {
        void onConfirm(int index, String value);
    }

    private final String[] data;
    private final NumberPicker wheel;
    private OnConfirmListener onConfirmListener;

    public WheelPopWindow(Context context, String title, String[] data) {
        super(context);
        this.data = data;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        layout.addView(titleView);

        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(data.length - 1);
        wheel.setDisplayedValues(data);
        wheel.setWrapSelectorWheel(false);
        layout.addView(wheel);

        Button confirmBtn = new Button(context);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(wheel.getValue(), WheelPopWindow.this.data[wheel.getValue()]);
                }
                dismiss();
            }
        });
        layout.addView(confirmBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void show(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }
}
