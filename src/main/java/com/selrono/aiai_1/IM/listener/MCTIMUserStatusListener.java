/*
 * Turns Tencent IM account status events into app-wide broadcasts: a forced offline becomes
 * FORCEOFFLINE and an expired login signature becomes USERSIGEXPIRED, for receivers elsewhere to
 * act on. The single instance sets itself as TIMManager's user status listener when built, so
 * getInstance must run before these events are delivered.
 */
package com.selrono.aiai_1.IM.listener;

import android.content.Intent;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

/**
 * 腾讯IM用户状态监听
 *
 */

public class MCTIMUserStatusListener implements TIMUserStatusListener {

    // 单例对象
    private volatile static MCTIMUserStatusListener instance;

    private MCTIMUserStatusListener() {
        TIMManager.getInstance().setUserStatusListener(this);
    }

    /**
     * 获取实例
     */
    public static MCTIMUserStatusListener getInstance() {
        if (instance == null) {
            // Takes the MCTIMMessageListener class lock, which the other listener singletons also
            // use.
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMUserStatusListener();
                }
            }
        }
        return instance;
    }

    /**
     * 被迫下线
     */
    @Override
    public void onForceOffline() {
        // 通知主界面退出
        AiAiApplication.getInstance().sendBroadcast(
                new Intent(Constant.FORCEOFFLINE));
    }

    /**
     * 用户登录票据过期
     */
    @Override
    public void onUserSigExpired() {
        // 通知
        AiAiApplication.getInstance().sendBroadcast(
                new Intent(Constant.USERSIGEXPIRED));
    }
}
