/*
 * Incoming call screen: shows the caller stored in F.user_consumed if set, then either enters the
 * room from the roomId extra or, on refuse, resets the stored room id to 0; both buttons close the
 * screen.
 */
package com.selrono.aiai_1.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.util.PropertiesUtil;
import com.selrono.aiai_1.widget.glide.GlideCircleTransform;
import com.selrono.aiai_1.widget.glide.GlideImageUtil;

/**
 * 来电（主播收到视频邀请）
 */
public class Calling_Woman_Activity extends BaseActivity implements View.OnClickListener {
    private int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_woman);
        // Defaults to 0 when the extra is missing.
        roomId = getIntent().getIntExtra("roomId", 0);
        // With no caller set, the name and head views keep their layout defaults.
        if (F.user_consumed != null) {
            ((TextView) findViewById(R.id.text_nick)).setText(F.user_consumed.getNick());
            GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), F.user_consumed.getFace(),
                    (ImageView) findViewById(R.id.image_head), AiAiUtil.getHeadDefaultCirclePhoto(F.user_consumed.getSex()));
        }
        findViewById(R.id.btn_answer).setOnClickListener(this);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_answer) {// 接听
            AiAiApplication.getInstance().createAndEnterRoom(this, roomId);
        } else {// 拒绝
            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
        }
        finish();
    }
}
