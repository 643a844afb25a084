/*
 * Posts a single system notification for an incoming message while the app is in the background.
 * The singleton is created when the class loads. PushNotify filters out null, self-sent and muted
 * messages and messages outside group or one-to-one chats, then posts under the fixed pushId, so
 * each new notification replaces the one before. reset removes that notification by the same id.
 */
package com.selrono.aiai_1.IM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.ui.activity.MainActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

/**
 * 收到新消息且应用不在前台时弹出通知
 */
public class PushUtil {

    private static int pushNum = 0;

    /**
     * Created when the class loads, so getInstance never returns null and needs no null check.
     */
    private static PushUtil instance = new PushUtil();


    /**
     * One fixed id means at most one of these notifications is visible at a time.
     */
    private final int pushId = 1000;

    private PushUtil() {

    }

    public static PushUtil getInstance() {
        return instance;
    }

    public void PushNotify(TIMMessage msg) {
        // Nothing is posted while Foreground reports the app as visible.
        if (msg == null || Foreground.get().isForeground()) {
            return;
        }

        // Only group or one-to-one messages qualify; messages sent by this user and messages
        // flagged ReceiveNotNotify are skipped.
        if ((msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C)
                && !msg.isSelf() && msg.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
            // The title is the app name and the text is fixed, so the message content never
            // appears in the notification.
            String senderStr = AiAiApplication.getInstance().getResources().getString(R.string.app_name);
            String contentStr = "你收到了一条新消息";

            NotificationManager mNotificationManager = (NotificationManager) AiAiApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AiAiApplication.getInstance());

            Intent notificationIntent = new Intent(AiAiApplication.getInstance(), MainActivity.class);
            // Reuses a MainActivity already on top and clears any activities above it instead of
            // stacking a new copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent intent = PendingIntent.getActivity(AiAiApplication.getInstance(), 0, notificationIntent, 0);
            mBuilder.setContentTitle(senderStr)//设置通知栏标题
                    .setContentText(contentStr).setContentIntent(intent) //设置通知栏点击意图
                    .setTicker(senderStr + ":" + contentStr) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                    .setDefaults(Notification.DEFAULT_ALL)//使用默认的声音、振动与灯光
                    .setSmallIcon(R.drawable.logo);//设置通知小ICON
            Notification notify = mBuilder.build();
            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动取消
            mNotificationManager.notify(pushId, notify);
        }

    }

    public static void resetPushNum() {
        pushNum = 0;
    }

    public void reset() {
        NotificationManager mNotificationManager = (NotificationManager) AiAiApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by the same pushId that PushNotify posts under.
        mNotificationManager.cancel(pushId);
    }
}
