/*
 * Loads one order by the id in the launching intent and, when the reply has no error, writes its
 * fields into labelled text views. The error 1 / msg_type -100 status opens UserLoginActivity and
 * closes this screen, and other errors show the server message.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.ORDER;
import com.daltabex.miaomiao.model.OrderDetailModel;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of the member, by the "order_id" extra.
 */
public class OrderDetailActivity extends BaseActivity implements BusinessResponse {
	private OrderDetailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		getTitleBar().showCenterText("订单详情");
		getTitleBar().setBackBtn(true);

		model = new OrderDetailModel(this);
		model.addResponseListener(this);
		model.getOrder(prefs.getSign(), getIntent().getStringExtra("order_id"));
	}

	/**
	 * Every id passed must be a TextView in activity_order_detail.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (model.mStatus.error == 1 && model.mStatus.msg_type == -100) {
			startActivity(new Intent(this, UserLoginActivity.class));
			finish();
		} else if (model.mStatus.error != 0) {
			MMXUtils.getInstance().showShort(model.mStatus.msg, mContext);
		} else {
			ORDER order = model.data;
			setText(R.id.order_detail_sn, "订单号：" + order.orderSn);
			setText(R.id.order_detail_status, order.statusName);
			setText(R.id.order_detail_teacher, "老师：" + order.teacherName);
			setText(R.id.order_detail_course, "课程：" + order.className + order.courseName);
			setText(R.id.order_detail_hours, "课时：" + order.hours + "小时");
			// Always two decimals: a price of 180 shows as "价格：￥180.00".
			setText(R.id.order_detail_price, "价格：￥" + new DecimalFormat("0.00").format(order.price));
			// The address parts are joined with no separator, in the order province, city,
			// district, building, address.
			setText(R.id.order_detail_address, "地址：" + order.province + order.city
					+ order.district + order.building + order.address);
			setText(R.id.order_detail_mobile, "电话：" + order.mobile);
			setText(R.id.order_detail_time, "下单时间：" + order.addTime);
		}
	}
}
