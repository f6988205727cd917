/*
 * Shows a paged, sortable and filterable list of teachers. onCreate reads the intent extras
 * through initParams and sends a first query; after that, refresh (offset back to 0) and
 * onLastItemVisible (offset moved on by pageSize) build the full parameter map from the filter and
 * sort fields and pass it to TeacherListModel. Replies come back through OnMessageResponse, which
 * appends model.teachers to the one teachers list the adapter wraps, so every fresh query must
 * clear that list first. The filter popup and the wheel dialogs only write fields, and the next
 * request reads them; the subject wheel opens only once CourseModel's reply arrives.
 */
package com.daltabex.miaomiao.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.TeacherListAdapter;
import com.daltabex.miaomiao.bean.TEACHER_DETAIL;
import com.daltabex.miaomiao.model.CourseModel;
import com.daltabex.miaomiao.model.TeacherListModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.MyListView;
import com.daltabex.miaomiao.view.SortButton;
import com.daltabex.miaomiao.view.TitleBar;
import com.daltabex.miaomiao.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListActivity extends BaseActivity implements BusinessResponse, PullToRefreshBase.OnRefreshListener,
		PullToRefreshBase.OnLastItemVisibleListener {
	private FragmentManager fm;
	private TitleBar titleBar;

	MyListView listView;
	TeacherListAdapter adapter;

	private LinearLayout emptyLayout;

	private LinearLayout sortGroup;
	private SortButton courseSortBtn;
	private SortButton commentSortBtn;
	private LinearLayout filterView;

	private View popupWindowView;
	private PopupWindow popupWindow;

	private ImageView testBtn;
	private ImageView filterCloseBtn;
	private EditText minPriceView;
	private EditText maxPriceView;
	private TextView gradeView;
	private TextView courseView;
	private RadioButton maleRadioBtn;
	private RadioButton femaleRadioBtn;
	private TextView teachingIntervalView;
	private TextView classTimeView;
	private Button confirmBtn;

	// create data
	private TeacherListModel model;
	/**
	 * Shared with the adapter and only ever appended to by OnMessageResponse, so sort, filter and
	 * pull-to-refresh clear it before refresh, or the new results would be added after the old
	 * ones.
	 */
	private ArrayList<TEACHER_DETAIL> teachers;

	/**
	 * The filter fields from here down are sent as request parameters by refresh and
	 * onLastItemVisible; the filter popup and the wheel dialogs set them.
	 */
	private String keyword = "";
	private String sex = "";
	private String minPrice = "";
	private String maxPrice = "";
	private String levelId = "";
	private String weekId = "";
	private String courseName = "";
	private String districtId = "";
	/**
	 * Left null when the intent has no "type_ids" extra; onCreate then leaves it out, but refresh
	 * and onLastItemVisible put it in the map anyway.
	 */
	private String typeIds;
	/**
	 * Set to 8 in initParams; it is also the step by which offset moves for each further page.
	 */
	private int pageSize;
	private String sign;
	/**
	 * Index of the first row requested: 0 for the first page, then 8, 16 and so on as
	 * onLastItemVisible adds pageSize.
	 */
	private int offset = 0;
	/**
	 * order holds the column ("t.hours" or "t.star") and orderby the direction ("ASC" or "DESC");
	 * both stay empty until a sort button is tapped.
	 */
	private String order = "";
	private String orderby = "";
	/**
	 * Parallel arrays: the label at index i maps to the id at the same index, so picking the third
	 * grade sets levelId to "3".
	 */
	private String[] grade = new String[] { "小学", "初中", "高中" };
	private String[] gradeId = new String[] { "1", "2", "3" };
	private String[] WEEK = new String[] { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	private String[] WEEK_ID = new String[] { "1", "2", "3", "4", "5", "6", "7" };
	private CourseModel courseModel;
	/**
	 * Rebuilt from model.districts each time the range picker opens, kept parallel so a picked
	 * index yields both a name and a districtId.
	 */
	private String[] DISTRICTS;
	private String[] DISTRICTS_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_list_layout);

		// Hidden again in OnMessageResponse once the first reply arrives.
		showDialogLoading();
		initView();
		// Must run before the parameter map below is built, because it fills levelId, keyword,
		// courseName and typeIds from the intent.
		initParams();

		fm = getSupportFragmentManager();
		titleBar = (TitleBar) fm.findFragmentById(R.id.title);
		titleBar.setBackBtn(true);

		// create data
		model = new TeacherListModel(TeacherListActivity.this);
		teachers = new ArrayList<TEACHER_DETAIL>();

		Map<String, Object> params = new HashMap<String, Object>();

		// keyword and courseName were already defaulted to "" by initParams, so only level_id and
		// type_ids can be left out here; this first request carries no offset, pagesize or sort
		// parameters.
		if (levelId != null) {
			params.put("level_id", levelId);
		}

		if (keyword != null) {
			params.put("keyword", keyword);
		}

		if (courseName != null) {
			params.put("course_name", courseName);
		}
		if (typeIds != null)
			params.put("type_ids", typeIds);
		model.fetchTeacherListData(params);

		model.addResponseListener(this);
	}

	private void initView() {
		testBtn = (ImageView) findViewById(R.id.list_test_btn);
		testBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TestActivity.class);
				mContext.startActivity(intent);
			}
		});
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
		listView = (MyListView) findViewById(R.id.teacher_listview);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);

		sortGroup = (LinearLayout) findViewById(R.id.list_toolbar);

		courseSortBtn = (SortButton) sortGroup.findViewById(R.id.course_sort_btn);
		courseSortBtn.setLeftIconImage(R.drawable.sort_by_course_icon);
		courseSortBtn.setTitle("按课量排序");
		courseSortBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the button between UP and DOWN, sorting by course hours DESC
				// after UP and ASC otherwise, then reloads from offset 0; both sort buttons write
				// the same order and orderby fields, so the last button tapped decides the sort.
				if (courseSortBtn.getStatus() == SortButton.UP) {
					courseSortBtn.setStatus(SortButton.DOWN);
					orderby = "DESC";
					order = "t.hours";
					teachers.clear();
					refresh();
				} else {
					courseSortBtn.setStatus(SortButton.UP);
					orderby = "ASC";
					order = "t.hours";
					teachers.clear();
					refresh();
				}
			}
		});

		commentSortBtn = (SortButton) sortGroup.findViewById(R.id.comment_sort_btn);
		commentSortBtn.setLeftIconImage(R.drawable.sort_by_comment_icon);
		commentSortBtn.setTitle("按好评排序");
		commentSortBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commentSortBtn.getStatus() == SortButton.UP) {
					commentSortBtn.setStatus(SortButton.DOWN);
					orderby = "DESC";
					order = "t.star";
					teachers.clear();
					refresh();
				} else {
					commentSortBtn.setStatus(SortButton.UP);
					orderby = "ASC";
					order = "t.star";
					teachers.clear();
					refresh();
				}
			}
		});

		filterView = (LinearLayout) sortGroup.findViewById(R.id.filter_ll);
		filterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popFilter();
			}
		});
	}

	/**
	 * Inflates a new popup on every open, so initPopView rebinds all the filter views and restores
	 * grade, course and sex from the saved fields.
	 */
	private void popFilter() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupWindowView = inflater.inflate(R.layout.filter_pop_window, null);

		// A tap on the dimmed backdrop closes the popup without applying anything.
		LinearLayout bgView = (LinearLayout) popupWindowView.findViewById(R.id.back_ground_layout);
		bgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(popupWindowView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.zoomAnimation);

		initPopView(popupWindowView);

		popupWindow.showAtLocation(listView, Gravity.CENTER, 100, 100);
	}

	private void initPopView(View popupWindowView) {
		filterCloseBtn = (ImageView) popupWindowView.findViewById(R.id.filter_close);
		filterCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		minPriceView = (EditText) popupWindowView.findViewById(R.id.min_price_view);
		maxPriceView = (EditText) popupWindowView.findViewById(R.id.max_price_view);

		gradeView = (TextView) popupWindowView.findViewById(R.id.grade_view);
		// Turns the saved levelId back into its label; a null or unknown id leaves the layout's
		// default text.
		if ("1".equals(levelId))
			gradeView.setText("小学");
		else if ("2".equals(levelId))
			gradeView.setText("初中");
		else if ("3".equals(levelId))
			gradeView.setText("高中");

		gradeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWheelView(grade, "年级");
			}
		});

		courseView = (TextView) popupWindowView.findViewById(R.id.course_view);
		courseView.setText(courseName);
		courseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing a subject takes two steps: this fetches the course list for the current
				// levelId, and OnMessageResponse then opens the subject wheel with
				// courseModel.courses.
				courseModel = new CourseModel(mContext);
				courseModel.addResponseListener(TeacherListActivity.this);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("level_id", levelId);
				courseModel.fetchData(prefs.getSign(), params);
			}
		});

		maleRadioBtn = (RadioButton) popupWindowView.findViewById(R.id.male_view);
		femaleRadioBtn = (RadioButton) popupWindowView.findViewById(R.id.female_view);

		// sex starts as "", so on the first open neither radio button is checked.
		if (sex.equals("男")) {
			maleRadioBtn.setChecked(true);
		} else if (sex.equals("女")) {
			femaleRadioBtn.setChecked(true);
		}

		teachingIntervalView = (TextView) popupWindowView.findViewById(R.id.teaching_interval);

		teachingIntervalView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the names and ids of model.districts into the parallel arrays; with no
				// districts the wheel opens empty.
				DISTRICTS = new String[model.districts.size()];
				DISTRICTS_ID = new String[model.districts.size()];
				for (int i = 0; i < model.districts.size(); i++) {
					DISTRICTS[i] = model.districts.get(i).name;
					DISTRICTS_ID[i] = model.districts.get(i).districtId;
				}
				popWheelView(DISTRICTS, "授课范围");
			}
		});

		classTimeView = (TextView) popupWindowView.findViewById(R.id.class_time_view);
		classTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWheelView(WEEK, "上课时间");
			}
		});
		confirmBtn = (Button) popupWindowView.findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prices are checked only when both boxes are filled; for example min 200 and max
				// 100 shows the toast and returns, so the popup stays open and no query is sent.
				minPrice = minPriceView.getText().toString();
				maxPrice = maxPriceView.getText().toString();

				if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
					int minPrice_int = Integer.valueOf(minPrice).intValue();
					int maxPrice_int = Integer.valueOf(maxPrice).intValue();
					if (minPrice_int > maxPrice_int || minPrice_int < 0) {
						MMXUtils.getInstance().showShort("价格区间填写有误", mContext);
						return;
					}
				}
				// If neither radio button is checked, sex keeps its earlier value.
				if (maleRadioBtn.isChecked()) {
					sex = "男";
				} else if (femaleRadioBtn.isChecked()) {
					sex = "女";
				}
				// Starts again from the first page, with the old rows cleared so the reply
				// replaces them.
				offset = 0;
				teachers.clear();
				refresh();
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 弹出选择框
	 * 
	 * @param data
	 * @param title
	 */
	private void popWheelView(String[] data, final String title) {
		// The title decides which fields a pick updates, e.g. index 2 under the grade title sets
		// levelId to "3"; the pick is applied in onSelected, and the dialog's button has no
		// listener and only closes it.
		View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view);
		wv.setOffset(0);
		wv.setItems(Arrays.asList(data));
		wv.setSeletion(3);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (title.equals("年级")) {
					// Indexes beyond the array are ignored, leaving the field and label unchanged.
					if (selectedIndex < grade.length) {
						levelId = gradeId[selectedIndex];
						gradeView.setText(grade[selectedIndex]);
					}
				} else if (title.equals("科目")) {
					if (selectedIndex < courseModel.courses.length) {
						courseView.setText(courseModel.courses[selectedIndex]);
						courseName = courseModel.courses[selectedIndex];
					}
				} else if (title.equals("授课范围")) {
					if (selectedIndex < DISTRICTS.length) {
						teachingIntervalView.setText(DISTRICTS[selectedIndex]);
						districtId = DISTRICTS_ID[selectedIndex];
					}
				} else if (title.equals("上课时间")) {
					if (selectedIndex < WEEK.length) {
						weekId = WEEK_ID[selectedIndex];
						classTimeView.setText(WEEK[selectedIndex]);
					}
				}
			}
		});
		new AlertDialog.Builder(this).setTitle(title).setView(outerView).setPositiveButton("确定", null).show();
	}

	/**
	 * Reads the intent extras: keyword and courseName fall back to "", while levelId and typeIds
	 * stay null when missing; sign comes from prefs.
	 */
	private void initParams() {
		Intent intent = getIntent();
		levelId = intent.getStringExtra("level_id");
		sign = prefs.getSign();
		keyword = intent.getStringExtra("keyword");
		if (keyword == null) {
			keyword = "";
		}

		courseName = intent.getStringExtra("course_name");
		if (courseName == null) {
			courseName = "";
		}
		pageSize = 8;
		typeIds = intent.getStringExtra("type_ids");

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Both TeacherListModel and CourseModel report to this one listener, so the request URL
		// decides which reply this is.
		if (url.contains("/api.php?app=teacher&act=index")) {
			// Adds the new page to the rows already shown; for a fresh query the list was cleared
			// beforehand, so this fills it from scratch.
			teachers.addAll(model.teachers);
			if (teachers.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			// The adapter is made once around the same list; later replies only notify it of
			// changes.
			if (adapter == null) {
				adapter = new TeacherListAdapter(this, teachers);
				listView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();

			titleBar.showCenterText(model.title);
		} else if (url.contains("/api.php?app=other&act=getcourse&type=json")) {
			// Reply to the subject fetch started from the course field: opens the subject wheel.
			popWheelView(courseModel.courses, "科目");
		}
		// Runs for both kinds of reply, ending the pull-to-refresh indicator and hiding the
		// loading dialog.
		listView.onRefreshComplete();
		hideProgressDialog();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		teachers.clear();
		refresh();
	}

	/**
	 * Builds the full query from the current filter and sort fields at offset 0; callers clear
	 * teachers first.
	 */
	private void refresh() {
		offset = 0;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sign", this.sign);
		params.put("keyword", this.keyword);
		params.put("sex", this.sex);
		params.put("min_price", this.minPrice);
		params.put("max_price", this.maxPrice);
		params.put("level_id", this.levelId);
		params.put("course_name", this.courseName);
		params.put("district_id", this.districtId);
		params.put("offset", this.offset);
		params.put("pagesize", this.pageSize);
		params.put("order", this.order);
		params.put("orderby", this.orderby);
		params.put("level_id", this.levelId);
		params.put("week", this.weekId);
		params.put("type_ids", this.typeIds);
		model.fetchTeacherListData(params);
	}

	@Override
	public void onLastItemVisible() {
		// Moves to the next page (0 to 8, 8 to 16) with the same filters; OnMessageResponse
		// appends these rows after the ones already shown.
		offset += pageSize;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sign", this.sign);
		params.put("keyword", this.keyword);
		params.put("sex", this.sex);
		params.put("min_price", this.minPrice);
		params.put("max_price", this.maxPrice);
		params.put("level_id", this.levelId);
		params.put("course_name", this.courseName);
		params.put("district_id", this.districtId);
		params.put("offset", this.offset);
		params.put("pagesize", this.pageSize);
		params.put("order", this.order);
		params.put("orderby", this.orderby);
		params.put("level_id", this.levelId);
		params.put("week", this.weekId);
		params.put("type_ids", this.typeIds);
		model.fetchTeacherListData(params);
	}

}
