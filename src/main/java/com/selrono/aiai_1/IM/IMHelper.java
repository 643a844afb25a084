/*
 * Wraps the Tencent IM SDK's TIMManager behind a lazily created singleton. initTencentIM must run
 * first: it initializes the SDK with the application context, installs an offline-push handler
 * only in the main process, and then creates the listener singletons and a connection listener.
 * login reads the app id and account type from manifest meta-data, signs in, and broadcasts
 * LOGIN_SUCCES or LOGIN_FAIL, which a receiver such as MsgBroadcastReceiver turns into UI changes.
 * The message helpers each build a TIMMessage holding one element and hand it to sendMessage,
 * which only logs the outcome.
 */
package com.selrono.aiai_1.IM;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.IM.listener.MCTIMMessageListener;
import com.selrono.aiai_1.IM.listener.MCTIMRefreshListener;
import com.selrono.aiai_1.IM.listener.MCTIMUserStatusListener;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.ui.activity.BaseActivity;
import com.selrono.aiai_1.ui.activity.MainActivity;
import com.selrono.aiai_1.ui.activity.MainGirlActivity;
import com.selrono.aiai_1.util.LogUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.util.List;

public class IMHelper {
    private static IMHelper imHelper = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static IMHelper getInstance() {
        if (imHelper == null)
            imHelper = new IMHelper();
        return imHelper;
    }

    public void initTencentIM() {
        TIMManager.getInstance().init(AiAiApplication.getInstance());
        TIMManager.getInstance().disableAutoReport();
        // The offline-push handler is set only in the process that isMainProcess reports as the
        // main one, so other processes of the app never install a second handler.
        if (MsfSdkUtils.isMainProcess(AiAiApplication.getInstance())) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {

                    // A notification is shown only for the ReceiveAndNotify option; any other
                    // receive option drops it silently.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //接收消息并提醒
                        notification.doNotify(AiAiApplication.getInstance(), R.drawable.logo);
                    }
                }
            });
        }
        // Listeners are set up after init, so they attach to an SDK that is already initialized;
        // the comment below says the three getInstance calls register the message listeners.
        initMessageListener();
    }

    private void initMessageListener() {
        //注册消息监听
        MCTIMUserStatusListener.getInstance();
        MCTIMMessageListener.getInstance();
        MCTIMRefreshListener.getInstance();
        // Connect and disconnect events are only logged, and a Wi-Fi authentication request is
        // ignored, so nothing here retries a lost connection.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                LogUtil.d("connected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                LogUtil.d("disconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
    }

    /**
     * Set to true only in login's success callback and never cleared in this class, so after one
     * successful login every later login call does nothing unless other code resets it.
     */
    public static boolean isLogining = false;

    /**
     * Refilled from manifest meta-data on each login attempt; a missing key leaves the value 0.
     */
    int sdkAppId;
    int accountType;

    public void login(final BaseActivity activity, String identifier, String userSig) {
        if (!isLogining) {
            sdkAppId = getMetaDataInteger("TC_SDKAPPID");
            accountType = getMetaDataInteger("TC_ACCOUNT_TYPE");
            TIMUser user = new TIMUser();
            // TIMUser takes strings, so each int is turned into text by concatenation, for example
            // 42 becomes "42".
            user.setAccountType(accountType + "");
            user.setAppIdAt3rd(sdkAppId + "");
            user.setIdentifier(identifier);
            TIMManager.getInstance().disableRecentContact();
            TIMManager.getInstance().enableGroupInfoStorage(true);
            TIMManager.getInstance().login(sdkAppId, user, userSig, new TIMCallBack() {
                @Override
                public void onError(final int i, final String s) {
                    // On failure the LOGIN_FAIL broadcast goes out first, then the calling
                    // activity reacts: the two main screens show their auto-login dialog, and any
                    // other activity shows a toast with the error code and message.
                    LogUtil.d("登录失败：" + i + " msg " + s);
                    AiAiApplication.getInstance().sendBroadcast(new Intent(Constant.LOGIN_FAIL));
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showAutoLoginDialog();
                    } else if (activity instanceof MainGirlActivity) {
                        ((MainGirlActivity) activity).showAutoLoginDialog();
                    } else {
                        activity.showCustomToast("登录失败:" + i + " msg " + s);
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtil.d("IM登录成功,开始启动AVSDK");
                    AiAiApplication.getInstance().sendBroadcast(new Intent(Constant.LOGIN_SUCCES));
                    // The flag is set after the success broadcast, and PushUtil.getInstance only
                    // loads that class, whose instance is created eagerly.
                    isLogining = true;
                    PushUtil.getInstance();
                }
            });
        }
    }

    /**
     * 注销IM,使之离线
     */
    public void logout(TIMCallBack logCallBack) {
        // The callback is passed straight to the SDK; isLogining is not changed here.
        TIMManager.getInstance().logout(logCallBack);   //登出到IM
    }

    /**
     * 获取TIM 离线推送消息
     */
    public TIMMessage getMessage(String text) {
        // Builds a custom-element message whose body and offline-push extension both carry the
        // bytes of text, with a fixed push description; a null text throws when getBytes is
        // called.
        TIMMessage msg = new TIMMessage();
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr("您收到一条新消息");
        settings.setExt(text.getBytes());

        msg.setOfflinePushSettings(settings);

        //添加文本内容
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(text.getBytes());
        //添加元素
        if (msg.addElement(elem) != 0) {
            LogUtil.d("addElement failed");
            // Callers get null when the element cannot be added, so they must check before
            // sending.
            return null;
        }
        return msg;
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(TIMConversation conversation, String filePath) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(filePath);
        //添加图片元素
        if (msg.addElement(elem) != 0) {
            // When the element cannot be added, the failure is only logged and no message is sent.
            LogUtil.d("addElement failed");
        } else {
            sendMessage(conversation, msg);
        }
    }

    /**
     * 发送单个大表情消息
     */
    public void sendFaceMessage(TIMConversation conversation, byte[] data) {
        TIMMessage msg = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();

        elem.setData(data);
        // Every face message uses the same fixed index of 10, whatever data is passed.
        elem.setIndex(10);

        if (msg.addElement(elem) != 0) {
            LogUtil.d("addElement failed");
        } else {
            sendMessage(conversation, msg);
        }
    }

    /**
     * Success and failure are only logged, so callers are never told whether the send worked.
     */
    public void sendMessage(TIMConversation conversation, TIMMessage msg) {
        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                LogUtil.d("send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                LogUtil.d("SendMsg ok");
            }
        });
    }

    /**
     * 获取本地消息
     */
    public void getMessageList(TIMConversation conversation, @Nullable TIMMessage msg, TIMValueCallBack<List<TIMMessage>> callBack) {
        // Reads at most 20 locally stored messages, paging from msg, which may be null.
        conversation.getLocalMessage(20, msg, callBack);
    }

    public static int getMetaDataInteger(String key) {
        Bundle metaData = metaData();
        // metaData() never returns null, so 0 comes back when the key is missing or, since
        // Bundle.getInt falls back to the default, when the value is not an int.
        return (metaData != null) ? metaData.getInt(key, 0) : 0;
    }

    /**
     * 获取所有meta信息
     *
     * @return Bundle
     */
    private static Bundle metaData() {
        // Falls back to an empty Bundle when there is no package manager, no meta-data, or the
        // package name is not found, so getMetaDataInteger then yields 0 instead of throwing.
        try {
            PackageManager packageManager = AiAiApplication.getInstance().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AiAiApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    return applicationInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }



}
