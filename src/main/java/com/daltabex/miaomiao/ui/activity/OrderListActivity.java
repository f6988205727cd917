/*
 * Lists the member's orders with pull-to-refresh. The first load and every pull call
 * fetchOrderList, and each reply stops the refresh spinner and redraws the adapter built over
 * model.orders. The login status instead opens UserLoginActivity.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.OrderListAdapter;
import com.daltabex.miaomiao.model.OrderListModel;
import com.daltabex.miaomiao.view.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's orders. model.orders is refilled in place, so the adapter keeps showing it.
 */
public class OrderListActivity extends BaseActivity implements BusinessResponse,
		PullToRefreshBase.OnRefreshListener {
	private MyListView listView;
	private OrderListModel model;
	private OrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		getTitleBar().showCenterText("我的订单");
		getTitleBar().setBackBtn(true);

		listView = (MyListView) findViewById(R.id.order_listview);
		// The empty view shows whenever the adapter has no rows, including before the first reply.
		listView.setEmptyView(findViewById(R.id.order_empty));
		listView.setOnRefreshListener(this);
		model = new OrderListModel(this);
		model.addResponseListener(this);
		adapter = new OrderListAdapter(this, model.orders, prefs.getSign());
		listView.setAdapter(adapter);

		model.fetchOrderList(prefs.getSign(), null);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		model.fetchOrderList(prefs.getSign(), null);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Called before the status check so the spinner stops on every reply, including the login
		// redirect.
		listView.onRefreshComplete();
		if (model.mStatus.error == 1 && model.mStatus.msg_type == -100) {
			startActivity(new Intent(this, UserLoginActivity.class));
			finish();
		} else {
			// Errors other than the login pair also end up here; the list just redraws whatever
			// model.orders now holds.
			adapter.notifyDataSetChanged();
		}
	}
}
