/*
 * Receives each new Tencent IM message and routes it by conversation type. C2C messages from the
 * "admin" peer are marked read and parsed as call, game and review signalling. Other C2C messages
 * raise a push notification, a NEW_MESSAGE broadcast and an Observable notification, and may
 * update the review state of F.user. Group messages are broadcast and passed to observers, and
 * group kick-off notices are broadcast with the group id. Call state lives in the shared static
 * fields of F and in the ROOM_ID stored through PropertiesUtil, which later signals are checked
 * against.
 */
package com.selrono.aiai_1.IM.listener;

import android.content.Intent;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.IM.PushUtil;
import com.selrono.aiai_1.dao.UserDao;
import com.selrono.aiai_1.enums.AuthStateEnum;
import com.selrono.aiai_1.enums.ChatEnum;
import com.selrono.aiai_1.enums.SocketEnum;
import com.selrono.aiai_1.model.SystemMsgModel;
import com.selrono.aiai_1.model.chat.ChatDo;
import com.selrono.aiai_1.model.chat.ChatSo;
import com.selrono.aiai_1.model.chat.ChatText;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.net.task.ActionRecordTask;
import com.selrono.aiai_1.ui.activity.BaseActivity;
import com.selrono.aiai_1.ui.av.AvActivity;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.util.JsonUtil;
import com.selrono.aiai_1.util.LogUtil;
import com.selrono.aiai_1.util.PropertiesUtil;
import com.selrono.aiai_1.util.StringUtil;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 腾讯IM消息监听
 *
 */

public class MCTIMMessageListener extends Observable implements TIMMessageListener {

    // 单例对象
    private volatile static MCTIMMessageListener instance;

    /**
     * Registering with TIMManager here means message delivery starts only once getInstance has
     * built the instance; the private constructor keeps construction inside getInstance.
     */
    private MCTIMMessageListener() {
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * 获取实例
     */
    public static MCTIMMessageListener getInstance() {
        // Double-checked locking: the outer check avoids taking the class lock once the instance
        // exists. The inner check stops two threads that both saw null from building and
        // registering two listeners. The volatile field makes the finished object visible to other
        // threads.
        if (instance == null) {
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMMessageListener();
                }
            }
        }
        return instance;
    }

    /**
     * 接收新消息
     *
     * @param list 消息
     * @return true:此监听器处理了该消息，它不再回传给后续listener
     *         false:此监听器未处理该消息，它会继续回传给后续的listener
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        // Messages are handled one by one, and the method always returns false, so other listeners
        // registered with TIMManager still receive the same list.
        for (TIMMessage message : list) {

            switch (message.getConversation().getType()) {

                // C2C消息
                case C2C:
                    // admin消息（系统消息）
                    if (message.getConversation().getPeer().equals("admin")) {
                        // For admin messages the break leaves the type switch, so they get no push
                        // notification, no NEW_MESSAGE broadcast and no observer notification;
                        // they are only marked read and parsed as signalling.
                        message.getConversation().setReadMessage();
                        initAdminMsg(message);
                        break;
                    }

                    // 通知提醒
                    PushUtil.getInstance().PushNotify(message);

                    // 发送广播通知
                    AiAiApplication.getInstance().sendBroadcast(
                            new Intent(Constant.NEW_MESSAGE));

                    // 单独通知（供聊天面板使用）
                    setChanged();
                    // setChanged must come first, or Observable skips the notification; observers
                    // receive the raw TIMMessage.
                    notifyObservers(message);

                    // After the notifications, each element is checked for a custom text that
                    // reports the outcome of the user's review.
                    for (int i = 0; i < message.getElementCount(); ++i) {
                        TIMElem elem = message.getElement(i);

                        switch (elem.getType()) {

                            case Custom:
                                TIMCustomElem customElem = (TIMCustomElem) elem;
                                String content = AiAiUtil.getMessageContent(customElem);
                                // The custom payload is a JSON envelope (ChatDo) whose body is
                                // parsed twice: first as ChatSo to read its content type, then,
                                // for text, as ChatText.
                                ChatDo chatDo = JsonUtil.Json2T(content, ChatDo.class);

                                ChatSo chatSo = null;
                                if (chatDo != null) {
                                    chatSo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatSo.class);
                                }

                                // An unparseable payload only leaves the element switch, so the
                                // loop continues with the next element.
                                if (chatDo == null || chatSo == null) {
                                    break;
                                }

                                // ChatEnum.getType can yield null for an unknown content type, and
                                // then the element is skipped; of the types, only TEXT is acted
                                // on.
                                ChatEnum msgType = ChatEnum.getType(chatSo.getContentType());

                                if (msgType != null) {
                                    switch (msgType) {
                                        case TEXT:
                                            ChatText chatText = JsonUtil.Json2T(chatDo.getBody().toString(), ChatText.class);
                                            if(chatText == null) {
                                                break;
                                            }

                                            // The approval phrase is checked first: it sets F.user
                                            // to AUTH, persists it through UserDao and broadcasts
                                            // CHANGE_MAIN. The rejection phrase sets NOT_AUTH and
                                            // broadcasts CHANGE_MAIN_AUTH_BTN. With no logged-in
                                            // F.user, the text changes nothing.
                                            if (chatText.getContent().contains("恭喜你通过了审核") && F.user != null) {
                                                F.user.setAuth(AuthStateEnum.AUTH.getType());
                                                UserDao.getInstance(AiAiApplication.getInstance())
                                                        .saveOrUpdateUser(F.user);
                                                AiAiApplication.getInstance().sendBroadcast(
                                                        new Intent(Constant.CHANGE_MAIN));
                                            } else  if (chatText.getContent().contains("未通过审核") && F.user != null) {
                                                F.user.setAuth(AuthStateEnum.NOT_AUTH.getType());
                                                UserDao.getInstance(AiAiApplication.getInstance())
                                                        .saveOrUpdateUser(F.user);
                                                AiAiApplication.getInstance().sendBroadcast(
                                                        new Intent(Constant.CHANGE_MAIN_AUTH_BTN));
                                            }

                                            break;
                                    }
                                }

                                break;
                        }
                    }
                    break;

                // 群聊消息
                case Group:
                    // 广播（供主页面组件）
                    AiAiApplication.getInstance().sendBroadcast(
                            new Intent(Constant.RECEIVE_GROUP_MESSAGE)
                    );

                    // 单独通知（供聊天面板使用）
                    setChanged();
                    // Group and ordinary C2C messages reach observers through the same
                    // notifyObservers call, so observers see both kinds.
                    notifyObservers(message);
                    break;

                // 系统消息
                case System:
                    LogUtil.d("系统消息");
                    // Only GroupSystem elements with the kick-off subtype are acted on; every
                    // other system element is passed over.
                    for (int i = 0; i < message.getElementCount(); ++i) {
                        TIMElem elem = message.getElement(i);

                        switch (elem.getType()) {

                            // 系统通知
                            case GroupSystem:
                                TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                                switch (groupSystemElem.getSubtype()) {

                                    case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE:
                                        // A blank group id sends no broadcast. Otherwise the id is
                                        // parsed to a long for the "groupId" extra, and a
                                        // non-numeric id makes Long.parseLong throw
                                        // NumberFormatException out of onNewMessages.
                                        if (!StringUtil.isBlank(groupSystemElem.getGroupId())) {
                                            // 广播
                                            AiAiApplication.getInstance().sendBroadcast(
                                                    new Intent(Constant.RECEIVE_GROUP_MESSAGE_KICK)
                                                            .putExtra("groupId", Long.parseLong(groupSystemElem.getGroupId())
                                                            )
                                            );
                                        }
                                        break;

                                }
                                break;

                        }
                    }
                    break;

            }
        }

        // 此监听器未处理该消息，它会继续回传给后续的listener
        return false;
    }

    /**
     * Each custom element passes through three JSON layers: the ChatDo envelope, its ChatSo body
     * and a SystemMsgModel in the content, whose socket type selects the action. Blank content or
     * a missing envelope or body moves on to the next element. A missing ChatSo content, an
     * unparseable SystemMsgModel, an unknown socket type or a failed case check returns instead,
     * so the message's remaining elements are not read.
     */
    private void initAdminMsg(TIMMessage message) {

        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                String content = AiAiUtil.getMessageContent(customElem);

                if (StringUtil.isBlank(content)) {
                    continue;
                }

                ChatDo chatDo = JsonUtil.Json2T(content, ChatDo.class);
                if (chatDo == null || chatDo.getBody() == null) {
                    continue;
                }

                ChatSo chatSo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatSo.class);
                if (chatSo == null || chatSo.getContent() == null) {
                    return;
                }

                SystemMsgModel systemMsg = JsonUtil.Json2T(chatSo.getContent(), SystemMsgModel.class);

                if (systemMsg == null) {
                    return;
                }

                byte socketType = systemMsg.getSocketType();
                // REPLY_CANCEL and VIDEO_END act only when this room number equals the stored
                // ROOM_ID, which reads as 0 when unset; VIDEO_CANCEL also compares it.
                int roomId = systemMsg.getRoomNum();

                SocketEnum socketEnum = SocketEnum.getType(socketType);

                if (socketEnum == null) {
                    return;
                }

                switch (socketEnum) {
                    // The sending user becomes F.user_serve and the local user F.user_consumed.
                    // The peer's follow flag is cached in attenMap under the peer's user id. The
                    // Agora keys are replaced only when a channel key is present.
                    // RECEIVER_AGREE_VIDEO then carries the peer and the room number.
                    case REPLY: // 接听
                        if (systemMsg.getUser() != null) {

                            // 保存用户信息
                            PropertiesUtil.getInstance().setString(
                                    "" + systemMsg.getUser().getImId(),
                                    JsonUtil.Object2Json(systemMsg.getUser()));

                            F.user_serve = systemMsg.getUser();
                            F.user_consumed = F.user;
                            F.attenMap.put(F.user_serve.getUserId(), systemMsg.isFollow());

                            if (StringUtil.isNotBlank(systemMsg.getChannelKey())) {
                                F.Agora_VendorKey = systemMsg.getChannelKey();
                                F.Agora_RecordingKey = systemMsg.getRecordKey();
                                LogUtil.d(F.Agora_VendorKey);
                            }

                            // 广播主页面消费者信息
                            Intent intent = new Intent(Constant.RECEIVER_AGREE_VIDEO);
                            intent.putExtra("User", F.user_serve);
                            intent.putExtra("RoomNum", roomId);
                            AiAiApplication.getInstance().sendBroadcast(intent);
                        } else {
                            return;
                        }

                        break;

                    // Roles are the reverse of REPLY: the sender becomes F.user_consumed and the
                    // local user F.user_serve.
                    case VIDEO: // 请求视频

                        if (systemMsg.getUser() != null) {

                            // 保存用户信息
                            PropertiesUtil.getInstance().setString(
                                    systemMsg.getUser().getImId(),
                                    JsonUtil.Object2Json(systemMsg.getUser()));

                            F.user_consumed = systemMsg.getUser();
                            F.user_serve = F.user;
                            F.attenMap.put(F.user_consumed.getUserId(), systemMsg.isFollow());

                            // 广播主页面消费者信息
                            Intent intent = new Intent(Constant.SENDER_VIDEO_INVITE);
                            intent.putExtra("User", F.user_consumed);
                            intent.putExtra("RoomNum", roomId);
                            // Storing the room number here is what later REPLY_CANCEL, VIDEO_END
                            // and VIDEO_CANCEL signals are matched against.
                            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, roomId);
                            AiAiApplication.getInstance().sendBroadcast(intent);
                            //广播记录
                            new ActionRecordTask().request(F.user_consumed.getUserId(), F.user_serve.getUserId(),
                                    2);
                        } else {
                            return;
                        }

                        break;

                    case REPLY_CANCEL: // 拒绝

                        //广播记录
                        new ActionRecordTask().request(F.user.getUserId(), F.user.getUserId(),
                                1);

                        // With stored ROOM_ID 1234, a signal for room 1234 broadcasts
                        // RECEIVER_REFUSE_VIDEO with the local user, while one for room 99 returns
                        // without a broadcast.
                        if (roomId == PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0)) {

                            if (StringUtil.isNotBlank(systemMsg.getChannelKey())) {
                                F.Agora_VendorKey = systemMsg.getChannelKey();
                                F.Agora_RecordingKey = systemMsg.getRecordKey();
                            }

                            // 广播主页面消费者信息
                            Intent intent = new Intent(Constant.RECEIVER_REFUSE_VIDEO);
                            intent.putExtra("User", F.user);
                            intent.putExtra("RoomNum", roomId);
                            AiAiApplication.getInstance().sendBroadcast(intent);

                        } else {
                            return;
                        }

                        break;

                    case VIDEO_END: // 挂断

                        // QUIT_VIDEO goes out only for the stored room. After a cancel has reset
                        // ROOM_ID to 0, an end signal for room 1234 is dropped.
                        if (roomId == PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0)) {
                            // 广播资源释放
                            Intent intent = new Intent(Constant.QUIT_VIDEO);
                            intent.putExtra("User", F.user_serve);
                            intent.putExtra("RoomNum", roomId);
                            AiAiApplication.getInstance().sendBroadcast(intent);
                        } else {
                            return;
                        }

                        break;

                    case VIDEO_CANCEL: // 取消

                        if (systemMsg.getUser() != null) {
                            UserModel userModel = systemMsg.getUser();
                            // The stored room is read before this signal resets it, so the match
                            // check below compares against the room from the earlier VIDEO signal.
                            int _room_id = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0);

                            if(userModel != null) {
                                //广播记录
                                new ActionRecordTask().request(userModel.getUserId(), F.user.getUserId(),
                                        3);
                            }

                            // 用户与房间号都不匹配时忽略
                            if (F.user_consumed != null && userModel != null
                                    && F.user_consumed.getUserId() != userModel.getUserId()
                                    && _room_id != roomId) {
                                return;
                            }

                            // Resetting to 0 means a later REPLY_CANCEL or VIDEO_END for the old
                            // room no longer matches.
                            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);

                            Intent intent = new Intent(Constant.SENDER_REFUSE_VIDEO);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AiAiApplication.getInstance().sendBroadcast(intent);
                        } else {
                            return;
                        }

                        break;
                    case VIDEO_OVERTIME: // 超时

                        if (systemMsg.getUser() != null) {
                            UserModel overTimeUser = systemMsg.getUser();

                            // Unlike VIDEO_CANCEL, no user or room match is checked: any timeout
                            // carrying a user resets ROOM_ID and broadcasts SENDER_REFUSE_VIDEO,
                            // then records action 4.
                            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);

                            Intent intent = new Intent(Constant.SENDER_REFUSE_VIDEO);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AiAiApplication.getInstance().sendBroadcast(intent);

                            if(overTimeUser != null) {
                                //广播记录
                                new ActionRecordTask().request(overTimeUser.getUserId(), F.user.getUserId(),
                                        4);
                            }

                        } else {
                            return;
                        }

                        break;

                    case VIDEO_CHAT:

                        // In-call chat, and gifts below, go straight to an open AvActivity's
                        // interaction view as the whole TIMMessage; if none is open or it is
                        // finishing, the message is dropped.
                        if (BaseActivity.getActivity(AvActivity.class) != null && !BaseActivity.getActivity(AvActivity.class).isFinishing()) {
                            BaseActivity.getActivity(AvActivity.class).interactionView.addMessage(message, false);
                        }

                        break;

                    case VIDEO_GIFT:

                        if (BaseActivity.getActivity(AvActivity.class) != null && !BaseActivity.getActivity(AvActivity.class).isFinishing()) {
                            BaseActivity.getActivity(AvActivity.class).interactionView.addMessage(message, false);
                        }

                        break;

                    case CREATE_MORRA:

                        Intent intentMorra = new Intent(Constant.CREATE_MORRA);
                        // The game signals forward only the mid and, for a result, the whole
                        // SystemMsgModel. FINISH_GAME and NEED_UPDATE_USER_INFO carry no extras.
                        intentMorra.putExtra("mid", systemMsg.getMid());
                        AiAiApplication.getInstance().sendBroadcast(intentMorra);

                        break;

                    case MORRA_RESULT:

                        Intent intentMorraResult = new Intent(Constant.MORRA_RESULT);
                        // Passing systemMsg as an extra needs SystemMsgModel to be Serializable or
                        // Parcelable, because those are the object types putExtra accepts.
                        intentMorraResult.putExtra("Message", systemMsg);
                        intentMorraResult.putExtra("mid", systemMsg.getMid());
                        AiAiApplication.getInstance().sendBroadcast(intentMorraResult);

                        break;

                    case FINISH_GAME:

                        Intent intentFinishGame = new Intent(Constant.FINISH_GAME);
                        AiAiApplication.getInstance().sendBroadcast(intentFinishGame);

                        break;

                    case NEED_EVALUATE:

                        Intent intentEvaluate = new Intent(Constant.NEED_EVALUATE);
                        intentEvaluate.putExtra("Message", systemMsg);
                        AiAiApplication.getInstance().sendBroadcast(intentEvaluate);

                        break;

                    case NEED_UPDATE_USER_INFO:

                        Intent intentUpdateUserInfo = new Intent(Constant.NEED_UPDATE_USER_INFO);
                        AiAiApplication.getInstance().sendBroadcast(intentUpdateUserInfo);

                        break;

                    default:
                        // Reached for SocketEnum values without a case here; nothing else happens
                        // for them.
                        LogUtil.d("未知类型Socket");
                        break;
                }
            }
        }
    }

    /**
     * This is not a TIMMessageListener callback. It hands one message to the same observers, with
     * no push notification, broadcast or admin parsing.
     */
    public void onNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    /**
     * Dropping the reference makes the next getInstance build and register a new listener; this
     * one is not removed from TIMManager and keeps its observers.
     */
    public void clear() {
        instance = null;
    }
}
