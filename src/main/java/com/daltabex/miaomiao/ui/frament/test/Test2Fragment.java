/*
 * Asks for personality traits as five separate two-way choices: excellent or ordinary, diligent or
 * lazy, quiet or lively, careful or careless, and tough or delicate. Each pair of labels fills its
 * own TestToggleButtonGroup from the test_2_fragment layout. The five groups are found and filled
 * in one pass in onCreateView. No click listener is attached and nothing in this class reads a
 * choice back.
 */
package com.daltabex.miaomiao.ui.frament.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.frament.BaseFragment;
import com.daltabex.miaomiao.view.TestToggleButtonGroup;

/**
 * 选择性格特点
 */
public class Test2Fragment extends BaseFragment {

    private View view;
    /**
     * Each array holds exactly two labels. Index 0 is the first word of the pair and index 1 is
     * the second.
     */
    private String[] data1 = {"优秀","普通"};
    private String[] data2 = {"勤奋","懒散"};
    private String[] data3 = {"文静","好动"};
    private String[] data4 = {"细心","粗心"};
    private String[] data5 = {"坚强","娇气"};
    private TestToggleButtonGroup test2Group1;
    private TestToggleButtonGroup test2Group2;
    private TestToggleButtonGroup test2Group3;
    private TestToggleButtonGroup test2Group4;
    private TestToggleButtonGroup test2Group5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.test_2_fragment,null);
        // Each group is looked up and filled immediately, so a missing id in the layout fails at
        // that group's initWithData call.
        test2Group1 = (TestToggleButtonGroup) view.findViewById(R.id.test2group1);
        test2Group1.initWithData(data1,2);
        test2Group2 = (TestToggleButtonGroup) view.findViewById(R.id.test2group2);
        test2Group2.initWithData(data2,2);
        test2Group3 = (TestToggleButtonGroup) view.findViewById(R.id.test2group3);
        test2Group3.initWithData(data3,2);
        test2Group4 = (TestToggleButtonGroup) view.findViewById(R.id.test2group4);
        test2Group4.initWithData(data4,2);
        test2Group5 = (TestToggleButtonGroup) view.findViewById(R.id.test2group5);
        test2Group5.initWithData(data5,2);

        return view;
    }
}
