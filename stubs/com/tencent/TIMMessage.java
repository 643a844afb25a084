// Stand-in for the Tencent IM SDK.
package com.tencent;
import java.util.*;
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    TIMMessageOfflinePushSettings push;
    TIMConversation conv;
    boolean self = true;
    public int addElement(TIMElem e) {
        if (e == null) return 1;
        elems.add(e);
        return 0;
    }
    public int getElementCount() { return elems.size(); }
    public TIMElem getElement(int i) { return elems.get(i); }
    public void setOfflinePushSettings(TIMMessageOfflinePushSettings s) { push = s; }
    public TIMMessageOfflinePushSettings getOfflinePushSettings() { return push; }
    public TIMConversation getConversation() { return conv; }
    public boolean isSelf() { return self; }
    /**
     * Fixed here; the real SDK returns the group's actual receive option.
     */
    public TIMGroupReceiveMessageOpt getRecvFlag() { return TIMGroupReceiveMessageOpt.ReceiveAndNotify; }
}
