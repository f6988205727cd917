/*
 * Lets the user pick a school grade from twelve labels, six primary years, then three junior and
 * three senior high years, laid out by a TestToggleButtonGroup. Tapping an item shows a toast with
 * its zero-based position.
 */
package com.daltabex.miaomiao.ui.frament.test;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.beeframework.view.ToastView;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.frament.BaseFragment;
import com.daltabex.miaomiao.view.TestToggleButtonGroup;

/**
 * 选择年级
 */
public class Test1Fragment extends BaseFragment {

    private View view;
    private TestToggleButtonGroup test1Group;
    /**
     * Array order defines the positions that clicks report: 0 is 一年级, 6 is 初一 and 11 is 高三.
     */
    private String[] data = {"一年级","二年级","三年级","四年级","五年级","六年级","初一","初二","初三","高一","高二","高三"};
    /**
     * This initializer runs while the fragment is constructed, before it is attached, when
     * getActivity() returns null, so onCreateView assigns the field again.
     */
    private Context mContext = getActivity();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.test_1_fragment,null);
        test1Group = (TestToggleButtonGroup)view.findViewById(R.id.test1group);
        test1Group.initWithData(data,3);
        test1Group.setOnTestItemClickListener(new TestToggleButtonGroup.TestItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the context captured in onCreateView, so a click at position 4 shows
                // "click4".
                ToastView myToast = new ToastView(mContext,"click" + position);
                myToast.show();
            }
        });
        return view;
    }
}
