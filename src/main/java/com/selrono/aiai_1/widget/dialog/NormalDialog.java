/*
 * Fluent builder for a one-button message dialog. builder() must run first, because it creates the
 * message view that the setters write to. show() then places that view in the one-button
 * AlertDialog along with the stored button text and listener.
 */
package com.selrono.aiai_1.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 提示框：消息加一个按钮
 */
public class NormalDialog {
    private final Context context;
    private TextView txt_msg;
    private String button;
    private View.OnClickListener listener;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public NormalDialog builder() {
        txt_msg = new TextView(context);
        // Converts 20 density-independent pixels to pixels, for example 40 at density 2; the
        // bottom edge gets no padding.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        txt_msg.setPadding(padding, padding, padding, 0);
        return this;
    }

    public NormalDialog setMsgCenter() {
        txt_msg.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * @param isHtml 消息是否为HTML
     */
    public NormalDialog setMsg(String msg, boolean isHtml) {
        txt_msg.setText(isHtml ? Html.fromHtml(msg) : msg);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.button = text;
        this.listener = listener;
        return this;
    }

    public void show() {
        // The null message leaves the custom text view as the only visible text.
        AlertDialog dialog = new AlertDialog(context, null, button, listener);
        dialog.setView(txt_msg);
        dialog.show();
    }
}
