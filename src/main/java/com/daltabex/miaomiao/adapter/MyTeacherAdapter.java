/*
 * Backs a list in which each row shows up to three teachers. getCount turns the teacher count into
 * a row count. getView inflates a new row layout each time and passes the whole list and the row
 * index to MyTeacherCell. Tapping the row opens TeacherDetailActivity for the first teacher in
 * that row. The holder-based hooks return null, so rows are built only by the overridden getView.
 * That method reads the teachers field, which either constructor fills.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.model.MyTeacherModel;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.view.MyTeacherCell;

import java.util.ArrayList;

public class MyTeacherAdapter extends BeeBaseAdapter
{
    /**
     * Set only by the model-based constructor, so it stays null when the adapter is built from a
     * plain list.
     */
    private MyTeacherModel teacherListModel;

    private ArrayList<TEACHER> teachers;

    private Context mContext;

    public MyTeacherAdapter(Context c, ArrayList<TEACHER> dataList)
    {
        // The base adapter gets no data here. getCount and getView read the teachers field
        // instead.
        super(c, null);
        mContext = c;
        teachers = dataList;
    }

    public MyTeacherAdapter(Context c, MyTeacherModel teacherListModel)
    {
        super(c, teacherListModel.teachers);
        this.teacherListModel = teacherListModel;
        // Holds the same list reference as the model, so items added to the model's list show up
        // here on the next getCount.
        teachers = this.teacherListModel.teachers;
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
        // Ceiling division of teachers by three. For example, 7 teachers gives 7 % 3 = 1, so 7 / 3
        // + 1 = 3 rows. 6 teachers gives 2 rows, and an empty list gives 0.
        return teachers.size() % 3 == 0 ? teachers.size() / 3 : (teachers.size() / 3) + 1;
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
        // Row p starts at list index p * 3, so row 2 reads index 6. The click target is always the
        // first teacher of the row, whichever of the three the user touches.
        final String teacherId = teachers.get(position * 3).teacher_id;
        // A new view is inflated on every call and the recycled cellView is ignored. The layout's
        // root must be a MyTeacherCell, or the cast below throws ClassCastException.
        cellView = LayoutInflater.from(mContext).inflate(R.layout.my_teacher_cell, null);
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
        ((MyTeacherCell) cellView).bindData(teachers, position);
        return cellView;
    }
}
