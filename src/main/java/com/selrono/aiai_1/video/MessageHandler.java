/*
 * Receives RTC engine events and shows each error code as a toast on the activity set most
 * recently.
 */
package com.selrono.aiai_1.video;

import com.selrono.aiai_1.ui.activity.BaseActivity;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 视频引擎事件：错误提示给当前设置的界面
 */
public class MessageHandler extends IRtcEngineEventHandler {
    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final int err) {
        if (activity != null) {
            // The toast is posted to that activity's UI thread; errors that arrive before any
            // activity is set are dropped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showCustomToast("视频引擎错误:" + err);
                }
            });
        }
    }
}
