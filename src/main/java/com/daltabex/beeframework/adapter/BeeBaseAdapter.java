/*
 * Base list adapter that turns the shared dataList into rows. getView asks
 * dequeueReuseableCellView for a view. That method builds one with createCellView, and tags it
 * with createCellHolder, only when the list has none to recycle. getView then passes the view and
 * its tag to bindData. Subclasses supply those three hooks, and the owner edits dataList and calls
 * update or notifyDataSetChanged to redraw.
 */
package com.daltabex.beeframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter base: a cell view is made by createCellView, given a holder by createCellHolder and
 * filled by bindData. Subclasses may instead build their cells in getView.
 */
public abstract class BeeBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so rows reflect edits the owner makes to this list once the
     * adapter is notified.
     */
    public ArrayList dataList;

    public BeeBaseAdapter(Context c, ArrayList dataList) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
        this.dataList = dataList;
    }

    public class BeeCellHolder {
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder h);

    public abstract View createCellView();

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null || position >= dataList.size() ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is stored as the view's tag when the view is made, so a recycled view comes back
     * with its holder already attached.
     */
    protected View dequeueReuseableCellView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createCellView();
            convertView.setTag(createCellHolder(convertView));
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = dequeueReuseableCellView(position, convertView, parent);
        // The view that bindData returns is ignored; the dequeued view is what the list shows.
        bindData(position, cellView, parent, (BeeCellHolder) cellView.getTag());
        return cellView;
    }

    /** Shows the data again after it changed; newState tells what changed. */
    public void update(int newState) {
        // newState is not read here; every call redraws all rows.
        notifyDataSetChanged();
    }
}
