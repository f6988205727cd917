/*
 * Shows the opening screen of the test as one image button. Tapping it reports the fixed label
 * "开始测试" through selectString to whichever TestSelectedInterface was registered with setListener.
 * If no listener is set, the tap does nothing.
 */
package com.daltabex.miaomiao.ui.frament.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.frament.BaseFragment;

/**
 * 开始测试
 */
public class StartTestFragment extends BaseFragment {

    private View view;
    private ImageView startBtn;
    private TestSelectedInterface listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.test_start_cell,null);
        startBtn = (ImageView)view.findViewById(R.id.start_test_btn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the tap happens, so a listener set after onCreateView
                // still receives the click.
                if (StartTestFragment.this.listener != null){
                    StartTestFragment.this.listener.selectString("开始测试");
                }
            }
        });
        return view;
    }

    /**
     * Replaces any earlier listener; passing null turns the button's reports off.
     */
    public void setListener(TestSelectedInterface listener) {
        this.listener = listener;
    }
}
