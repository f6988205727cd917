/*
 * Shows the user's course schedule as a web page. The title bar gets a back button and a caption,
 * and the WebView loads a member calendar page whose query string carries the stored sign.
 */
package com.daltabex.miaomiao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;

import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.view.TitleBar;

public class MyCourseActivity extends BaseActivity {
    private FragmentManager fm;
    private TitleBar titleBar;
    private WebView bodyView;
    private String url, title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        initView();

        // initView must run first so that bodyView is assigned before loadUrl.
        bodyView.loadUrl("https://www.course-site.example/wap.php?app=member&act=calendar&sign="+prefs.getSign());
        bodyView.setVisibility(View.VISIBLE);
    }

    private void initView() {

        fm = getSupportFragmentManager();
        titleBar = (TitleBar) fm.findFragmentById(R.id.title);
        titleBar.setBackBtn(true);
        titleBar.showCenterText("我的课表");
        bodyView = (WebView) findViewById(R.id.webview);
    }

}
