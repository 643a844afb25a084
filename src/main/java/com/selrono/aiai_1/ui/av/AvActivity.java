/*
 * Opens a video room: the title shows the room id from the starting intent, an InteractionView
 * becomes the whole content, and the application's RTC engine is set up with F.Agora_VendorKey and
 * pointed at this screen before the in-channel flag is raised. A QUIT_VIDEO broadcast from a
 * sender holding BROADCAST_PERMISSION finishes the room, and onDestroy removes the receiver and
 * lowers the flag.
 */
package com.selrono.aiai_1.ui.av;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.ui.activity.BaseActivity;

/**
 * 视频房间
 */
public class AvActivity extends BaseActivity {
    // 聊天与礼物消息
    public InteractionView interactionView;

    private BroadcastReceiver quitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ROOM_ID extra, including when the starting intent is null, the title shows
        // room 0.
        setTitle("房间号" + getIntent().getIntExtra(Constant.ROOM_ID, 0));
        interactionView = new InteractionView(this);
        setContentView(interactionView);
        AiAiApplication.getInstance().setRtcEngine(F.Agora_VendorKey);
        AiAiApplication.getInstance().setEngineHandlerActivity(this);
        AiAiApplication.getInstance().setIsInChannel(true);
        registerReceiver(quitReceiver, new IntentFilter(Constant.QUIT_VIDEO), Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(quitReceiver);
        AiAiApplication.getInstance().setIsInChannel(false);
        super.onDestroy();
    }
}
