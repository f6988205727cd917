/*
 * Shows a teacher card, with avatar, name, course, memo and a video icon, inside a RelativeLayout.
 * bindData saves the teacher and queues a bind 30 ms later on the cell's handler, replacing any
 * bind still waiting. When it runs, bindDataDelay finds the child views once and caches them,
 * starts the avatar load through the shared Universal Image Loader with the app's display options,
 * fills the text and shows or hides the video icon.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentezo.library.widget.CircleImageView;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;

public class TeacherCell extends RelativeLayout {
    private CircleImageView avatarImageView ;
    private TextView nameView ;
    private TextView gradeView;
    private TextView memoView;
    private ImageView videoView;
    private TEACHER teacher;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * A field initializer runs before the body of every constructor, so each of the three
     * constructors gets this handler, bound to the constructing thread's Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bindDataDelay();
        }
    };

    public TeacherCell(Context context) {
        super(context);
    }

    public TeacherCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindDataDelay(){
        init();

        // displayImage loads the image in the background and sets it on the view when it is ready,
        // so the avatar can appear after the text.
        imageLoader.displayImage(teacher.avatar, avatarImageView, MMXApp.options);

        nameView.setText(teacher.real_name);
        gradeView.setText(teacher.course);
        memoView.setText(teacher.memo);

        // Both branches set visibility on every bind, so a reused cell never keeps the icon from
        // an earlier teacher; a null or empty video hides it.
        if(!TextUtils.isEmpty(teacher.video)) {
            videoView.setVisibility(VISIBLE);
        }else {
            videoView.setVisibility(GONE);
        }
    }

    /**
     * Each lookup runs only while its field is null, so after the first successful bind the views
     * come from the cache.
     */
    private void init() {
        if (avatarImageView == null) {
            avatarImageView = (CircleImageView) findViewById(R.id.teacher_avatar);
        }
        if (nameView == null) {
            nameView = (TextView)findViewById(R.id.teacher_name);
        }
        if (gradeView == null) {
            gradeView = (TextView)findViewById(R.id.grade);
        }
        if (memoView == null) {
            memoView = (TextView)findViewById(R.id.memo);
        }
        if (videoView == null) {
            videoView = (ImageView)findViewById(R.id.video_icon);
        }

    }

    /**
     * Only the last teacher passed within 30 ms is drawn, because the pending message is removed
     * before a new one is sent.
     */
    public void bindData(TEACHER teacher) {
        this.teacher = teacher;
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0,30);
    }
}
