/*
 * Checks how the app reacts to IM: startup state, automatic sign-in on MainActivity, forced
 * offline and expired signatures, admin messages of each socket type, user and group messages, and
 * sending and paging through IMHelper. Outcomes are read from what the Robolectric shadows
 * recorded: broadcasts sent by the application, toasts, dialogs, notifications and started
 * activities. Admin messages go through AppTestBase.admin, and the stored ROOM_ID decides whether
 * a room-specific message acts.
 */
package com.selrono.aiai_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.selrono.aiai_1.IM.IMHelper;
import com.selrono.aiai_1.IM.listener.MCTIMMessageListener;
import com.selrono.aiai_1.IM.listener.MCTIMUserStatusListener;
import com.selrono.aiai_1.dao.UserDao;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.ui.activity.Calling_Woman_Activity;
import com.selrono.aiai_1.ui.activity.MainActivity;
import com.selrono.aiai_1.ui.av.AvActivity;
import com.selrono.aiai_1.util.PropertiesUtil;
import com.selrono.aiai_1.widget.dialog.CustomProgressDlg;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app starts, signs in to IM and handles what IM delivers. */
public class ImTest extends AppTestBase {

    /**
     * Lists the action of every broadcast the application has sent so far, in sending order.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * The last broadcast with this action wins, so later sends hide earlier ones; returns null
     * when none was sent.
     */
    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            found = action.equals(intent.getAction()) ? intent : found;
        }
        return found;
    }

    /** The notification that the app (1000) or the IM service (1001) posted, or null. */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void appStartsWithServerUrlCacheFolderAndNoRoom() {
        // At startup the app points at the local server port, creates the DCIM aiai folder and
        // stores room 0, so the -1 default does not come back.
        assertEquals("http://127.0.0.1:18088/", F.PROXY_SERVER_URL);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "aiai").isDirectory());
        assertEquals(0, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, -1));
    }

    @Test
    public void autoSignInClosesProgressShowsFreezeAndStartsPresenter() {
        // The freeze flag is saved to the user table before MainActivity opens, because automatic
        // sign-in reads the stored user.
        F.user.setFreeze(true);
        UserDao.getInstance(app).saveOrUpdateUser(F.user);
        // Counting the observers before opening lets the check below show that sign-in added
        // exactly one.
        int observers = MCTIMMessageListener.getInstance().countObservers();
        open(MainActivity.class, null);
        // Waits until sign-in has begun, then settles so that its reply and the dialogs it causes
        // are handled.
        assertTrue(idleUntil(() -> IMHelper.isLogining));
        settle();
        // No progress dialog may still be showing once sign-in has finished.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressDlg && dialog.isShowing());
        }
        assertEquals("你的帐号已被冻结", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(observers + 1, MCTIMMessageListener.getInstance().countObservers());
    }

    @Test
    public void signInWithBlankSigFails() {
        // A whitespace-only signature makes automatic sign-in fail with a LOGIN_FAIL broadcast and
        // an alert.
        F.user.setUserSig(" ");
        UserDao.getInstance(app).saveOrUpdateUser(F.user);
        open(MainActivity.class, null);
        settle();
        assertTrue(broadcasts().contains(Constant.LOGIN_FAIL));
        assertEquals("自动登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A direct login with an empty signature reports error code 70001 in a toast on the given
        // screen.
        IMHelper.getInstance().login(open(Calling_Woman_Activity.class, null), "aiai1", "");
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败:70001"));
    }

    @Test
    public void forcedOfflineAndExpiredSigSignInAgainOnEveryScreen() {
        // Two screens are open, so each status event below adds two toasts: 2 after forced offline
        // and 4 after the expired signature.
        open(Calling_Woman_Activity.class, null);
        open(AvActivity.class, null);
        IMHelper.isLogining = true;
        MCTIMUserStatusListener.getInstance().onForceOffline();
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("在其他地方登录"));
        assertTrue(IMHelper.isLogining);

        MCTIMUserStatusListener.getInstance().onUserSigExpired();
        settle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("token过期"));
    }

    @Test
    public void videoInviteStoresRoomAndCallerAndOpensCallingScreen() throws Exception {
        imLogin();
        // Another installed package sends the invite broadcast; the room id stays 0 and no screen
        // opens, so the app does not act on it.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(Constant.SENDER_VIDEO_INVITE).putExtra("RoomNum", 66));
        settle();
        assertEquals(0, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Caller 10004 invites the signed-in user 10002 to room 77. The room is stored,
        // F.user_consumed holds the caller, F.user_serve holds the current user, and the calling
        // screen starts with roomId 77.
        UserModel caller = user(10004);
        F.user = user(10002);
        admin(2, 77, caller, null);
        assertEquals(77, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0));
        assertEquals(10004, F.user_consumed.getUserId());
        assertEquals(10002, F.user_serve.getUserId());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Calling_Woman_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(77, started.getIntExtra("roomId", 0));
    }

    @Test
    public void cancelAndOvertimeCloseCallingAndRoom() {
        imLogin();
        // Socket types 5 and 6 both end a pending call: each gives the same toast, resets the room
        // id to 0, and finishes both the calling screen and the room.
        for (int type : new int[]{5, 6}) {
            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 8);
            Calling_Woman_Activity calling = open(Calling_Woman_Activity.class, null);
            AvActivity room = open(AvActivity.class, null);
            admin(type, 8, user(10004), null);
            assertEquals("对方取消了视频", ShadowToast.getTextOfLatestToast());
            assertEquals(0, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, -1));
            assertTrue(calling.isFinishing() && room.isFinishing());
            // Destroying the screens means the second round starts with only its own screens.
            destroyScreens();
        }
    }

    @Test
    public void otherAdminSignalsSendTheirBroadcasts() {
        imLogin();
        // Room 9 is stored, so refusal and end messages for room 10 send nothing, while the same
        // types for room 9 send their broadcasts with RoomNum 9.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 9);
        admin(1, 9, user(10002), "key9");
        // An acceptance broadcasts the sender as the User extra and also makes the channel key the
        // engine key.
        assertEquals(10002, ((UserModel) lastBroadcast(Constant.RECEIVER_AGREE_VIDEO).getSerializableExtra("User")).getUserId());
        assertEquals("key9", F.Agora_VendorKey);
        admin(3, 10, null, null);
        admin(4, 10, null, null);
        assertFalse(broadcasts().contains(Constant.RECEIVER_REFUSE_VIDEO) || broadcasts().contains(Constant.QUIT_VIDEO));
        admin(3, 9, null, null);
        admin(4, 9, null, null);
        assertEquals(9, lastBroadcast(Constant.RECEIVER_REFUSE_VIDEO).getIntExtra("RoomNum", 0));
        assertEquals(9, lastBroadcast(Constant.QUIT_VIDEO).getIntExtra("RoomNum", 0));
        // The unknown type 99 sends no broadcast at all, which is checked by the count staying the
        // same.
        int before = broadcasts().size();
        admin(99, 9, null, null);
        assertEquals(before, broadcasts().size());
        // Types 9 to 13 together yield the five game, evaluation and profile-update broadcasts;
        // only NEED_EVALUATE is checked for carrying the message.
        for (int type = 9; type <= 13; type++) {
            admin(type, 9, null, null);
        }
        assertTrue(broadcasts().containsAll(java.util.Arrays.asList(Constant.CREATE_MORRA, Constant.MORRA_RESULT,
                Constant.FINISH_GAME, Constant.NEED_EVALUATE, Constant.NEED_UPDATE_USER_INFO)));
        assertNotNull(lastBroadcast(Constant.NEED_EVALUATE).getSerializableExtra("Message"));
    }

    @Test
    public void userTextMessageNotifiesAndAuditTextsSetAuth() {
        imLogin();
        List<Object> observed = new ArrayList<>();
        // Records every message the listener passes on to observers.
        MCTIMMessageListener.getInstance().addObserver((o, msg) -> observed.add(msg));
        // A chat JSON text from a user conversation raises NEW_MESSAGE, one observer call and app
        // notification 1000.
        deliver(TIMConversationType.C2C, "aiai10002", chat(1, "{\"content\":\"你好\"}"));
        assertTrue(broadcasts().contains(Constant.NEW_MESSAGE));
        assertEquals(1, observed.size());
        assertNotNull(notification(1000));

        // Clearing the notifications lets the next check see whether a new one is posted.
        app.getSystemService(NotificationManager.class).cancelAll();
        open(Calling_Woman_Activity.class, null);
        // With a screen open, the audit-pass text posts no notification, saves auth 20 and
        // broadcasts CHANGE_MAIN; the audit-fail text saves auth 30 and broadcasts
        // CHANGE_MAIN_AUTH_BTN.
        deliver(TIMConversationType.C2C, "aiai10002", chat(1, "{\"content\":\"恭喜你通过了审核\"}"));
        assertNull(notification(1000));
        assertEquals(20, UserDao.getInstance(app).getUser().getAuth());
        assertTrue(broadcasts().contains(Constant.CHANGE_MAIN));
        deliver(TIMConversationType.C2C, "aiai10002", chat(1, "{\"content\":\"很遗憾，未通过审核\"}"));
        assertEquals(30, UserDao.getInstance(app).getUser().getAuth());
        assertTrue(broadcasts().contains(Constant.CHANGE_MAIN_AUTH_BTN));

        // 一批消息里有一条不是聊天JSON时，其后的消息照样通知
        List<TIMMessage> batch = new ArrayList<>();
        // The batch holds a plain text message followed by a chat JSON one, both sent to the same
        // conversation.
        TIMConversation peer = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "aiai10002");
        for (String text : new String[]{"你好", chat(1, "{\"content\":\"在吗\"}")}) {
            peer.sendMessage(IMHelper.getInstance().getMessage(text), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage message) {
                    // Keeps the sent messages in sending order, so they can be replayed as one
                    // batch.
                    batch.add(message);
                }
            });
        }
        settle();
        // Clearing here leaves only the observations from the direct replay below.
        observed.clear();
        MCTIMMessageListener.getInstance().onNewMessages(batch);
        assertEquals(2, observed.size());
    }

    @Test
    public void groupMessageAndKickAreBroadcast() {
        imLogin();
        // A message in group 123 is broadcast as a group message.
        deliver(TIMConversationType.Group, "123", chat(1, "{}"));
        assertTrue(broadcasts().contains(Constant.RECEIVE_GROUP_MESSAGE));
        TIMMessage kick = new TIMMessage();
        // A kick-off system element for group 123 arrives through the system conversation and is
        // broadcast with groupId as the number 123.
        kick.addElement(new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE, "123"));
        IMHelper.getInstance().sendMessage(TIMManager.getInstance().getConversation(TIMConversationType.System, ""), kick);
        settle();
        assertEquals(123L, lastBroadcast(Constant.RECEIVE_GROUP_MESSAGE_KICK).getLongExtra("groupId", 0));
    }

    @Test
    public void sendingReachesTheConversationUntilLogout() {
        imLogin();
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "aiai-send");
        // One image, one face and 21 chat messages put 23 messages in the conversation.
        IMHelper.getInstance().sendImageMessage(conversation, "/tmp/a.png");
        IMHelper.getInstance().sendFaceMessage(conversation, new byte[]{1});
        for (int i = 0; i < 21; i++) {
            IMHelper.getInstance().sendMessage(conversation, IMHelper.getInstance().getMessage(chat(1, "{\"n\":" + i + "}")));
        }
        settle();
        // Sending also leaves notification 1001 from the IM service with a fixed text.
        assertEquals("您收到一条新消息", notification(1001).extras.getString(Notification.EXTRA_TEXT));
        List<List<TIMMessage>> answers = new ArrayList<>();
        TIMValueCallBack<List<TIMMessage>> collect = new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                answers.add(messages);
            }
        };
        // A null starting message asks for the newest page: 20 messages, newest first, so the last
        // chat, with n 20, leads.
        IMHelper.getInstance().getMessageList(conversation, null, collect);
        settle();
        assertEquals(20, answers.get(0).size());
        assertEquals(chat(1, "{\"n\":20}"), new String(((TIMCustomElem) answers.get(0).get(0).getElement(0)).getData()));
        // Paging from the oldest message of the first page returns the remaining 3, since 23 minus
        // 20 is 3.
        IMHelper.getInstance().getMessageList(conversation, answers.get(0).get(19), collect);
        settle();
        assertEquals(3, answers.get(1).size());

        // After logout a new message does not reach the conversation: the newest message fetched
        // again matches the newest of the first page.
        IMHelper.getInstance().logout(null);
        IMHelper.getInstance().sendMessage(conversation, IMHelper.getInstance().getMessage(chat(1, "{}")));
        IMHelper.getInstance().getMessageList(conversation, null, collect);
        settle();
        assertEquals(answers.get(0).get(0), answers.get(2).get(0));
    }
}
