/*
 * Inflates one teach_plan_item per TEACH_PLAN and has the TeachPlanItem view fill itself from the
 * plan and its row position.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACH_PLAN;
import com.daltabex.miaomiao.view.TeachPlanItem;

import java.util.ArrayList;

/**
 * One TeachPlanItem per teaching plan. The list's owner handles taps.
 */
public class TeachingPlanAdapter extends BeeBaseAdapter
{
    public TeachingPlanAdapter(Context c, ArrayList<TEACH_PLAN> dataList)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        return null;
    }

    /**
     * The cast requires teach_plan_item's root to be a TeachPlanItem; the position is passed on as
     * the list gives it.
     */
    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        ((TeachPlanItem) cellView).bindData((TEACH_PLAN) dataList.get(position), position);
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.teach_plan_item, null);
    }
}
