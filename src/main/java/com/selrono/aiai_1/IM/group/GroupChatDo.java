/*
 * Wraps one IM message as the item the chat panel displays, holding the same message reference.
 */
package com.selrono.aiai_1.IM.group;

import com.tencent.TIMMessage;

/**
 * 聊天面板显示的一条消息
 */
public class GroupChatDo {
    private final TIMMessage message;

    public GroupChatDo(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
