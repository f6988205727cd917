/*
 * Shows one teacher as an avatar, real name, course and video icon. bindData stores the teacher
 * and defers the view update by 30 ms through a handler, cancelling any pending update so only the
 * latest teacher is drawn. The package-visible teacher field is what the group rows read when the
 * cell is tapped.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentezo.library.widget.CircleImageView;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;

public class DiscoveryTeacherCell extends LinearLayout {
	/**
	 * Set at once by bindData, so during the 30 ms delay it can name a teacher whose views are not
	 * updated yet.
	 */
	TEACHER teacher;
	private CircleImageView avatarImageView;
	private TextView nameView;
	private TextView gradeView;
	private ImageView videoView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public DiscoveryTeacherCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DiscoveryTeacherCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiscoveryTeacherCell(Context context) {
		super(context);
	}

	private void bindDataDelay() {
		init();
		// Universal Image Loader fetches the avatar asynchronously into the circular view, using
		// the app-wide options.
		imageLoader.displayImage(teacher.avatar, avatarImageView, MMXApp.options);
		nameView.setText(teacher.real_name);
		gradeView.setText(teacher.course);
		// TextUtils.isEmpty counts both null and "" as empty, and the icon is hidden in either
		// case.
		if (!TextUtils.isEmpty(teacher.video)) {
			videoView.setVisibility(View.VISIBLE);
		} else {
			videoView.setVisibility(View.GONE);
		}

	}

	private void init() {
		if (avatarImageView == null) {
			avatarImageView = (CircleImageView) findViewById(R.id.teacher_avatar);
		}
		if (nameView == null) {
			nameView = (TextView) findViewById(R.id.teacher_name);
		}
		if (gradeView == null) {
			gradeView = (TextView) findViewById(R.id.grade);
		}
		if (videoView == null) {
			videoView = (ImageView) findViewById(R.id.video_icon);
		}
	}

	public void bindData(TEACHER teacher) {
		this.teacher = teacher;
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 30);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			bindDataDelay();
		}
	};
}
