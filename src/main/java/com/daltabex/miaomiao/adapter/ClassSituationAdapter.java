/*
 * Fills one inflated class_situation_item row per LZCLASS, writing the date with its weekday, the
 * begin-end time span and the taught content into three text views.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.LZCLASS;

import java.util.ArrayList;

/**
 * One row per class given: date and weekday, time, and what was taught. The list's owner handles
 * taps.
 */
public class ClassSituationAdapter extends BeeBaseAdapter
{
    public ClassSituationAdapter(Context c, ArrayList<LZCLASS> dataList)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        // No holder is kept, so the tag is null and bindData looks up the three views by id on
        // every bind.
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        // For example, begin "9:00" and end "10:30" show as "9:00-10:30"; date and week are joined
        // with one space.
        LZCLASS lzClass = (LZCLASS) dataList.get(position);
        ((TextView) cellView.findViewById(R.id.class_item_date)).setText(lzClass.date + " " + lzClass.week);
        ((TextView) cellView.findViewById(R.id.class_item_time)).setText(lzClass.begin + "-" + lzClass.end);
        ((TextView) cellView.findViewById(R.id.class_item_content)).setText(lzClass.teachContent);
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.class_situation_item, null);
    }
}
