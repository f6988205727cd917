/*
 * Shows each String of the list as the course name on one inflated grade_grid_item tile.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;

import java.util.ArrayList;

/**
 * One tile per course of a grade. The grid's owner handles taps.
 */
public class GradeGridViewAdapter extends BeeBaseAdapter
{
    public GradeGridViewAdapter(Context c, ArrayList<String> dataList, String levelId)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        // No holder is kept; bindData finds the name view by id on each bind, and dataList must
        // hold Strings for its cast to succeed.
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        ((TextView) cellView.findViewById(R.id.grade_course_name)).setText((String) dataList.get(position));
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.grade_grid_item, null);
    }
}
