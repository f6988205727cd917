/*
 * Shows one coupon row with its amount, name and expiry date, coloured from a colour string when
 * valid and grey when not. bindData only records the coupon and schedules the real binding 30 ms
 * later on the handler. setCoupColor and setValid are read during that delayed bind, so they take
 * effect if called before it runs.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.COUPON;

public class CouponListCell extends LinearLayout {
	private TextView reduceMoneyView;
	private TextView nameView;
	private TextView expireDateView;
	private COUPON coupon;
	private LinearLayout myCouponLL;
	private String color;
	private boolean isValid = true;

	public CouponListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CouponListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponListCell(Context context) {
		super(context);
	}

	private void bindDataDelay() {
		init();
		myCouponLL = (LinearLayout) findViewById(R.id.my_coupon_ll);
		// The amount is prefixed with the fullwidth currency sign U+FFE5. coupon is dereferenced
		// without a check, so bindData must have been given a non-null one.
		reduceMoneyView.setText("\uffe5" + coupon.reduceMoney);
		nameView.setText(coupon.name);
		expireDateView.setText(coupon.expiredDate);
		// Only valid coupons parse color, with dark text. Invalid ones get the grey background and
		// grey text from setCouponUnValid instead.
		if (isValid) {
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException on a string it cannot parse.
			myCouponLL.setBackgroundColor(Color.parseColor(color));
			reduceMoneyView.setTextColor(getResources().getColor(R.color.font_black));
			nameView.setTextColor(getResources().getColor(R.color.font_black));
		} else {
			setCouponUnValid();
		}
	}

	/**
	 * Assigns each text view only while its field is still null, so later binds reuse the first
	 * lookup.
	 */
	private void init() {
		if (reduceMoneyView == null) {
			reduceMoneyView = (TextView) findViewById(R.id.reduce_money);
		}
		if (nameView == null) {
			nameView = (TextView) findViewById(R.id.name);
		}
		if (expireDateView == null) {
			expireDateView = (TextView) findViewById(R.id.expire_date);
		}
	}

	private void setCouponUnValid() {
		myCouponLL.setBackgroundColor(getResources().getColor(R.color.common_grey));
		reduceMoneyView.setTextColor(getResources().getColor(R.color.toast_text));
		nameView.setTextColor(getResources().getColor(R.color.toast_text));
	}

	public void bindData(COUPON coupon) {
		this.coupon = coupon;
		// Removing the pending message first means several calls within 30 ms give a single bind
		// that uses the last coupon passed.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 30);
	}

	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			bindDataDelay();
		}
	};

	public void setCoupColor(String color) {
		this.color = color;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
