/*
 * Builds and drives a small centred loading popup with a spinner and an optional line of text.
 * initProgressDialog creates a window and attaches the dismiss listener. showProgressDialog sets
 * the text and posts the actual show to the decor view. hideDialog cancels a show that is still
 * pending through the wanted flag, and dismisses a visible popup. A caller keeps one window and
 * passes it to both calls.
 */
package com.daltabex.miaomiao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading popup of the screens: a spinner with a line of text.
 */
public class DialogUtil {

    public static class LoadingPopupWindow extends PopupWindow {
        private TextView textView;
        /** false once hidden, so a show still waiting for the window is dropped */
        private boolean wanted;

        LoadingPopupWindow(Context context) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(40, 30, 40, 30);
            // ARGB colour: black with an alpha of 0xcc, which is 204 of 255, so roughly 80%
            // opaque.
            layout.setBackgroundColor(0xcc000000);
            layout.addView(new ProgressBar(context));
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
            setContentView(layout);
            // Transparent, so only the layout's own colour shows.
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingPopupWindow initProgressDialog(Activity activity, PopupWindow.OnDismissListener listener) {
        LoadingPopupWindow window = new LoadingPopupWindow(activity);
        window.setOnDismissListener(listener);
        return window;
    }

    /** Shows the popup once the activity's window is there, so it may be called from onCreate. */
    public static void showProgressDialog(final Activity activity, final LoadingPopupWindow window, String text) {
        window.textView.setText(text);
        // Null or empty text hides the label and leaves only the spinner.
        window.textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        window.wanted = true;
        final View decor = activity.getWindow().getDecorView();
        // The show is posted to the decor view's queue, because showAtLocation needs the activity
        // window's token, and the window may not be attached yet when this is called from
        // onCreate.
        decor.post(new Runnable() {
            @Override
            public void run() {
                // Each check covers something that can happen between post and run: the popup was
                // hidden meanwhile, an earlier post already showed it, the activity is closing, or
                // the window is still not attached. In every such case the show is dropped and not
                // retried.
                if (window.wanted && !window.isShowing() && !activity.isFinishing() && decor.getWindowToken() != null) {
                    window.showAtLocation(decor, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public static void hideDialog(LoadingPopupWindow window) {
        // Cleared first, so that a show still queued by showProgressDialog finds the flag false
        // and does nothing.
        window.wanted = false;
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
