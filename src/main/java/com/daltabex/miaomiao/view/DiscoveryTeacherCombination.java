/*
 * Stacks two two-teacher rows and gives each its own title and list: the first row gets title1
 * with the beauty list, and the second gets title2 with the humor list. Binding is deferred 30 ms
 * through a handler here, and each row and each cell defers again by 30 ms. A bindData call
 * therefore reaches the visible text only after about 90 ms.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;

import java.util.ArrayList;

public class DiscoveryTeacherCombination extends LinearLayout {
	private Context mContext;
	private DiscoveryTeacherGroupTwo teacherCell1;
	private DiscoveryTeacherGroupTwo teacherCell2;
	private TextView titleView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<TEACHER> humorteachers;
	private ArrayList<TEACHER> beautyteachers;
	private String title1;
	private String title2;

	public DiscoveryTeacherCombination(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public DiscoveryTeacherCombination(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public DiscoveryTeacherCombination(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		if (teacherCell1 == null) {
			teacherCell1 = (DiscoveryTeacherGroupTwo) findViewById(R.id.most_beaty_teacher);
		}

		if (teacherCell2 == null) {
			teacherCell2 = (DiscoveryTeacherGroupTwo) findViewById(R.id.most_humor_teacher);
		}
	}

	private void bindDataDelay() {
		init();
		teacherCell1.bindData(title1, beautyteachers);
		teacherCell2.bindData(title2, humorteachers);

	}

	/**
	 * Each title pairs with the list that follows it. The lists are stored by reference, not
	 * copied, so edits made before the delayed bind are what get shown.
	 */
	public void bindData(String title1, ArrayList<TEACHER> beautyteachers, String title2,
			ArrayList<TEACHER> humorteachers) {
		this.title1 = title1;
		this.title2 = title2;
		this.beautyteachers = beautyteachers;
		this.humorteachers = humorteachers;
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 30);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			bindDataDelay();
		}
	};
}
