// Stand-in for the Tencent IM SDK.
package com.tencent;
import android.app.*;
import android.content.Context;
public class TIMOfflinePushNotification {
    private final TIMMessageOfflinePushSettings s;
    TIMOfflinePushNotification(TIMMessageOfflinePushSettings s) { this.s = s; }
    /**
     * Fixed here, unlike the real SDK, which reports the group's setting.
     */
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() { return TIMGroupReceiveMessageOpt.ReceiveAndNotify; }
    public void doNotify(Context c, int iconId) {
        ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1001, new Notification.Builder(c)
                .setContentTitle(c.getApplicationInfo().loadLabel(c.getPackageManager()))
                .setContentText(s.getDescr()).setSmallIcon(iconId).build());
    }
}
