/*
 * Backs a list with one row per teacher detail. getView inflates a new teacher_list_cell, binds
 * that position's TEACHER_DETAIL through TeacherListCell, and makes a tap open
 * TeacherDetailActivity with the teacher's id as the "teacher_id" extra. Data comes either from a
 * plain list or from a TeacherListModel, whose list is shared by reference. The holder-based hooks
 * return null, so rows are built only by getView.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;
import com.daltabex.miaomiao.model.TeacherListModel;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.view.TeacherListCell;

import java.util.ArrayList;

public class TeacherListAdapter extends BeeBaseAdapter
{
    /**
     * Assigned only by the model-based constructor, so it stays null when the adapter is built
     * from a plain list.
     */
    private TeacherListModel teacherListModel;

    private ArrayList<TEACHER_DETAIL> teachers;

    private Context mContext;

    public TeacherListAdapter(Context c, ArrayList<TEACHER_DETAIL> dataList)
    {
        super(c, null);
        mContext = c;
        teachers = dataList;
    }

    public TeacherListAdapter(Context c, TeacherListModel teacherListModel)
    {
        // The model's list goes to the base adapter and is kept here as the same reference, so
        // both see later changes to it.
        super(c, teacherListModel.teachers);
        this.teacherListModel = teacherListModel;
        teachers = teacherListModel.teachers;
        mContext = c;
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
    public int getViewTypeCount()
    {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public int getCount()
    {
        // One row per teacher. An empty list gives zero rows.
        return teachers.size();
    }

    @Override
    public Object getItem(int position)
    {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    @Override
    protected View dequeueReuseableCellView(int position, View convertView, ViewGroup parent)
    {
        return super.dequeueReuseableCellView(position, convertView, parent);
    }

    @Override
    public void update(int newState)
    {
        super.update(newState);
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        // The id is captured in a final local so the listener below starts the detail screen for
        // this row's teacher.
        final String teacherId = teachers.get(position).teacher_id;
        // A new view is inflated each call and the recycled cellView is ignored. The layout's root
        // must be a TeacherListCell, or the cast below fails.
        cellView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_cell, null);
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
        ((TeacherListCell) cellView).bindData(teachers.get(position));
        return cellView;
    }
}
