/*
 * Shows the city choice screen, whose single city row acts as a second back button.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.view.TitleBar;

public class RegionActivity extends BaseActivity {

	private TextView guangzhouView;
	
	private TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region);
		
		guangzhouView = (TextView) findViewById(R.id.guangzhou);
		guangzhouView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No result is set, so the caller learns nothing from the tap and the screen just
				// closes as it would with the back key.
				onBackPressed();
			}
		});
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.showCenterText("选择城市");
		titleBar.setBackBtn(true);
	}
}
