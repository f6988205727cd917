package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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
    private ArrayList<RESULT> results;

    private Context mContext;

    public TeachingResultAdapter(Context c, ArrayList<RESULT> dataList)
    {
        super(c, null);
        mContext = c;
        results = dataList;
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
        return results.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        cellView = (TeachResultItem) (LayoutInflater.from(mContext).inflate(R.layout.teach_result_item, null));
        ((TeachResultItem) cellView).bindData(results.get(position), position);
        return cellView;
    }
}
