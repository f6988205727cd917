/*
 * Text wheel built on NumberPicker, where the picker's value is the index into the item list.
 * setItems copies the list and maps it onto the picker's range. setSeletion moves to an index
 * clamped to that range. The value-change listener reports the new index and its item to the
 * registered OnWheelViewListener.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. onSelected reports the index into the items and the item each time the
 * user turns the wheel to another one.
 */
public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<String>();
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Blocks focus on the picker's inner text field, so no keyboard opens and the items cannot
        // be edited.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The size check skips the blank placeholder shown for an empty list, so the
                // listener is never called with an index that has no item.
                if (onWheelViewListener != null && newVal < items.size()) {
                    onWheelViewListener.onSelected(newVal, items.get(newVal));
                }
            }
        });
    }

    /**
     * Number of items shown above and below the selected one. The platform wheel always shows
     * one on each side, so the value is not used.
     */
    public void setOffset(int offset) {
    }

    public void setItems(List<String> list) {
        items = new ArrayList<String>(list);
        // An empty list still gets one blank entry, since the picker needs at least one value.
        // Three items, for example, give a range of 0 to 2.
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[items.size()]);
        // The displayed values are cleared before the range changes, because NumberPicker rejects
        // a range larger than its current displayed values array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        // Set again because changing the range can switch wrapping back on.
        setWrapSelectorWheel(false);
    }

    /** An index past the end selects the last item. */
    public void setSeletion(int position) {
        // Clamped to 0 through size - 1; position 9 with 4 items, for example, selects index 3.
        // With no items the upper bound is -1, and Math.max turns it into 0, the blank entry.
        // setValue does not call the value-change listener, so a selection made in code does not
        // report onSelected.
        setValue(Math.max(0, Math.min(position, items.size() - 1)));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
