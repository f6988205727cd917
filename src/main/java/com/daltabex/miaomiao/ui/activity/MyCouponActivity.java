/*
 * Shows the user's coupons in two swipeable tabs, unused and expired. onCreate only starts a fetch
 * through CouponListModel. The pager and tab strip are wired up in OnMessageResponse, once the
 * model has filled its valid and unvalid lists, and each page is a MyCouponFragment that gets its
 * own copy of one list.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.COUPON;
import com.daltabex.miaomiao.model.CouponListModel;
import com.daltabex.miaomiao.ui.frament.MyCouponFragment;
import com.daltabex.miaomiao.view.TitleBar;
import com.daltabex.miaomiao.view.WechatTab;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity implements BusinessResponse {
    private CouponListModel model;
    private TitleBar titleBar;
    /**
     * Tab titles. The array length sets the page count; index 0 maps to valid coupons and index 1
     * to unvalid ones.
     */
    String[] program_title = {"未使用","已失效"};
    private WechatTab tabView;
    private MyPagerAdapter adapter;
    ViewPager pager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        titleBar = (TitleBar)getSupportFragmentManager().findFragmentById(R.id.title);
        titleBar.showCenterText("我的优惠券");
        titleBar.setBackBtn(true);
        pager = (ViewPager)findViewById(R.id.pagerFragment);
        tabView = (WechatTab)findViewById(R.id.tabs);
        model = new CouponListModel(this);
        model.addResponseListener(this);
        model.fetchCouponListData(prefs.getSign(),null);

    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // This status pair opens UserLoginActivity and finishes this screen, so the tabs are never
        // built.
        if(model.mStatus.error==1&&model.mStatus.msg_type==-100){
            Intent loginIntent = new Intent(this,UserLoginActivity.class);
            startActivity(loginIntent);
            finish();
        }else{
            FragmentManager fm = getSupportFragmentManager();
            // A new adapter is created on each response, so a later response rebuilds the pages
            // from the model's current lists.
            adapter = new MyPagerAdapter(fm);

            pager.setAdapter(adapter);

            tabView.setViewPager(pager);

        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return program_title[position];
        }

        @Override
        public int getCount() {
            return program_title.length;
        }

        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE makes the ViewPager treat every existing page as gone when the data
            // set changes, so fragments are rebuilt instead of keeping old arguments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            MyCouponFragment fragment = new MyCouponFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mData", getChildData(position));
            // Position 0 gets type valid; any other position, which can only be 1 here, gets
            // unvalid.
            if(position==0){
                bundle.putString("type","valid");
            }else{
                bundle.putString("type","unvalid");
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        private ArrayList<COUPON> getChildData(int position){
            // Copies the model's list into a fresh ArrayList so it can be stored as a Serializable
            // argument. Any position other than 0 or 1 yields an empty list.
            ArrayList<COUPON> childData = new ArrayList<COUPON>();
            switch (position){
                case 0:
                    childData.addAll(model.validCoupons);
                    break;
                case 1:
                    childData.addAll(model.unvalidCoupons);
                    break;

            }

            return childData;
        }
    }

}
