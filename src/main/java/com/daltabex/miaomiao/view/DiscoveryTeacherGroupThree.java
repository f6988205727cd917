/*
 * Binds a title and a list of teachers to a row of three cells after a 30 ms handler delay,
 * cancelling any pending bind so only the last call is applied. On that delayed pass init finds
 * the title and cell views once and attaches click listeners. Each listener passes the cell's
 * teacher_id to TeacherDetailActivity under the "teacher_id" extra.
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
 * Titled row of three teacher cells. Tapping a cell opens TeacherDetailActivity for the teacher it
 * shows.
 */
public class DiscoveryTeacherGroupThree extends LinearLayout {
	/**
	 * Context the row was built with; used both to create the detail Intent and to start it.
	 */
	private Context mContext;
	private DiscoveryTeacherCell teacherCell1;
	private DiscoveryTeacherCell teacherCell2;
	private DiscoveryTeacherCell teacherCell3;
	private TextView titleView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<TEACHER> teachers;
	private String title;

	public DiscoveryTeacherGroupThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public DiscoveryTeacherGroupThree(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public DiscoveryTeacherGroupThree(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		if (titleView == null) {
			// findViewById searches only this row's children, so each group instance finds its own
			// title view.
			titleView = (TextView) findViewById(R.id.group_title);
		}
		if (teacherCell1 == null) {
			teacherCell1 = (DiscoveryTeacherCell) findViewById(R.id.teacher_1);
			// The listener is attached only once, when the cell is first found. It reads the
			// teacher the cell shows at click time; a cell that never showed one does nothing.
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
		if (teacherCell3 == null) {
			teacherCell3 = (DiscoveryTeacherCell) findViewById(R.id.teacher_3);
			teacherCell3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (teacherCell3.teacher == null) {
						return;
					}
					Intent teacherDetailIntent = new Intent(mContext, TeacherDetailActivity.class);
					teacherDetailIntent.putExtra("teacher_id", teacherCell3.teacher.teacher_id);
					mContext.startActivity(teacherDetailIntent);
				}
			});
		}
	}

	private void bindDataDelay() {
		init();
		titleView.setText(title);
		// A list of any other size, such as two or four teachers, updates only the title and
		// leaves all three cells showing what they last held. teachers must be non-null, since
		// size() is called without a check.
		if (teachers.size() == 3) {
			// Each cell defers its own draw by another 30 ms, so its text appears some 60 ms after
			// this group's bindData.
			teacherCell1.bindData(teachers.get(0));
			teacherCell2.bindData(teachers.get(1));
			teacherCell3.bindData(teachers.get(2));
		}

	}

	public void bindData(String title, ArrayList<TEACHER> teachers) {
		this.title = title;
		// Held by reference, so edits made to the list before the delayed bind are reflected.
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
