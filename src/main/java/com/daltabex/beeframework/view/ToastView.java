/*
 * Builds one short-duration Toast at construction; show displays it and may be called again for
 * the same text.
 */
package com.daltabex.beeframework.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message shown to the user.
 */
public class ToastView {
    private Toast toast;

    public ToastView(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
