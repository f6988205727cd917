/*
 * Fills one study_manager_item tile per STUDENT. The avatar picture is loaded into the
 * CircleImageView through the shared ImageLoader with MMXApp.options. The student's name and
 * course go into two text views.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.bean.STUDENT;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentezo.library.widget.CircleImageView;

import java.util.ArrayList;

/**
 * One tile per study record: the student's avatar, name and course. The grid's owner handles
 * taps.
 */
public class StudyManagerGridViewAdapter extends BeeBaseAdapter
{
    public StudyManagerGridViewAdapter(Context c, ArrayList<STUDENT> dataList)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        // No holder is kept, so each bind looks the three views up by id.
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        STUDENT student = (STUDENT) dataList.get(position);
        // Relies on the loader and MMXApp.options being set up in MMXApp.onCreate before any grid
        // is shown.
        ImageLoader.getInstance().displayImage(student.memberAvatar,
                (CircleImageView) cellView.findViewById(R.id.study_avatar), MMXApp.options);
        ((TextView) cellView.findViewById(R.id.study_name)).setText(student.memberName);
        ((TextView) cellView.findViewById(R.id.study_course)).setText(student.courseName);
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.study_manager_item, null);
    }
}
