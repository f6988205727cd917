/*
 * Bundles UI helpers: custom-view toasts, a dialog that opens a URI in another app, dp-to-pixel
 * conversion, measuring a view's wanted size, checking whether a package is installed, and an
 * image-loading listener. The toast helpers showLong and showShort both funnel into the two-string
 * showCenterToast. That method inflates jp_toast and does nothing once the activity is finishing.
 * The listener fades an image in only the first time its URI completes loading. Instance methods
 * are reached through the lazily created getInstance object, while the measuring and dp helpers
 * are static.
 */
package com.daltabex.miaomiao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.daltabex.miaomiao.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MMXUtils {
	private static MMXUtils mJPUtils;
	private String url;
	public final String PAGKE_NAME = "com.xiudang.jiukuaiyou.ui";
	private final String TAG = "JPUtils";
    private int base=60512868;

	public static MMXUtils getInstance() {
		// Lazy creation without locking, so first use belongs on the main thread.
		if (mJPUtils == null) {
			mJPUtils = new MMXUtils();
		}
		return mJPUtils;
	}
	//基本的toast
	public void showCenterToast(View view, Activity activity, int duration) {
		// Skips the toast once the activity is finishing.
		if (!activity.isFinishing()) {
			Toast toast = new Toast(activity.getApplicationContext());
			toast.setView(view);
			toast.setDuration(duration);
			toast.show();
		}
	}

	//默认的toast
	public void showCenterToast(String content01, String content02,
			Activity activity, int duration) {
		if (!activity.isFinishing()) {
			View view = activity.getLayoutInflater().inflate(
					R.layout.jp_toast, null);
			Toast toast = new Toast(activity.getApplicationContext());
			toast.setView(view);

			TextView text01 = (TextView) view
					.findViewById(R.id.jp_toast_text01);
			TextView text02 = (TextView) view
					.findViewById(R.id.jp_toast_text02);
			text01.setText(content01);

			// A null second line sets text02 to GONE, so it takes no space in the toast.
			if (content02 != null) {
				text02.setVisibility(View.VISIBLE);
				text02.setText(content02);
			} else {
				text02.setVisibility(View.GONE);
			}
			toast.setDuration(duration);
			toast.show();
		}
	}

	//跳转到第三方应用
	public void showJumpDialog(final Activity activity, final Uri uri) {
		if (!activity.isFinishing()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Only a confirm button is set. setCanceledOnTouchOutside(false) keeps taps outside
			// from dismissing the dialog.
			builder.setMessage(R.string.jump_message)
					.setPositiveButton(R.string.confirm,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try {
										// The Intent carries only the URI, with no action. Any
										// exception from startActivity, such as no app handling
										// the URI, is caught and turned into a short toast.
										Intent intent = new Intent();
										intent.setData(uri);
										activity.startActivity(intent);
									} catch (Exception localException) {
										showShort("无法打开该应用", activity);
									}
								}
							});
			AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	}

	//显示长时间的吐司
	public void showLong(String message, Activity activity) {
		if (!activity.isFinishing()) {
			showCenterToast(message, null, activity, Toast.LENGTH_LONG);
		}
	}

	public void showShort(int msg, Context mContext) {

		String message = "";
		// A resource id of 0 yields an empty message instead of calling getString(0), which would
		// throw Resources.NotFoundException.
		if (msg != 0) {
			message = mContext.getString(msg);
		}
		showShort(message, mContext);
	}

	public void showShort(String msg, Context mContext) {
		// The cast requires an Activity; any other Context throws ClassCastException.
		showCenterToast(msg, null, (Activity) mContext, Toast.LENGTH_SHORT);
	}

	public static int dip2px(Context context, float dpValue) {

		final float scale = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before truncating rounds positive results to the nearest pixel. At density
		// 1.5, 3dp gives 4.5 + 0.5 = 5.0, so the result is 5.
		return (int) (dpValue * scale + 0.5f);

	}

	//获取控件真实高度
	public static int getViewMeasuredHeight(View view) {
		// Measuring first makes the returned value come from this measure pass rather than the
		// last layout.
		calcViewMeasure(view);
		return view.getMeasuredHeight();
	}

	//获取控件真实宽度
	public static int getViewMeasuredWidth(View view) {
		calcViewMeasure(view);
		return view.getMeasuredWidth();
	}

	/**
	 * Width is unspecified and height is at most Integer.MAX_VALUE >> 2 = 536,870,911. This lets
	 * the view report its full wanted height within the size range a MeasureSpec can encode.
	 */
	public static void calcViewMeasure(View view) {

		int width = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		// 高度不限，尽量展开
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);

		view.measure(width, expandSpec);
	}

	public boolean checkApkExist(Context context, String packageName) {
		// Null or empty names return false without querying the PackageManager.
		if (packageName == null || "".equals(packageName)){
            return false;
        }
		try {
			// The lookup succeeds only for an installed package, and NameNotFoundException maps to
			// false.
			context.getPackageManager()
					.getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	private SimpleImageLoadingListener defaultImageLoadingListener = new SimpleImageLoadingListener() {

		// Grows by one entry per distinct loaded URI and is never trimmed, and contains scans it
		// linearly.
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap gets no animation and is not recorded.
			if (loadedImage != null) {
				// Assumes the target view is an ImageView, and any other view throws
				// ClassCastException.
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 500 ms. Later loads of the same URI appear without
					// fading because the URI is now recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	};

}
