/*
 * Shows a bare spinner that neither the back key nor a touch outside can dismiss, so only code can
 * close it.
 */
package com.selrono.aiai_1.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 不可取消的进度框
 */
public class CustomProgressDlg extends Dialog {

    public CustomProgressDlg(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
