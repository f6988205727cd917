// Plain stand-in for the outside app-update service, which is not part of this project: it has no
// newer version to offer, so it tells the user that the installed version is current.
package com.umeng.update;

import android.content.Context;
import android.widget.Toast;

public class UmengUpdateAgent {

    /**
     * Unlike the real agent, which asks its service for a newer version and offers it, this only
     * shows a toast.
     */
    public static void forceUpdate(Context context) {
        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
