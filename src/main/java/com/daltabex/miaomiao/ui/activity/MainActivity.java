/*
 * Hosts the three main pages in one container and switches them from the bottom RadioGroup.
 * showTab adds a page the first time it is chosen and afterwards only shows or hides it, so each
 * fragment is created once and keeps its state. Login and logout notifications refresh the mine
 * page.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.ui.frament.DiscoveryFragment;
import com.daltabex.miaomiao.ui.frament.HomeFragment;
import com.daltabex.miaomiao.ui.frament.MineFragment;

/**
 * The launcher: a bottom bar switching between the home, discovery and mine pages.
 */
public class MainActivity extends BaseActivity {
	private static final String[] TITLES = {"首页", "发现", "我的"};
	private Fragment[] fragments;
	/**
	 * added[i] says whether fragments[i] is already in the container; it must keep the same length
	 * and order as fragments and TITLES.
	 */
	private boolean[] added = new boolean[3];
	private MineFragment mineFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getTitleBar().setBackBtn(false);

		mineFragment = new MineFragment();
		// Must exist before tabs.check below, which calls showTab at once and indexes this array.
		fragments = new Fragment[] {new HomeFragment(), new DiscoveryFragment(), mineFragment};

		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.tab_home) {
					showTab(0);
				} else if (checkedId == R.id.tab_discovery) {
					showTab(1);
				} else if (checkedId == R.id.tab_mine) {
					showTab(2);
				}
			}
		});
		// Checking the home tab fires the listener, which adds page 0; without this the container
		// would start empty.
		tabs.check(R.id.tab_home);
	}

	private void showTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				if (added[i]) {
					ft.show(fragments[i]);
				} else {
					ft.add(R.id.main_content, fragments[i]);
					added[i] = true;
				}
			} else if (added[i]) {
				ft.hide(fragments[i]);
			}
		}
		ft.commit();
		getTitleBar().showCenterText(TITLES[index]);
	}

	@Override
	protected void updateUIAfterLoginSuccess() {
		mineFragment.refresh();
	}

	@Override
	protected void updateUIAfterLogoutSuccess() {
		super.updateUIAfterLogoutSuccess();
		mineFragment.refresh();
	}
}
