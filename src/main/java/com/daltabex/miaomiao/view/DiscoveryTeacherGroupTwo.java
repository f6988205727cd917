/*
 * Fills a title and two teacher cells from a list, 30 ms after bindData, through a handler that
 * drops any pending bind first, so only the last call is shown. The first delayed pass looks up
 * the title and both cells and attaches their click listeners. Each listener puts the cell's
 * teacher_id into the "teacher_id" extra.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;

import java.util.ArrayList;

/**
 * Titled row of two teacher cells, used inside DiscoveryTeacherCombination. Tapping a cell opens
 * TeacherDetailActivity for the teacher it shows.
 */
public class DiscoveryTeacherGroupTwo extends LinearLayout {
	/**
	 * Context the row was built with; used both to create the detail Intent and to start it.
	 */
	private Context mContext;
	private DiscoveryTeacherCell teacherCell1;
	private DiscoveryTeacherCell teacherCell2;
	private TextView titleView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<TEACHER> teachers;
	private String title;

	public DiscoveryTeacherGroupTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public DiscoveryTeacherGroupTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public DiscoveryTeacherGroupTwo(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		// findViewById searches only this row's children, so the two rows in a combination each
		// find their own group_title, teacher_1 and teacher_2.
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.group_title);
		}
		if (teacherCell1 == null) {
			teacherCell1 = (DiscoveryTeacherCell) findViewById(R.id.teacher_1);
			// Attached only once, on the first lookup. It reads the teacher the cell shows when
			// clicked; a cell that never showed one does nothing.
			teacherCell1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (teacherCell1.teacher == null) {
						return;
					}
					Intent teacherDetailIntent = new Intent(mContext, TeacherDetailActivity.class);
					teacherDetailIntent.putExtra("teacher_id", teacherCell1.teacher.teacher_id);
					mContext.startActivity(teacherDetailIntent);
				}
			});
		}
		if (teacherCell2 == null) {
			teacherCell2 = (DiscoveryTeacherCell) findViewById(R.id.teacher_2);
			teacherCell2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (teacherCell2.teacher == null) {
						return;
					}
					Intent teacherDetailIntent = new Intent(mContext, TeacherDetailActivity.class);
					teacherDetailIntent.putExtra("teacher_id", teacherCell2.teacher.teacher_id);
					mContext.startActivity(teacherDetailIntent);
				}
			});
		}
	}

	private void bindDataDelay() {
		init();
		titleView.setText(title);
		// A list of any other size, for example three teachers, changes only the title and leaves
		// both cells as they were. The list must be non-null, since size() is called unchecked.
		if (teachers.size() == 2) {
			// Each cell then waits its own 30 ms. Inside DiscoveryTeacherCombination, this row was
			// itself posted 30 ms after the outer bind.
			teacherCell1.bindData(teachers.get(0));
			teacherCell2.bindData(teachers.get(1));
		}

	}

	public void bindData(String title, ArrayList<TEACHER> teachers) {
		this.title = title;
		// Stored by reference; the list is read only when the delayed bind runs.
		this.teachers = teachers;
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 30);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			bindDataDelay();
		}
	};
}
