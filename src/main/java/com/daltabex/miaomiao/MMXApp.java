/*
 * Sets up process-wide state before any screen starts: BaseModel's server address from resources,
 * the image loader, and the display options adapters use for pictures. user is the shared member
 * record that screens read and update.
 */
package com.daltabex.miaomiao;

import android.app.Application;

import com.daltabex.beeframework.model.BaseModel;
import com.daltabex.miaomiao.bean.USER;
import com.daltabex.miaomiao.utils.LZImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MMXApp extends Application {

    public static USER user;
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseModel.serverUrl = getString(R.string.server_url);
        LZImageLoader.getImageLoader(this);
        options = LZImageLoader.getDefaultOptions();
    }
}
