/*
 * Shows a web page in a WebView with JavaScript enabled and catches the links tapped in it. A
 * teacher-list link opens TeacherListActivity with the type_ids value cut from the URL, and every
 * other link is dropped. The loading dialog is shown when a page starts and hidden when it
 * finishes. initView looks up the title bar and sets the back button and title, and onCreate then
 * loads the page. The inner client uses mContext to start the list screen.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.view.TitleBar;

public class TestActivity extends BaseActivity {
	private WebView bodyView;
	private Context mContext;
	private FragmentManager fm;
	private TitleBar titleBar;
	private String url;
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);

		mContext = this;

		initView();

		bodyView = (WebView) findViewById(R.id.webview);
		bodyView.setVisibility(View.VISIBLE);

		bodyView.setWebChromeClient(new WebChromeClient());
		bodyView.setWebViewClient(new TestWebViewClient());
		WebSettings webSettings = bodyView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		bodyView.loadUrl("http://www.tutorsite.example/wap.php?app=tester&&appweb=1&act=index");
	}

	private void initView() {
		fm = getSupportFragmentManager();
		titleBar = (TitleBar) fm.findFragmentById(R.id.title);
		titleBar.setBackBtn(true);
		titleBar.showCenterText("测试");

		bodyView = (WebView) findViewById(R.id.webview);
	}

	private class TestWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains("/api.php?app=teacher&act=index")) {
				// Cuts from "type_ids=" onward and then drops its 9 characters, so
				// "...&type_ids=3,5" yields "3,5"; anything after the value in the URL is kept
				// too.
				url = url.substring(url.indexOf("type_ids="));
				url = url.substring(9);
				Intent intent = new Intent(mContext, TeacherListActivity.class);
				intent.putExtra("type_ids", url);
				mContext.startActivity(intent);
			}
			// Returning true in every case means the WebView never opens a tapped link itself.
			return true;
		}

		// 页面开始加载
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			showDialogLoading();
		}

		// 页面结束加载
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideProgressDialog();
		}
	}
}
