/*
 * Shows a teacher's profile page in a web view and runs a course-purchase popup, where the user
 * picks a subject and a number of hours, sees a price, and is handed off to order confirmation.
 * initView requests the teacher detail through TeacherDetailModel, and that response fills the
 * static COURSES and COURSES_PRICES arrays. Tapping buy requests prices through PriceModel and
 * inflates the popup; the price response fills HOURS and HOURS_LABELS and wires the hours picker
 * inside that popup. Picker confirmations update the selected course, hours and unit price, and
 * caculate redraws the total. The buy flow needs the detail response before the tap, and the price
 * response needs the popup to have been inflated.
 */
package com.daltabex.miaomiao.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.wheelview.WheelPopWindow;
import com.zentezo.library.widget.ChooserDisplayPicker;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.PriceModel;
import com.daltabex.miaomiao.model.TeacherDetailModel;
import com.daltabex.miaomiao.utils.MMXUtils;
import com.daltabex.miaomiao.view.TitleBar;
import com.daltabex.miaomiao.view.VideoEnabledWebView;
import com.daltabex.miaomiao.view.WheelView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailActivity extends BaseActivity implements
        View.OnClickListener, BusinessResponse , TitleBar.TitleItemClickLinstener {

    private TeacherDetailModel model;
    private String teacherId;

    private PopupWindow popupWindow;
    private View popupWindowView;
    private Button buyCourseBtn, confirmBuy;
    private ChooserDisplayPicker classView, hoursView;
    private TextView priceView;
    /**
     * Static, so these arrays outlive any one activity instance and are shared by all instances.
     * They are rebuilt from each detail and prices response and indexed in step with
     * model.data.courses and priceModel.prices.
     */
    private static String [] COURSES , HOURS , HOURS_LABELS ;
    /**
     * Hourly unit price for each course, at the same index as its label in COURSES.
     */
    private static Double [] COURSES_PRICES ;
    private PriceModel priceModel;
    private RelativeLayout backgroudView;
    private FragmentManager fm;
    private TitleBar titleBar;
    private String title;
    private String url;
    /**
     * selectedHours holds the string taken from HOURS and is parsed to a number only when a total
     * is computed.
     */
    private String selectedClassId, selectedHours;
    private double selectedClassPrice;
    private LinearLayout buttonLL;
    /**
     * Index of the chosen course in COURSES_PRICES, so caculate can restore the unit price after
     * the one-hour option has overwritten it.
     */
    private int currentSelectedPriceIndex = 0;
    private VideoEnabledWebView bodyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        initView();

        bodyView = (VideoEnabledWebView) findViewById(R.id.webview);
        bodyView.getSettings().setJavaScriptEnabled(true);
        bodyView.getSettings().setSupportMultipleWindows(true);
        bodyView.getSettings().setDefaultTextEncodingName("UTF-8");
        bodyView.getSettings().setPluginState(WebSettings.PluginState.ON);

        bodyView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = true;
                // Video links carry the file address after "&video=" and are opened in an external player
                if (url.contains(".mp4")) {
                    String videoUrl = url.substring(url.indexOf("&video=") + 7,
                            url.indexOf(".mp4") + 4);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    startActivity(intent);
                    handled = true;
                } else if (url.contains(".m4v")) {
                    String videoUrl = url.substring(url.indexOf("&video=") + 7,
                            url.indexOf(".m4v") + 4);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    startActivity(intent);
                    handled = true;
                } else if ("tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    System.out.println("url = " + url);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Any other link falls back to the default WebViewClient answer, which lets
                    // the web view load it in place.
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog appears at every page start and is hidden in onPageFinished,
                // so each redirect or in-page navigation shows and hides it again.
                showDialogLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
        // Reads the same "teacher_id" extra that initView already stored in teacherId and appends
        // it to the detail page address.
        String teacher_id = getIntent().getStringExtra("teacher_id");
        bodyView.loadUrl("http://www.tutor-app.example/wap.php?app=teacher&appweb=1&act=detail&id="
                + teacher_id);
        bodyView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the teacher id and sets up the title bar, whose phone icon click arrives in
     * disposeTitleBarBtn. It then shows the buy button and starts the detail request, whose answer
     * OnMessageResponse turns into the course arrays. It must run after setContentView because it
     * looks up views and the title fragment.
     */
    private void initView() {
        teacherId = getIntent().getExtras().getString("teacher_id");
        fm = this.getSupportFragmentManager();
        titleBar = (TitleBar) fm.findFragmentById(R.id.title);
        titleBar.setBackBtn(true);
        titleBar.showCenterText("老师详情");
        titleBar.setRightIcon(R.drawable.telephone_icon);
        titleBar.setListener(this);

        buttonLL = (LinearLayout) findViewById(R.id.button_ll);
        buttonLL.setVisibility(View.VISIBLE);
        buyCourseBtn = (Button) findViewById(R.id.buy_course_btn);
        buyCourseBtn.setOnClickListener(this);

        model = new TeacherDetailModel(this);
        model.addResponseListener(this);
        model.getTeacherDetail(prefs.getSign(), teacherId);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.backgroud_ll:
                // Tapping the dimmed background of the popup closes it.
                popupWindow.dismiss();
                break;

            case R.id.buy_course_btn:
                // Buying needs a stored sign; without one the user is sent to login and no popup
                // opens.
                if (TextUtils.isEmpty(prefs.getSign())) {
                    Intent intent = new Intent(TeacherDetailActivity.this.mContext, UserLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The courses come from the detail response; if it has not arrived, or the teacher
                // has no courses, the code below would have nothing to index.
                if (model.data == null || model.data.courses.isEmpty()) {
                    MMXUtils.getInstance().showShort("课程信息暂不可用", this);
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("teacher_id", teacherId);
                // The price request starts here, but its response handler reads popupWindowView,
                // which is only assigned a few lines further down.
                priceModel = new PriceModel(this);
                priceModel.addResponseListener(this);
                priceModel.fetchPrice(prefs.getSign(), params);

                popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.detail_popupwindow, null);
                popupWindow = new PopupWindow(popupWindowView, LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT, true);
                // A background drawable together with focusable=true lets outside touches and the
                // back key dismiss the popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.popupAnimation);

                backgroudView = (RelativeLayout) popupWindowView
                        .findViewById(R.id.backgroud_ll);
                backgroudView.setOnClickListener(this);
                priceView = (TextView) popupWindowView
                        .findViewById(R.id.price_view);
                classView = (ChooserDisplayPicker) popupWindowView
                        .findViewById(R.id.class_view);
                classView.setData(COURSES);
                classView.setDialogTitle("科目");
                classView.setPopGravity(Gravity.BOTTOM);
                classView
                        .setConfirmListener(new WheelPopWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(int index,
                                                  String value) {
                                // The picker index maps directly into model.data.courses and
                                // COURSES_PRICES because both were filled in the same order.
                                selectedClassId = model.data.courses.get(index).courseId;
                                selectedClassPrice =
                                        COURSES_PRICES[index];
                                currentSelectedPriceIndex = index;
                                caculate();
                            }
                        });

                // Defaults to two hours of the first course. For example, a unit price of 80.0
                // gives 2 × 80.0 = 160.0, shown as "￥160.00".
                selectedHours = "2";
                selectedClassId = model.data.courses.get(0).courseId;
                selectedClassPrice = COURSES_PRICES[0];
                double total =
                        Float.valueOf(selectedHours) * selectedClassPrice;
                DecimalFormat df = new DecimalFormat("0.00");
                priceView.setText("￥" + df.format(total));

                confirmBuy =
                        (Button) popupWindowView.findViewById(R.id.confirm_buy);
                confirmBuy.setOnClickListener(this);

                // Shows the popup centred in the window, shifted by 100 pixels on each axis.
                popupWindow.showAtLocation(buyCourseBtn, Gravity.CENTER, 100,
                        100);
                break;

            case R.id.confirm_buy:
                // Only the teacher, course and hours are passed on; the total shown in the popup
                // is not part of the hand-off.
                Intent intent = new Intent(TeacherDetailActivity.this,
                        OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("teacher_id", model.data.teacher_id);
                bundle.putString("course_id", selectedClassId);
                bundle.putString("hours", selectedHours);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.hours_view:
                // Opens the generic wheel dialog listing HOURS_LABELS.
                popWheelView(HOURS_LABELS, "课时");
                break;
        }
    }

    /**
     * Builds a WheelView dialog for subjects or for hours, chosen by whether the title equals
     * "科目". Each wheel movement updates the picker text and the selection fields immediately, and
     * the positive button only closes the dialog. caculate is not called here, so the price text
     * stays as it was.
     */
    private void popWheelView(String[] data, final String title) {
        View outerView = LayoutInflater.from(this).inflate(
                R.layout.wheel_view, null);
        WheelView wv =
                (WheelView) outerView.findViewById(R.id.wheel_view);
        wv.setOffset(1);
        wv.setItems(Arrays.asList(data));
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (title.equals("科目")) {
                    classView.setText(item);
                    // An index beyond the price table falls back to the last course's id, price
                    // and index.
                    if (selectedIndex >= COURSES_PRICES.length) {
                        selectedClassId =
                                model.data.courses.get(COURSES_PRICES.length - 1).courseId;
                        selectedClassPrice =
                                COURSES_PRICES[COURSES_PRICES.length - 1];
                        currentSelectedPriceIndex = COURSES_PRICES.length - 1;
                    }
                } else {
                    hoursView.setText(item);
                    // Maps the wheel index to an hours string. An index out of range takes the
                    // last entry and also resets the unit price to the last course's price.
                    if (selectedIndex < HOURS.length) {
                        selectedHours = HOURS[selectedIndex];
                    } else {
                        selectedHours = HOURS[HOURS.length - 1];
                        selectedClassPrice =
                                COURSES_PRICES[COURSES_PRICES.length - 1];
                    }
                }
            }
        });
        new AlertDialog.Builder(this).setTitle(title).setView(outerView)
                .setPositiveButton("确定", null).show();
    }

    /**
     * An hours value of "1" is the fixed nine-yuan lesson: the text becomes "￥9.0" and the unit
     * price is forced to 9 whatever the course. Otherwise the total is hours × price with two
     * decimals; for example, "3" hours at 45.5 gives 136.5, shown as "￥136.50".
     */
    private void caculate() {
        if (selectedHours.equals("1")) {
            priceView.setText("￥9.0");
            selectedClassPrice = 9;
        } else {
            // The unit price is restored from the course index because the one-hour branch may
            // have overwritten it with 9.
            selectedClassPrice = COURSES_PRICES[currentSelectedPriceIndex];
            double total = Float.valueOf(selectedHours) * selectedClassPrice;
            DecimalFormat df = new DecimalFormat("0.00");
            priceView.setText("￥" + df.format(total));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        // Responses are told apart by a substring of the request URL. Detail data is ignored while
        // model.data is null.
        if (url.contains("/api.php?app=teacher&act=detail") && model.data != null) {
            // The arrays are reallocated only when the course count changes; otherwise their
            // entries are overwritten in place.
            if (COURSES == null || COURSES.length != model.data.courses.size()) {
                COURSES = new String [model.data.courses.size()];
            }
            if (COURSES_PRICES == null || COURSES_PRICES.length != model.data.courses.size()) {
                COURSES_PRICES = new Double[model.data.courses.size()];
            }
            for (int i = 0; i < model.data.courses.size(); i++) {
                // The label is the class name followed directly by the course name, with no
                // separator.
                COURSES[i] = model.data.courses.get(i).className + model.data.courses.get(i).name;
                COURSES_PRICES[i] = new Double(model.data.courses.get(i).price);
            }
        } else if (url.contains("/api.php?app=order&act=prices")) {
            // The price arrays are always reallocated. An hours value of 1 gets the nine-yuan
            // label; every other value reads as buying that many hours.
            HOURS = new String[priceModel.prices.size()];
            HOURS_LABELS = new String[priceModel.prices.size()];
            for (int i = 0; i < priceModel.prices.size(); i++) {
                HOURS[i] = "" + priceModel.prices.get(i).hours;
                if (priceModel.prices.get(i).hours == 1) {
                    HOURS_LABELS[i] = "九元上课";
                } else {
                    HOURS_LABELS[i] = "购买" + HOURS[i] + "个小时课程";
                }

            }
            // The hours picker lives inside the popup, so this branch depends on popupWindowView
            // having been inflated by a buy tap.
            hoursView = (ChooserDisplayPicker) popupWindowView
                    .findViewById(R.id.hours_view);
            hoursView.setData(HOURS_LABELS);
            hoursView.setDialogTitle("课时");
            hoursView.setPopGravity(Gravity.BOTTOM);
            hoursView
                    .setConfirmListener(new WheelPopWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(int index, String value) {
                            // Uses the same clamping as popWheelView, then caculate refreshes the
                            // total for the new hours.
                            if (index < HOURS.length) {
                                selectedHours = HOURS[index];
                            } else {
                                selectedHours = HOURS[HOURS.length - 1];
                                selectedClassPrice =
                                        COURSES_PRICES[COURSES_PRICES.length - 1];
                            }
                            caculate();
                        }
                    });
        }
    }

    @Override
    public void disposeTitleBarBtn(int viewId) {
        switch (viewId) {
            case R.id.st_title_right_leftIcon:
                // ACTION_CALL places the call straight away instead of opening the dialer, and it
                // needs the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:4000000000"));
                startActivity(callIntent);
                break;
        }
    }

}
