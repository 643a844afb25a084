/*
 * Builds a platform alert with a message and a single positive button.
 */
package com.selrono.aiai_1.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 一段消息和一个按钮的对话框，点按钮后关闭
 */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context, CharSequence msg, String button, final View.OnClickListener listener) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The caller's View listener receives the positive button view; with no listener,
                // the click only closes the dialog.
                if (listener != null) {
                    listener.onClick(getButton(which));
                }
            }
        });
    }
}
