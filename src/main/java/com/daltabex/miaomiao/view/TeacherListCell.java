/*
 * Shows a detailed teacher row in a LinearLayout: avatar, name, memo, price, institution price,
 * years of teaching, subject, hours, star rating and a video icon. bindData saves the teacher and
 * schedules the real binding 30 ms later on the cell's handler, cancelling any bind still waiting.
 * bindDataDelay then fills the view fields, looking each one up only on first use, starts the
 * avatar load through the shared image loader and formats the numbers into text with their unit
 * labels.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentezo.library.widget.CircleImageView;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;

public class TeacherListCell extends LinearLayout {
    private CircleImageView avatarImageView ;
    private TextView priceView ;
    private TextView jigouPriceVew ;
    private TextView teachYearView ;
    private TextView hoursView;
    private TextView nameView;
    private TextView memoView;
    private TextView majorView ;
    private MyRatingStar ratingBar ;
    private ImageView videoView;

    private TEACHER_DETAIL teacher;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Field initializers run for every constructor, so each cell owns a handler tied to the Looper
     * of the thread that built it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bindDataDelay();
        }
    };

    public TeacherListCell(Context context) {
        super(context);
    }

    public TeacherListCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherListCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindDataDelay(){
        init();


        imageLoader.displayImage(teacher.avatar, avatarImageView, MMXApp.options);

        nameView.setText(teacher.real_name);
        memoView.setText(teacher.memo);
        // String concatenation builds the labels; for example price 120 gives "￥120", teach_years
        // 5 gives "5年" and hours 30 gives "30小时".
        priceView.setText("￥"+teacher.price);
        jigouPriceVew.setText("机构价 ￥"+teacher.jigouPrice);
        teachYearView.setText(teacher.teach_years+"年");
        majorView.setText(teacher.cource);
        // The int cast drops any fraction before it reaches MyRatingStar, so a star value of 4.7
        // shows as 4.
        ratingBar.setRating((int)teacher.star);
        hoursView.setText(teacher.hours+"小时");

        // Visibility is set in both branches, so a reused row does not keep the previous teacher's
        // icon; a null or empty video hides it.
        if(!TextUtils.isEmpty(teacher.video)) {
            videoView.setVisibility(VISIBLE);
        }else {
            videoView.setVisibility(GONE);
        }
    }

    /**
     * Each view is looked up only while its field is still null; an id missing from the layout
     * leaves its field null, and the matching setter in bindDataDelay then throws.
     */
    private void init() {
        if (avatarImageView == null) {
            avatarImageView = (CircleImageView) findViewById(R.id.teacher_avatar);
        }
        if (nameView == null) {
            nameView = (TextView)findViewById(R.id.teacher_name);
        }
        if (memoView == null) {
            memoView = (TextView)findViewById(R.id.teacher_memo);
        }
        if (priceView == null) {
            priceView = (TextView)findViewById(R.id.price);
        }
        if (jigouPriceVew == null) {
            jigouPriceVew = (TextView)findViewById(R.id.jigou_price);
        }
        if (hoursView == null) {
            hoursView = (TextView)findViewById(R.id.hours);
        }
        if (teachYearView == null) {
            teachYearView = (TextView)findViewById(R.id.teach_years);
        }
        if (majorView == null) {
            majorView = (TextView)findViewById(R.id.major);
        }
        if (ratingBar == null) {
            ratingBar = (MyRatingStar)findViewById(R.id.rating_bar);
        }
        if (videoView == null) {
            videoView = (ImageView)findViewById(R.id.video_icon);
        }
    }

    /**
     * Rebinding within 30 ms cancels the earlier pending draw, so only the latest teacher reaches
     * the views.
     */
    public void bindData(TEACHER_DETAIL teacher) {
        this.teacher = teacher;
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0,30);
    }
}
