package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.view.TeacherCell;

import java.util.ArrayList;

/**
 * One TeacherCell per teacher of a grade. Tapping a cell opens that teacher's detail screen.
 */
public class TeacherGridViewAdapter extends BeeBaseAdapter
{
    private ArrayList<TEACHER> teachers;

    private Context mContext;

    public TeacherGridViewAdapter(Context c, ArrayList<TEACHER> dataList)
    {
        super(c, null);
        mContext = c;
        teachers = dataList;
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        return null;
    }

    @Override
    public View createCellView()
    {
        return null;
    }

    @Override
    public int getCount()
    {
        return teachers.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        final String teacherId = teachers.get(position).teacher_id;
        cellView = (TeacherCell) (LayoutInflater.from(mContext).inflate(R.layout.teacher_cell, null));
        cellView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                intent.putExtra("teacher_id", teacherId);
                mContext.startActivity(intent);
            }
        });
        ((TeacherCell) cellView).bindData(teachers.get(position));
        return cellView;
    }
}
