/*
 * Fills one CouponListCell per COUPON. Each row takes the next colour from COLORS, and the single
 * type given at construction marks every row usable or not.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.view.CouponListCell;

import java.util.ArrayList;

/**
 * One CouponListCell per coupon, each row in the next of a few colours; type "valid" marks them usable.
 */
public class CouponListAdapter extends BeeBaseAdapter
{
    /**
     * Colours repeat every four rows: position 5 gives 5 % 4 = 1, so "#3498DB".
     */
    private static final String[] COLORS = {"#F39C12", "#3498DB", "#1ABC9C", "#E74C3C"};

    private String type;

    public CouponListAdapter(Context c, ArrayList<COUPON> dataList, String type)
    {
        super(c, dataList);
        // bindData compares this with "valid".equals, so a null or any other value marks all rows
        // as not usable.
        this.type = type;
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView)
    {
        return null;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h)
    {
        ((CouponListCell) cellView).setCoupColor(COLORS[position % COLORS.length]);
        ((CouponListCell) cellView).setValid("valid".equals(type));
        ((CouponListCell) cellView).bindData((COUPON) dataList.get(position));
        return cellView;
    }

    @Override
    public View createCellView()
    {
        return mInflater.inflate(R.layout.coupon_list_cell, null);
    }
}
