/*
 * Outgoing call screen: shows the called user from the user extra, waits for accept or refuse
 * broadcasts, and closes on either one or on the cancel button. When the called user accepts, it
 * enters the room number carried by the broadcast.
 */
package com.selrono.aiai_1.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.widget.glide.GlideCircleTransform;
import com.selrono.aiai_1.widget.glide.GlideImageUtil;

/**
 * 呼叫中（用户向主播发起视频）
 */
public class Calling_Man_Activity extends BaseActivity {
    private UserModel user;

    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.RECEIVER_AGREE_VIDEO.equals(intent.getAction())) {// 对方接听
                // The broadcast uses the capitalised key User, unlike the launching intent's user.
                UserModel serve = (UserModel) intent.getSerializableExtra("User");
                // An accept from any other user is ignored and the screen stays open; refuse
                // broadcasts get no such check.
                if (serve == null || serve.getUserId() != user.getUserId()) {
                    return;
                }
                // RoomNum defaults to 0 when the broadcast lacks it.
                AiAiApplication.getInstance().createAndEnterRoom(Calling_Man_Activity.this, intent.getIntExtra("RoomNum", 0));
            } else {// 对方拒绝
                showCustomToast("对方拒绝了视频");
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_man);
        // Required: a missing extra makes the following lines throw NullPointerException.
        user = (UserModel) getIntent().getSerializableExtra("user");
        ((TextView) findViewById(R.id.text_nick)).setText(user.getNick());
        GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(),
                (ImageView) findViewById(R.id.image_head), AiAiUtil.getHeadDefaultCirclePhoto(user.getSex()));
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IntentFilter filter = new IntentFilter(Constant.RECEIVER_AGREE_VIDEO);
        filter.addAction(Constant.RECEIVER_REFUSE_VIDEO);
        // Registered with the app permission and unregistered in onDestroy, separately from the
        // base class receiver.
        registerReceiver(callReceiver, filter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(callReceiver);
        super.onDestroy();
    }
}
