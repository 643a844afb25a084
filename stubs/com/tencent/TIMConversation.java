// Stand-in for the Tencent IM SDK.
package com.tencent;
import java.util.*;
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> history = new ArrayList<>();
    TIMConversation(TIMConversationType t, String p) {
        type = t;
        peer = p;
    }
    public TIMConversationType getType() { return type; }
    public String getPeer() { return peer; }
    public void setReadMessage() {} // no unread count kept
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (TIMManager.getInstance().user == null) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.conv = this;
        msg.self = true;
        history.add(msg);
        // Sent messages come back to this process's own listeners as received copies; the real SDK
        // delivers them to the peer.
        TIMManager.post(() -> {
            cb.onSuccess(msg);
            TIMManager.getInstance().deliver(msg);
        });
    }
    /** Up to count messages before last (or the newest), newest first. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> r = new ArrayList<>();
        for (int i = (last == null ? history.size() : history.indexOf(last)) - 1; i >= 0 && r.size() < count; i--)
            r.add(history.get(i));
        TIMManager.post(() -> cb.onSuccess(r));
    }
}
