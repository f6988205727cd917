/*
 * Hosts a single CourseFragment, which is placed into the content container when the activity is
 * created.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.frament.CourseFragment;

public class CourseActivity extends BaseActivity{
	FragmentManager fm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_content);
		initView();
	}
	
	private void initView() {
		fm = getSupportFragmentManager();
		
		CourseFragment  courseFragment = new CourseFragment();
		changeFragment(courseFragment);
	}
	
	private void changeFragment(Fragment fragment){
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content, fragment);
		// Putting the replacement on the back stack means a back press is first offered to pop
		// this transaction.
		ft.addToBackStack(null);
		ft.commit();
	}
}
