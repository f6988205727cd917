/*
 * Sets up three grade tiles, each with its own background, icon and label. Tapping a tile opens
 * GradeActivity with a level_id extra of "1", "2" or "3" and a fixed title. Unlike the teacher
 * rows, binding here is immediate: bindData calls init directly on the calling thread, with no
 * handler delay. Nothing is cached, so every bindData call repeats all lookups and replaces each
 * tile's click listener with a new one.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.activity.GradeActivity;

public class HomeGradeGroupCell extends LinearLayout {
	private Context mContext;
	private LinearLayout primaryLL;
	private ImageView primaryImageView;
	private TextView primaryTextView;
	private LinearLayout highSchoolLL;
	private ImageView highSchoolImageView;
	private TextView highSchoolTextView;
	private LinearLayout seniorSchoolLL;
	private ImageView seniorSchoolImageView;
	private TextView seniorSchoolTextView;

	public HomeGradeGroupCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public HomeGradeGroupCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public HomeGradeGroupCell(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		primaryLL = (LinearLayout) findViewById(R.id.primary_teacher);
		// The three tiles share the child ids teacher_avatar and grade_name. Each is therefore
		// looked up inside its own tile; a lookup from this view would return only the first
		// match.
		primaryImageView = (ImageView) primaryLL.findViewById(R.id.teacher_avatar);
		primaryTextView = (TextView) primaryLL.findViewById(R.id.grade_name);
		primaryLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent primaryIntent = new Intent(mContext, GradeActivity.class);
				// level_id travels as a String extra, so reading it with getIntExtra would return
				// the default value.
				primaryIntent.putExtra("level_id", "1");
				primaryIntent.putExtra("title", "小学老师");
				mContext.startActivity(primaryIntent);
			}
		});
		primaryLL.setBackgroundResource(R.drawable.primary_corner);
		primaryImageView.setImageResource(R.drawable.primary_school_icon);
		primaryTextView.setText(getResources().getString(R.string.primary_school_teacher));

		// The field is named highSchool, but it holds the middle_school_teacher tile, which sends
		// level_id "2".
		highSchoolLL = (LinearLayout) findViewById(R.id.middle_school_teacher);
		highSchoolImageView = (ImageView) highSchoolLL.findViewById(R.id.teacher_avatar);
		highSchoolTextView = (TextView) highSchoolLL.findViewById(R.id.grade_name);
		highSchoolLL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent middleSchoolIntent = new Intent(mContext, GradeActivity.class);
				middleSchoolIntent.putExtra("level_id", "2");
				middleSchoolIntent.putExtra("title", "初中老师");
				mContext.startActivity(middleSchoolIntent);

			}
		});
		highSchoolLL.setBackgroundResource(R.drawable.high_school_teacher_corner);
		highSchoolImageView.setImageResource(R.drawable.middle_school_icon);
		highSchoolTextView.setText(getResources().getString(R.string.high_school_teacher));

		seniorSchoolLL = (LinearLayout) findViewById(R.id.senior_school_teacher);
		seniorSchoolImageView = (ImageView) seniorSchoolLL.findViewById(R.id.teacher_avatar);
		seniorSchoolTextView = (TextView) seniorSchoolLL.findViewById(R.id.grade_name);
		seniorSchoolLL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent seniorSchoolIntent = new Intent(mContext, GradeActivity.class);
				seniorSchoolIntent.putExtra("level_id", "3");
				seniorSchoolIntent.putExtra("title", "高中老师");
				mContext.startActivity(seniorSchoolIntent);
			}
		});
		seniorSchoolLL.setBackgroundResource(R.drawable.senior_school_corner);
		seniorSchoolImageView.setImageResource(R.drawable.senior_school_icon);
		seniorSchoolTextView.setText(getResources().getString(R.string.senior_school_teacher));
	}

	/**
	 * Runs init on every call. The tiles must already be inflated as children, since findViewById
	 * is called straight away.
	 */
	public void bindData() {
		init();
	}
}
