/*
 * Shows one tutoring result. onCreate finds the views, then initData reads the extras from the
 * intent. When type is the edit value, the month label is restyled as fixed text, and the title,
 * three picture URLs and conclusion are taken from extras that StudentDetailAct sends. updateInfo
 * then writes these fields into the views. For any other type the URLs stay empty and both texts
 * stay null.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.utils.LZImageLoader;

/**
 * 课后辅导：教学结果
 */
public class TeachResultAct extends BaseActivity {
	public static final int TEACH_RESULT = 1001; // 辅导结果

	private View maskView;
	private TextView monthView;
	private ImageView pic1ImageView;
	private ImageView pic2ImageView;
	private ImageView pic3ImageView;
	
	private int currentPicTag;
	private String studentId;
	
	private TextView teachResultView;
	private String pic1url = "";
	private String pic2url = "";
	private String pic3url = "";
	private String resultId;
	private String monthTitle;
	private String teachResult;
	private String type;

	/**
	 * Created without a Looper, this handler binds to the thread that builds the activity, the
	 * main thread. Any message posted to it re-runs updateInfo from the current field values.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			updateInfo();
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teach_result);
		getTitleBar().showCenterText("辅导结果");
		getTitleBar().setBackBtn(true);
        
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		type = intent.getExtras().getString("type");
		studentId = intent.getExtras().getString("order_id");
		// The intent must carry extras with a non-null "type"; only the edit value loads a saved
		// result.
		if (type.equals("编辑")) {
			// Disabling the label and removing its drawable and background, with text size 16 sp,
			// makes the month read as fixed text.
			monthView.setEnabled(false);
			monthView.setTextColor(getResources().getColor(R.color.font_black));
			monthView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			monthView.setBackgroundResource(0);
			monthView.setTextSize(16);
			resultId = intent.getExtras().getString("result_id");
			monthTitle = intent.getExtras().getString("title");
			pic1url = intent.getExtras().getString("pic1");
			pic2url = intent.getExtras().getString("pic2");
			pic3url = intent.getExtras().getString("pic3");
			teachResult = intent.getExtras().getString("conclusion");
		} 
		// Runs in both modes; outside edit mode it only shows empty texts.
		updateInfo();
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so a missing picture URL skips loading and
	 * leaves that image as the layout set it.
	 */
	private void updateInfo() {
		monthView.setText(monthTitle);

		if (!TextUtils.isEmpty(pic1url)) {
			LZImageLoader.getImageLoader(mContext).displayImage(pic1url, pic1ImageView);
		}

		if (!TextUtils.isEmpty(pic2url)) {
			LZImageLoader.getImageLoader(mContext).displayImage(pic2url, pic2ImageView);
		}

		if (!TextUtils.isEmpty(pic3url)) {
			LZImageLoader.getImageLoader(mContext).displayImage(pic3url, pic3ImageView);
		}
		
		teachResultView.setText(teachResult);
	}

	private void initView() {
		maskView = this.findViewById(R.id.mask_view);
		
		monthView = (TextView) this.findViewById(R.id.teach_result_month_tv);

		pic1ImageView = (ImageView) this.findViewById(R.id.pic1_imageview);
		pic1ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		pic2ImageView = (ImageView) this.findViewById(R.id.pic2_imageview);
		pic2ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		pic3ImageView = (ImageView) this.findViewById(R.id.pic3_imageview);
		pic3ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		teachResultView = (TextView) this.findViewById(R.id.teach_result_analyse_tv);
	}
}
