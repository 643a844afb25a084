/*
 * Callbacks a chat screen implements: incoming messages to show, and failed sends with their code
 * and text.
 */
package com.selrono.aiai_1.IM.presenter;

import com.selrono.aiai_1.IM.group.GroupChatDo;
import com.tencent.TIMMessage;

/**
 * 单聊界面
 */
public interface P2PChatView {
    void showMessage(GroupChatDo message);

    void onSendMessageFail(int code, String msg, TIMMessage message);
}
