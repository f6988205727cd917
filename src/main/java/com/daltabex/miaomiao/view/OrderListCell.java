/*
 * Shows one order in the order list and offers the one action its status allows: cancel while
 * unpaid, request a refund once paid, or comment once finished and not yet commented. bindData
 * stores the sign and the order, finds the child views on first use, and sets the texts and the
 * button. onClick starts the matching request through a new model each time. The listener built by
 * reply shows the server's message and, on success, updates the status fields of the same ORDER
 * object and binds it again, so the list's data and this cell both show the new state.
 */
package com.daltabex.miaomiao.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.STUDENT;
import com.daltabex.miaomiao.model.CancelOrderModel;
import com.daltabex.miaomiao.model.NewCommentModel;
import com.daltabex.miaomiao.model.RefundOrderModel;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One order of the order list, with the action its status allows: an unpaid order can be
 * cancelled, a paid one refunded and a finished one commented once. The reply's message is shown,
 * and on success the cell shows the order's new state.
 */
public class OrderListCell extends LinearLayout implements View.OnClickListener {
    private TextView teacherView;
    private TextView courseView;
    private TextView hoursView;
    private TextView priceView;
    private TextView statusView;
    private Button actionBtn;

    /**
     * Login sign sent with every request made from this cell.
     */
    private String sign;
    /**
     * The list's own order object; reply changes it in place.
     */
    private ORDER order;

    public OrderListCell(Context context) {
        super(context);
    }

    public OrderListCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the child views up once, on the first bindData, rather than in the constructors; a
     * null teacherView marks that first call. The click listener is set only then, so rebinding
     * the cell does not set it again.
     */
    private void init() {
        if (teacherView == null) {
            teacherView = (TextView) findViewById(R.id.order_teacher_name);
            courseView = (TextView) findViewById(R.id.order_course_name);
            hoursView = (TextView) findViewById(R.id.order_hours);
            priceView = (TextView) findViewById(R.id.order_price);
            statusView = (TextView) findViewById(R.id.order_status);
            actionBtn = (Button) findViewById(R.id.order_action_btn);
            actionBtn.setOnClickListener(this);
        }
    }

    public void bindData(String sign, ORDER order) {
        this.sign = sign;
        this.order = order;
        init();
        teacherView.setText(order.teacherName);
        // The class and course names are joined with no separator.
        courseView.setText(order.className + order.courseName);
        hoursView.setText(order.hours + "小时");
        // Always two decimals; a price of 150, for example, shows as ￥150.00.
        priceView.setText("￥" + new DecimalFormat("0.00").format(order.price));
        statusView.setText(order.statusName);

        // Made visible first, because a reused cell may have hidden the button for an earlier
        // order.
        actionBtn.setVisibility(VISIBLE);
        if (order.status == ORDER.WAIT_TO_PAY) {
            actionBtn.setText("取消订单");
        } else if (order.status == ORDER.PAYED) {
            actionBtn.setText("申请退款");
        } else if (order.status == ORDER.FINISH && TextUtils.isEmpty(order.commentTime)) {
            actionBtn.setText("评价");
        } else {
            actionBtn.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // These branches follow the same status values as bindData. When the button is hidden, no
        // click arrives.
        if (order.status == ORDER.WAIT_TO_PAY) {
            CancelOrderModel model = new CancelOrderModel(getContext());
            // The listener captures this model's mStatus object now, so it depends on the model
            // updating that object rather than replacing it.
            model.addResponseListener(reply(model.mStatus, ORDER.CANCEL, "已取消"));
            model.cancel(sign, idParams());
        } else if (order.status == ORDER.PAYED) {
            RefundOrderModel model = new RefundOrderModel(getContext());
            // A refund request leaves the order waiting for the refund.
            model.addResponseListener(reply(model.mStatus, STUDENT.APPLY_REFOUND, "退款中"));
            model.refund(sign, idParams());
        } else if (order.status == ORDER.FINISH) {
            showCommentDialog();
        }
    }

    private Map<String, Object> idParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", order.id);
        return params;
    }

    /**
     * Builds the response listener for one request. status is the model's status object, read when
     * the reply arrives; newStatus and newStatusName are what the order becomes on success, which
     * is an error of 0. On failure the listener only shows the message and leaves the order
     * unchanged.
     */
    private BusinessResponse reply(final STATUS status, final int newStatus, final String newStatusName) {
        return new BusinessResponse() {
            @Override
            public void OnMessageResponse(String url, JSONObject jo, AjaxStatus ajaxStatus) {
                MMXUtils.getInstance().showShort(status.msg, getContext());
                if (status.error == 0) {
                    order.status = newStatus;
                    order.statusName = newStatusName;
                    // A comment leaves the order finished and marks it commented.
                    if (newStatus == ORDER.FINISH) {
                        order.commentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    }
                    // Rebinding updates the labels and hides the button when the new status allows
                    // no action, as for FINISH once commentTime is set.
                    bindData(sign, order);
                }
            }
        };
    }

    private void showCommentDialog() {
        // Inflated with no parent, because the dialog takes the view through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_comment_dialog, null);
        final MyRatingStar skillStar = (MyRatingStar) view.findViewById(R.id.skill_star_bar);
        final MyRatingStar classStar = (MyRatingStar) view.findViewById(R.id.class_star_bar);
        final MyRatingStar attitudeStar = (MyRatingStar) view.findViewById(R.id.attitude_star_bar);
        final EditText commentView = (EditText) view.findViewById(R.id.comment_edit);
        new AlertDialog.Builder(getContext()).setTitle("评价老师").setView(view)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = idParams();
                        // The bars hold whole stars only, so the int cast loses no part of a star.
                        params.put("skill_star", (int) skillStar.getRating());
                        params.put("class_star", (int) classStar.getRating());
                        params.put("attitude_star", (int) attitudeStar.getRating());
                        params.put("comment", commentView.getText().toString());
                        NewCommentModel model = new NewCommentModel(getContext());
                        // The status name is passed unchanged, because a comment does not change
                        // the order's displayed state.
                        model.addResponseListener(reply(model.mStatus, ORDER.FINISH, order.statusName));
                        model.comment(sign, params);
                    }
                }).setNegativeButton("取消", null).show();
    }
}
