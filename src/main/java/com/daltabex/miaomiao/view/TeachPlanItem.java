/*
 * Shows one teaching plan row, its hours and content text, inside a LinearLayout whose children
 * come from a layout holding the plan_hours_tv, plan_content_tv and item_right ids. Binding is
 * deferred: bindData stores the plan and queues message 0 on the view's own handler, and when it
 * arrives bindDataDelay looks up the child views and fills them. Because the text is written
 * later, the views still show the previous plan right after bindData returns.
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
import com.daltabex.miaomiao.bean.TEACH_PLAN;

public class TeachPlanItem extends LinearLayout {
    private Context mContext;
    private TextView hoursView ;
    private TextView contentView ;
    private TEACH_PLAN plan;
    private RelativeLayout rightRL;
    /**
     * Private and never reassigned in this class, so the right panel always gets WRAP_CONTENT
     * width.
     */
    private int rightWidth = LayoutParams.WRAP_CONTENT;
    private int index;
    private final Handler mHandler;

    public TeachPlanItem(Context context) {
        super(context);
        this.mContext  = context;
        // A Handler built without a Looper uses the Looper of the thread running the constructor,
        // so the bind runs on that thread; every message reaches bindDataDelay whatever its what
        // value.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bindDataDelay();
            }
        };
    }

    public TeachPlanItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bindDataDelay();
            }
        };

    }

    public TeachPlanItem(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Runs from the handler once the delay has passed. The message is only sent from bindData, so
     * plan is already set by then.
     */
    private void bindDataDelay() {
        initView(mContext);
        hoursView.setText(plan.hours);
        contentView.setText(plan.content);
    }

    /**
     * The layout must contain all three ids; if one is missing, findViewById returns null and the
     * next setText or setLayoutParams call throws NullPointerException.
     */
    private void initView(Context context) {

        hoursView = (TextView)findViewById(R.id.plan_hours_tv);
        contentView = (TextView)findViewById(R.id.plan_content_tv);



        rightRL = (RelativeLayout)findViewById(R.id.item_right);

        // Inside a LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams, so the
        // right panel gets width rightWidth and the full row height.
        LayoutParams lp = new LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
        rightRL.setLayoutParams(lp);

    }


    /**
     * Text shows about 30 ms after this call, for example at 40 ms for a call made at 10 ms, so
     * anything that reads the views right after bindData sees the old plan.
     */
    public void bindData(TEACH_PLAN plan,int index) {
        this.plan = plan;
        this.index = index;
        // Removing the pending message first means rebinding within 30 ms replaces the earlier
        // plan instead of drawing twice.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0,30);

    }

}
