package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.activity.TeacherListActivity;

import java.util.ArrayList;

/**
 * One tile per course of a grade. Tapping a tile lists the teachers of that course and grade.
 */
public class GradeGridViewAdapter extends BeeBaseAdapter
{
    private ArrayList<String> courses;

    private String levelId;

    private Context mContext;

    public GradeGridViewAdapter(Context c, ArrayList<String> courses, String levelId)
    {
        super(c, null);
        mContext = c;
        this.courses = courses;
        this.levelId = levelId;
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
        return courses.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        final String courseName = courses.get(position);
        cellView = LayoutInflater.from(mContext).inflate(R.layout.grade_grid_item, null);
        ((TextView) cellView.findViewById(R.id.grade_course_name)).setText(courseName);
        cellView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, TeacherListActivity.class);
                intent.putExtra("level_id", levelId);
                intent.putExtra("course_name", courseName);
                mContext.startActivity(intent);
            }
        });
        return cellView;
    }
}
