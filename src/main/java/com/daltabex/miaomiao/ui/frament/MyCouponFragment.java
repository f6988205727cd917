/*
 * Shows a list of coupons. The fragment's arguments Bundle supplies a serialized coupon list under
 * "mData" and a type string under "type", and both go into a CouponListAdapter that backs the
 * inflated ListView.
 */
package com.daltabex.miaomiao.ui.frament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.CouponListAdapter;
import com.daltabex.miaomiao.bean.COUPON;

import java.util.ArrayList;

public class MyCouponFragment extends BaseFragment {
    private ListView listView;
    private CouponListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_coupon,null);
        listView = (ListView) view.findViewById(R.id.list_view);
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created, because calling getSerializable on a
        // null Bundle throws NullPointerException.
        ArrayList<COUPON> coupons = (ArrayList<COUPON>) bundle.getSerializable("mData");
        String type = bundle.getString("type");
        adapter = new CouponListAdapter(getActivity(),coupons,type);
        listView.setAdapter(adapter);

        return view;
    }
}
