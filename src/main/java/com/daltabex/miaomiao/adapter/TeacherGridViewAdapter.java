/*
 * Inflates one teacher_cell per TEACHER and lets the TeacherCell view fill itself from the record.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.view.TeacherCell;

import java.util.ArrayList;

/**
 * One TeacherCell per teacher. The grid's owner handles taps.
 */
public class TeacherGridViewAdapter extends BeeBaseAdapter
{
    public TeacherGridViewAdapter(Context c, ArrayList<TEACHER> dataList)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        return null;
    }

    /**
     * The cast requires teacher_cell's root view to be a TeacherCell; the null holder from
     * createCellHolder is not used.
     */
    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        ((TeacherCell) cellView).bindData((TEACHER) dataList.get(position));
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.teacher_cell, null);
    }
}
