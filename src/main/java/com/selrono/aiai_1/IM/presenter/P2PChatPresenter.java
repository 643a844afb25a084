/*
 * Feeds a one-to-one chat screen: the constructor looks up the conversation for the given type and
 * peer, start subscribes to the shared message listener, and each notified message from that same
 * conversation is wrapped and passed to the view.
 */
package com.selrono.aiai_1.IM.presenter;

import com.selrono.aiai_1.IM.group.GroupChatDo;
import com.selrono.aiai_1.IM.listener.MCTIMMessageListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 单聊：把本会话的新消息交给界面
 */
public class P2PChatPresenter implements Observer {
    private final P2PChatView view;
    private final TIMConversation conversation;

    public P2PChatPresenter(P2PChatView view, String peer, TIMConversationType type) {
        this.view = view;
        this.conversation = TIMManager.getInstance().getConversation(type, peer);
    }

    public void start() {
        MCTIMMessageListener.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that are not messages are ignored; a message counts only when both its
        // conversation type and its peer match.
        if (data instanceof TIMMessage) {
            TIMMessage msg = (TIMMessage) data;
            if (msg.getConversation().getType() == conversation.getType()
                    && msg.getConversation().getPeer().equals(conversation.getPeer())) {
                view.showMessage(new GroupChatDo(msg));
            }
        }
    }
}
