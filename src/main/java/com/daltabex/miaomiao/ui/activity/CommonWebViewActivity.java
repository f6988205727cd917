/*
 * Loads a URL passed in the intent into a WebView with JavaScript and multiple windows enabled,
 * and shows the intent's title in the title bar. The shared loading popup is shown when each page
 * starts and hidden when it finishes.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.view.TitleBar;

public class CommonWebViewActivity extends BaseActivity {
	
	private WebView bodyView;
	private TitleBar titleBar;
	private String url,title;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.webview_layout);	
		initView();
		bodyView = (WebView) findViewById(R.id.webview);
		
		bodyView.getSettings().setJavaScriptEnabled(true);
		bodyView.getSettings().setSupportMultipleWindows(true);
		bodyView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		bodyView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning super's result (false for the default client) lets the WebView load
				// the link itself instead of handing it to another app.
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// This fires for every page load, not only the first, so the popup reappears on
				// each navigation.
				showDialogLoading();
			}
		
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgressDialog();
			}
		});
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		titleBar.showCenterText(title);
		
		// Appends appweb=1 unless the text appweb already appears anywhere in the URL, using &
		// when a query exists. For example, page?a=1 becomes page?a=1&appweb=1, and page becomes
		// page?appweb=1.
		if(!url.contains("appweb"))
			url = url + (url.contains("?") ? "&" : "?") + "appweb=1";
		
		bodyView.loadUrl(url);
		bodyView.setVisibility(View.VISIBLE);
	}
	private void initView() {
		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
		titleBar.setBackBtn(true);
		bodyView = (WebView)findViewById(R.id.webview);
	}
}
