package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACH_PLAN;
import com.daltabex.miaomiao.view.TeachPlanItem;

import java.util.ArrayList;

/**
 * One TeachPlanItem per teaching plan.
 */
public class TeachingPlanAdapter extends BeeBaseAdapter
{
    private ArrayList<TEACH_PLAN> plans;

    private Context mContext;

    public TeachingPlanAdapter(Context c, ArrayList<TEACH_PLAN> dataList)
    {
        super(c, null);
        mContext = c;
        plans = dataList;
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
        return plans.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        cellView = (TeachPlanItem) (LayoutInflater.from(mContext).inflate(R.layout.teach_plan_item, null));
        ((TeachPlanItem) cellView).bindData(plans.get(position), position);
        return cellView;
    }
}
