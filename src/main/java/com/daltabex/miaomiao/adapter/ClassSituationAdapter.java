package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.LZClASS2;

import java.util.ArrayList;

/**
 * One row per class given: date and weekday, time, and what was taught. The list's owner handles
 * taps.
 */
public class ClassSituationAdapter extends BeeBaseAdapter
{
    private ArrayList<LZClASS2> classes;

    private Context mContext;

    public ClassSituationAdapter(Context c, ArrayList<LZClASS2> dataList)
    {
        super(c, null);
        mContext = c;
        classes = dataList;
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
        return classes.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        LZClASS2 lzClass = classes.get(position);
        cellView = LayoutInflater.from(mContext).inflate(R.layout.class_situation_item, null);
        ((TextView) cellView.findViewById(R.id.class_item_date)).setText(lzClass.date + " " + lzClass.week);
        ((TextView) cellView.findViewById(R.id.class_item_time)).setText(lzClass.begin + "-" + lzClass.end);
        ((TextView) cellView.findViewById(R.id.class_item_content)).setText(lzClass.teachContent);
        return cellView;
    }
}
