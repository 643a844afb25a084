// Stand-in for the Tencent IM SDK.
package com.tencent;
public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
