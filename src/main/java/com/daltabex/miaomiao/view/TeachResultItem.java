/*
 * Shows one teaching result row, its title and conclusion, using the same deferred binding as the
 * plan row. bindData saves the result and queues message 0 on the view's own handler, dropping any
 * message still waiting. When the message arrives, bindDataDelay looks up the child views, sizes
 * the right panel and writes the text, so the views change only after the delay.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.RESULT;

public class TeachResultItem extends LinearLayout {
    private Context mContext;
    private TextView titleView ;
    private TextView conclusionView ;
    private RESULT result;
    private RelativeLayout rightRL;
    private int rightWidth = LayoutParams.WRAP_CONTENT;
    private int index;
    private final Handler mHandler;

    public TeachResultItem(Context context) {
        super(context);
        this.mContext  = context;
        // Bound to the Looper of the constructing thread; each message, whatever its what value,
        // leads to one bindDataDelay call.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bindDataDelay();
            }
        };

    }

    public TeachResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bindDataDelay();
            }
        };
    }

    public TeachResultItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bindDataDelay();
            }
        };

    }


    /**
     * result is always set here, because the only message comes from bindData, which stores the
     * result before sending.
     */
    private void bindDataDelay() {
        initView(mContext);
        titleView.setText(result.title);
        conclusionView.setText(result.conclusion);
    }

    /**
     * Views are found again on each bind. The right panel takes rightWidth, the width of what it
     * holds, and fills the row height.
     */
    private void initView(Context context) {

        titleView = (TextView)findViewById(R.id.result_title_tv);
        conclusionView = (TextView)findViewById(R.id.conclusion_tv);


        rightRL = (RelativeLayout)findViewById(R.id.item_right);

        LayoutParams lp = new LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
        rightRL.setLayoutParams(lp);

    }


    /**
     * Dropping message 0 first means that if bindData is called at 0 ms and again at 20 ms, only
     * the second result is drawn, at about 50 ms.
     */
    public void bindData(RESULT result,int index) {
        this.result = result;
        this.index = index;
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0,30);

    }

}
