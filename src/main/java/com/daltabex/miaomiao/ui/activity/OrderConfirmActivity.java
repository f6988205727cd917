/*
 * Confirms a purchase in two server steps. On open it loads the teacher's detail to show the
 * course name and price, and prefills the address form from MMXApp.user. The confirm button first
 * saves the address. Only when that succeeds does it create the order for the teacher, course and
 * hours passed in the extras. OnMessageResponse tells the three replies apart by URL, and a
 * successful order opens OrderResultActivity with the new order id.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.COURSE;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.model.NewOrderModel;
import com.daltabex.miaomiao.model.SaveAddressModel;
import com.daltabex.miaomiao.model.TeacherDetailModel;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the course bought in the teacher's buy popup, saves the address and then creates the order.
 */
public class OrderConfirmActivity extends BaseActivity implements BusinessResponse {

	/**
	 * All three arrive as strings in the launching intent's extras; hours is also parsed as a
	 * number for the price.
	 */
	private String teacherId, courseId, hours;

	private TextView teacherView, courseView, hoursView, priceView;
	private EditText provinceView, cityView, districtView, buildingView, addressView, mobileView;
	private Button confirmBtn;

	private TeacherDetailModel detailModel;
	private SaveAddressModel addressModel;
	private NewOrderModel orderModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		getTitleBar().showCenterText("确认订单");
		getTitleBar().setBackBtn(true);

		Bundle extras = getIntent().getExtras();
		teacherId = extras.getString("teacher_id");
		courseId = extras.getString("course_id");
		hours = extras.getString("hours");

		teacherView = (TextView) findViewById(R.id.confirm_teacher);
		courseView = (TextView) findViewById(R.id.confirm_course);
		hoursView = (TextView) findViewById(R.id.confirm_hours);
		priceView = (TextView) findViewById(R.id.confirm_price);
		provinceView = (EditText) findViewById(R.id.address_province);
		cityView = (EditText) findViewById(R.id.address_city);
		districtView = (EditText) findViewById(R.id.address_district);
		buildingView = (EditText) findViewById(R.id.address_building);
		addressView = (EditText) findViewById(R.id.address_detail);
		mobileView = (EditText) findViewById(R.id.address_mobile);
		hoursView.setText(hours + "小时");

		if (MMXApp.user != null) {
			provinceView.setText(MMXApp.user.province);
			cityView.setText(MMXApp.user.city);
			districtView.setText(MMXApp.user.district);
			buildingView.setText(MMXApp.user.building);
			addressView.setText(MMXApp.user.address);
			mobileView.setText(MMXApp.user.mobile);
		}

		confirmBtn = (Button) findViewById(R.id.confirm_order_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAddress();
			}
		});

		detailModel = new TeacherDetailModel(this);
		detailModel.addResponseListener(this);
		addressModel = new SaveAddressModel(this);
		addressModel.addResponseListener(this);
		orderModel = new NewOrderModel(this);
		orderModel.addResponseListener(this);

		// Only the detail is requested on open; the address and order requests wait for the
		// button.
		detailModel.getTeacherDetail(prefs.getSign(), teacherId);
	}

	private void saveAddress() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("province", provinceView.getText().toString());
		params.put("city", cityView.getText().toString());
		params.put("district", districtView.getText().toString());
		params.put("building", buildingView.getText().toString());
		params.put("address", addressView.getText().toString());
		params.put("mobile", mobileView.getText().toString());
		// The dialog stays up across both requests. It is hidden on every outcome except a
		// successful save, which goes straight on to createOrder.
		showDialogLoading();
		addressModel.saveAddress(prefs.getSign(), params);
	}

	private void createOrder() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("teacher_id", teacherId);
		params.put("course_id", courseId);
		params.put("hours", hours);
		orderModel.create(prefs.getSign(), params);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// The detail reply returns early so its status never reaches the order handling below; a
		// failed detail leaves the course and price blank.
		if (url.contains("/api.php?app=teacher&act=detail")) {
			if (detailModel.mStatus.error != 0) {
				return;
			}
			teacherView.setText(detailModel.data.real_name);
			for (COURSE course : detailModel.data.courses) {
				// Every course with a matching id writes the views, so with duplicates the last
				// one wins; with no match the course and price stay empty.
				if (course.courseId.equals(courseId)) {
					courseView.setText(course.className + course.name);
					// The buy popup charges a one-hour trial at 9 yuan.
					double total = "1".equals(hours) ? 9 : Double.valueOf(hours) * course.price;
					// For other hours the total is hours times course.price: "10" at 80 gives
					// 800.0, formatted with two decimals as "￥800.00".
					priceView.setText("￥" + new DecimalFormat("0.00").format(total));
				}
			}
			return;
		}
		// Any reply that is neither the detail nor a save_address reply is treated as the order
		// reply and read from orderModel.
		STATUS result = url.contains("act=save_address") ? addressModel.mStatus : orderModel.mStatus;
		// This error and msg_type pair drops the purchase and opens UserLoginActivity instead of
		// showing the message.
		if (result.error == 1 && result.msg_type == -100) {
			hideProgressDialog();
			startActivity(new Intent(this, UserLoginActivity.class));
			finish();
		} else if (result.error != 0) {
			hideProgressDialog();
			MMXUtils.getInstance().showShort(result.msg, mContext);
		} else if (url.contains("act=save_address")) {
			// The next order's form starts from the saved address.
			if (MMXApp.user != null) {
				MMXApp.user.province = provinceView.getText().toString();
				MMXApp.user.city = cityView.getText().toString();
				MMXApp.user.district = districtView.getText().toString();
				MMXApp.user.building = buildingView.getText().toString();
				MMXApp.user.address = addressView.getText().toString();
				MMXApp.user.mobile = mobileView.getText().toString();
			}
			// Order creation starts only here, after the address was accepted.
			createOrder();
		} else {
			hideProgressDialog();
			Intent intent = new Intent(mContext, OrderResultActivity.class);
			// The order id from orderModel travels as the "order_id" extra; this screen is
			// finished so Back does not return to it.
			intent.putExtra("order_id", orderModel.order.id);
			startActivity(intent);
			finish();
		}
	}
}
