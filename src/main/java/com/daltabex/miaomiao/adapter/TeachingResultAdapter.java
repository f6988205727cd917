/*
 * Inflates one teach_result_item per RESULT and has the TeachResultItem view fill itself from the
 * result and its row position.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.RESULT;
import com.daltabex.miaomiao.view.TeachResultItem;

import java.util.ArrayList;

/**
 * One TeachResultItem per teaching result. The list's owner handles taps.
 */
public class TeachingResultAdapter extends BeeBaseAdapter
{
    public TeachingResultAdapter(Context c, ArrayList<RESULT> dataList)
    {
        super(c, dataList);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        return null;
    }

    /**
     * The cast requires teach_result_item's root to be a TeachResultItem; the position is passed
     * on as the list gives it.
     */
    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        ((TeachResultItem) cellView).bindData((RESULT) dataList.get(position), position);
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.teach_result_item, null);
    }
}
