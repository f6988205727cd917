/*
 * Common base for the app's activities. onCreate makes the activity its own context, sets up the
 * shared image loader and the preferences, and registers one receiver for three broadcast actions;
 * onDestroy unregisters it. The receiver finishes the activity on the exit action and otherwise
 * calls login and logout hooks that subclasses may override. Subclasses also get a lazily found
 * title bar, a shared loading popup with show and hide calls, and a TextWatcher that forwards
 * every text change to onChildTextChanged.
 */
package com.daltabex.miaomiao.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.utils.DialogUtil;
import com.daltabex.miaomiao.utils.MMPrefs;
import com.daltabex.miaomiao.view.TitleBar;

@SuppressLint("Registered")
public class BaseActivity extends UmengFragmentActivity {
	
	/**
	 * A broadcast with this action finishes every live instance, because each one registers
	 * finishReceiver in onCreate.
	 */
	public static final String ACTION_EXIT = "com.daltabex.miaomiao.ui.intent.EXIT";
	public static final String ACTION_LOGIN = "com.daltabex.miaomiao.ui.intent.LOGIN";
	/**
	 * Set to the runtime subclass's simple name in onCreate, so it is null before that.
	 */
	public String TAG ;

    /**
     * 当前Activity
     **/
    protected Activity mCurrentActivity;
    /**
     * 当前Context，即Activity本身
     **/
    protected Context mContext;
    protected RelativeLayout mTipsView;
    
    protected MMPrefs prefs;
	/**设置adapter的情况下，是否加载底部的loadingFooter*/
	public boolean autoFooterLoad = true;
    
    private String className;

    /**Receiver here**/
    protected BroadcastReceiver finishReceiver = new BroadcastReceiver(){  
        @Override  
        public void onReceive(Context context, Intent intent) {
        	
        	// Only the three actions registered in onCreate reach this receiver, and any other
        	// action falls through with no effect.
        	String action = intent.getAction();
        	if(ACTION_EXIT.equals(action)){
        		finish();
        	}else if(ACTION_LOGIN.equals(action)){
        		updateUIAfterLoginSuccess();
        	}else if("com.daltabex.miaomiao.ui.intent.LOGOUT".equals(action)){
        		updateUIAfterLogoutSuccess();
        	}
        }  
    };  
    
    private TitleBar titleBar;
    
    /**
     * The fragment with id title is looked up once and cached. The lookup needs a content view
     * that holds that fragment, and a null result is not cached, so it is retried on the next
     * call.
     */
    public  TitleBar getTitleBar(){
    	if(titleBar == null)
    		titleBar = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title);
    	return titleBar;
    }
    
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
    /**
     * Empty hook called by EditInputTextListener on every text change. Subclasses override it to
     * re-read and validate their fields.
     */
    protected void onChildTextChanged(CharSequence s, int start, int before,int count) {
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // Runs for every activity created, each time on the same image loader singleton, with a
        // default configuration built from this activity.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        mCurrentActivity = this;
        TAG = this.getClass().getSimpleName();
        prefs = MMPrefs.getInstance(this);
        
        // The same receiver is registered three times with one action each. The single
        // unregisterReceiver call in onDestroy removes all three filters.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_EXIT));
        registerReceiver(finishReceiver, new IntentFilter(ACTION_LOGIN));
        registerReceiver(finishReceiver, new IntentFilter("com.daltabex.miaomiao.ui.intent.LOGOUT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

	protected void updateUIAfterLoginSuccess() {
		
	}
	/**
	 * The default reaction to logout calls prefs.logout(), so an override that does not call super
	 * skips it.
	 */
	protected void updateUIAfterLogoutSuccess() {
		prefs.logout();
	}

	/**
	 * The popup is built once per activity. Its dismiss listener routes back through
	 * hideProgressDialog.
	 */
	public void initDialogLoading(){
        if(mDialogProgressPopWindow == null){
        	PopupWindow.OnDismissListener l = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                	hideProgressDialog();
                }
            };
            mDialogProgressPopWindow = DialogUtil.initProgressDialog(this, l) ;
        }
    }

    /**
     * Makes sure the popup exists before showing it, so callers never need to call
     * initDialogLoading first. The no-argument overload passes an empty string.
     */
    public void showDialogLoading(String showTxt) {
    	initDialogLoading();
    	DialogUtil.showProgressDialog(this,mDialogProgressPopWindow, showTxt) ;
    }
    public void showDialogLoading() {
    	showDialogLoading("");
    }
    /**
     * Does nothing if the popup was never created, so network callbacks can call it
     * unconditionally.
     */
    public void hideProgressDialog(){
		if(mDialogProgressPopWindow != null)
			DialogUtil.hideDialog(mDialogProgressPopWindow);
    }
    
	private int guideResourceId = 0;

//---- Imageloader 配置 ----
    
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected boolean pauseOnFling = true;
	protected boolean pauseOnScroll = true; 

	//~~dialog progress~~
    
    private DialogUtil.LoadingPopupWindow mDialogProgressPopWindow = null;
	/* 监听输入框的文字变化，变化时回调 onChildTextChanged
	 */
    public class  EditInputTextListener implements TextWatcher
	  {
	    public EditInputTextListener()
	    {
	
	    }

	    public void afterTextChanged(Editable s)
	    {}

	    public void beforeTextChanged(CharSequence s,
				int start, int count, int after)
	    {}

	    /**
	     * Only this callback does anything. Because it calls the enclosing activity's
	     * onChildTextChanged, one listener class serves every input on a screen, and the override
	     * reads whichever fields it needs.
	     */
	    public void onTextChanged(CharSequence s , int start , int before , int count){
	    	onChildTextChanged(s, start, before, count);
	    }
	  }
}
