/*
 * Backs a list with one row per order. getView inflates a new order_list_cell for each position,
 * binds the order and the stored sign string to it through OrderListCell, and makes the row open
 * OrderDetailActivity with the order's id as the "order_id" extra. The holder-based hooks return
 * null, so row building rests only on getView and the orders field.
 */
package com.daltabex.miaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.adapter.BeeBaseAdapter;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.ui.activity.OrderDetailActivity;
import com.daltabex.miaomiao.view.OrderListCell;

import java.util.ArrayList;

public class OrderListAdapter extends BeeBaseAdapter
{
    private ArrayList<ORDER> orders;

    /**
     * Passed unchanged to every cell's bindData. The adapter itself never branches on it.
     */
    private String sign;

    private Context mContext;

    public OrderListAdapter(Context c, ArrayList<ORDER> dataList, String sign)
    {
        // The base adapter gets null data. The orders list kept below is what getCount and getView
        // use.
        super(c, null);
        mContext = c;
        orders = dataList;
        this.sign = sign;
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
        // One row per order, so an empty list shows no rows.
        return orders.size();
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
        // The id is read into a final local so the click listener opens the order bound at this
        // position.
        final String orderId = orders.get(position).id;
        // A new view is inflated on every call and the recycled view is not reused. The layout's
        // root must be an OrderListCell for the cast that follows.
        cellView = LayoutInflater.from(mContext).inflate(R.layout.order_list_cell, null);
        ((OrderListCell) cellView).bindData(sign, orders.get(position));
        cellView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                mContext.startActivity(intent);
            }
        });
        return cellView;
    }
}
