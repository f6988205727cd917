package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.view.CouponListCell;

import java.util.ArrayList;

/**
 * One CouponListCell per coupon. Valid coupons take the row colours in turn; the cells of the
 * other type draw themselves grey.
 */
public class CouponListAdapter extends BeeBaseAdapter
{
    private static final String[] COLORS = {"#F39C12", "#3498DB", "#1ABC9C", "#E74C3C"};

    private ArrayList<COUPON> coupons;

    private String type;

    private Context mContext;

    public CouponListAdapter(Context c, ArrayList<COUPON> dataList, String type)
    {
        super(c, null);
        mContext = c;
        coupons = dataList;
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
        return coupons.size();
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent)
    {
        cellView = (CouponListCell) (LayoutInflater.from(mContext).inflate(R.layout.coupon_list_cell, null));
        ((CouponListCell) cellView).setCoupColor(COLORS[position % COLORS.length]);
        ((CouponListCell) cellView).setValid("valid".equals(type));
        ((CouponListCell) cellView).bindData(coupons.get(position));
        return cellView;
    }
}
