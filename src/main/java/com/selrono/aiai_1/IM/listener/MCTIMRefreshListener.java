/*
 * Holds one refresh listener that sets itself as TIMManager's refresh listener when first obtained
 * through getInstance. Both callbacks are empty, so refresh events arrive and are ignored.
 */
package com.selrono.aiai_1.IM.listener;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;

import java.util.List;

/**
 *
 * 会话信息及消息刷新
 *
 */

public class MCTIMRefreshListener implements TIMRefreshListener {

    // 单例对象
    private volatile static MCTIMRefreshListener instance;

    private MCTIMRefreshListener() {
        TIMManager.getInstance().setRefreshListener(this);
    }

    /**
     * 获取实例
     */
    public static MCTIMRefreshListener getInstance() {
        if (instance == null) {
            // Locks on MCTIMMessageListener's class object, so the first creation of all three
            // listener singletons shares one lock.
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMRefreshListener();
                }
            }
        }
        return instance;
    }

    /**
     * 会话内所有消息已刷新
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 会话列表刷新
     */
    @Override
    public void onRefreshConversation(List<TIMConversation> conversions) {
    }
}
