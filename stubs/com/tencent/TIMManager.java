// Stand-in for the Tencent IM SDK (not served by any registry): an in-process IM service.
package com.tencent;
import android.content.Context;
import android.os.*;
import java.util.*;
/** Posts all callbacks to the main thread; init keeps the state. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> convs = new HashMap<>();
    private TIMOfflinePushListener push;
    private TIMRefreshListener refresh;
    private TIMConnListener conn;
    private TIMUserStatusListener status; // kept: one process never signs in elsewhere to be kicked
    String user;
    public static TIMManager getInstance() { return INSTANCE; }
    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    /**
     * Ignored, so login works without init; the real SDK needs init before login.
     */
    public void init(Context c) {}
    public void disableAutoReport() {}
    public void disableRecentContact() {}
    public void enableGroupInfoStorage(boolean b) {}
    public void setOfflinePushListener(TIMOfflinePushListener l) { push = l; }
    public void addMessageListener(TIMMessageListener l) { listeners.add(l); }
    public void setUserStatusListener(TIMUserStatusListener l) { status = l; }
    public void setRefreshListener(TIMRefreshListener l) { refresh = l; }
    public void setConnectionListener(TIMConnListener l) { conn = l; }
    /** Errors: 6013 sdkAppId 0, 6011 blank identifier, 70001 blank sig. */
    public void login(int sdkAppId, TIMUser u, String sig, TIMCallBack cb) {
        String id = u == null ? null : u.getIdentifier();
        int code = sdkAppId == 0 ? 6013 : blank(id) ? 6011 : blank(sig) ? 70001 : 0;
        if (code != 0) {
            post(() -> cb.onError(code, "login refused"));
            return;
        }
        // Accepts any non-blank sig without checking it, unlike the real SDK, whose server
        // verifies the signature.
        user = id;
        post(() -> {
            cb.onSuccess();
            if (conn != null) conn.onConnected();
            if (refresh != null) refresh.onRefresh();
        });
    }
    public void logout(TIMCallBack cb) {
        user = null;
        if (cb != null) post(cb::onSuccess);
    }
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String k = type + ":" + peer;
        TIMConversation c = convs.get(k);
        if (c == null) convs.put(k, c = new TIMConversation(type, peer));
        return c;
    }
    void deliver(TIMMessage m) {
        TIMMessage c = new TIMMessage();
        c.elems.addAll(m.elems);
        c.push = m.push;
        c.conv = m.conv;
        c.self = false;
        for (TIMMessageListener l : new ArrayList<>(listeners))
            if (l.onNewMessages(Collections.singletonList(c))) break;
        if (push != null && c.push != null && c.push.isEnabled())
            push.handleNotification(new TIMOfflinePushNotification(c.push));
    }
}
