/*
 * Builds the home screen, wires its shortcut buttons to other screens and fills the banner row and
 * the teacher grid from one home-data request. onCreateView registers the fragment as the model's
 * listener and hands the model's teacher list to the grid adapter before it starts the fetch.
 * OnMessageResponse then rebuilds the banners from the model's flashes and tells the adapter that
 * the list has changed. A tap on a banner opens its page in a web view, and a tap on a grid cell
 * opens that teacher's details.
 */
package com.daltabex.miaomiao.ui.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.TeacherGridViewAdapter;
import com.daltabex.miaomiao.bean.FLASH;
import com.daltabex.miaomiao.model.HomeModel;
import com.daltabex.miaomiao.ui.activity.CommonWebViewActivity;
import com.daltabex.miaomiao.ui.activity.CourseActivity;
import com.daltabex.miaomiao.ui.activity.ParentsNoticeActivity;
import com.daltabex.miaomiao.ui.activity.RegionActivity;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;
import com.daltabex.miaomiao.ui.activity.TeacherListActivity;
import com.daltabex.miaomiao.ui.activity.TestActivity;
import com.daltabex.miaomiao.view.HomeGradeGroupCell;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page: city, search, the flashes as a row of banners, shortcuts, the grade tiles and the
 * recommended teachers.
 */
public class HomeFragment extends BaseFragment implements BusinessResponse, View.OnClickListener {
	private HomeModel model;
	private LinearLayout bannerView;
	private EditText searchView;
	private TeacherGridViewAdapter teacherAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		bannerView = (LinearLayout) view.findViewById(R.id.home_banner);
		searchView = (EditText) view.findViewById(R.id.home_search_edit);
		// Every id here needs a case in onClick. An id that is not in the layout makes
		// findViewById return null, and the setOnClickListener call then throws.
		int[] entries = {R.id.home_city, R.id.home_search_btn, R.id.home_test, R.id.home_all_course, R.id.home_notice};
		for (int id : entries) {
			view.findViewById(id).setOnClickListener(this);
		}
		((HomeGradeGroupCell) view.findViewById(R.id.home_grade_group)).bindData();

		model = new HomeModel(getActivity());
		model.addResponseListener(this);

		GridView teacherGrid = (GridView) view.findViewById(R.id.home_teacher_group);
		// The adapter, the item click and the refresh in OnMessageResponse all work through
		// model.teachers, so new teachers show only if the model fills that same list.
		teacherAdapter = new TeacherGridViewAdapter(getActivity(), model.teachers);
		teacherGrid.setAdapter(teacherAdapter);
		teacherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
				// position indexes model.teachers directly, so the grid must show that list in the
				// same order with nothing placed before it.
				intent.putExtra("teacher_id", model.teachers.get(position).teacher_id);
				startActivity(intent);
			}
		});

		model.fetchHomeData();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_city:
				startActivity(new Intent(getActivity(), RegionActivity.class));
				break;
			case R.id.home_search_btn:
				Intent intent = new Intent(getActivity(), TeacherListActivity.class);
				// Trimmed, so a keyword made only of spaces is passed on as an empty string.
				intent.putExtra("keyword", searchView.getText().toString().trim());
				startActivity(intent);
				break;
			case R.id.home_test:
				startActivity(new Intent(getActivity(), TestActivity.class));
				break;
			case R.id.home_all_course:
				startActivity(new Intent(getActivity(), CourseActivity.class));
				break;
			case R.id.home_notice:
				startActivity(new Intent(getActivity(), ParentsNoticeActivity.class));
				break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// The banners are rebuilt from scratch on each reply, so repeated responses never stack
		// duplicate images.
		bannerView.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// flash is final so that each click listener keeps its own banner's url and title.
		for (final FLASH flash : model.flashes) {
			// The parent is passed only for layout params and the view is not attached here;
			// addView below attaches it.
			ImageView image = (ImageView) inflater.inflate(R.layout.home_banner_item, bannerView, false);
			ImageLoader.getInstance().displayImage(flash.pic, image, MMXApp.options);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
					intent.putExtra("url", flash.url);
					intent.putExtra("title", flash.title);
					startActivity(intent);
				}
			});
			bannerView.addView(image);
		}
		teacherAdapter.notifyDataSetChanged();
	}
}
