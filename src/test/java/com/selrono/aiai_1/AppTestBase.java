package com.selrono.aiai_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selrono.aiai_1.IM.IMHelper;
import com.selrono.aiai_1.model.SystemMsgModel;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.util.JsonUtil;
import com.selrono.aiaiserver.AppServer;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app as Robolectric starts it, the app-server stand-in running and its first user signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;
    protected AiAiApplication app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(AppServer.PORT);
        app = AiAiApplication.getInstance();
        F.user = user(server.firstUser().getLongValue("userId"));
        F.attenMap.clear();
        IMHelper.isLogining = false;
        IMHelper.getInstance().initTencentIM();
    }

    @After
    public void stopServer() {
        settle(); // ButterKnife's click debounce is re-enabled by a post to the main looper
        destroyScreens();
        app.endHeart();
        server.stop();
    }

    /** Opens a screen as Android would; it is destroyed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    protected void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        screens.clear();
    }

    protected UserModel user(long userId) {
        return JsonUtil.Json2T(server.user(userId).toJSONString(), UserModel.class);
    }

    /** Runs the main looper until cond holds or 5 s pass. */
    protected static boolean idleUntil(BooleanSupplier cond) {
        return idleUntil(cond, 5000);
    }

    /** Runs the main looper for a while, so that posted work and requests in flight are answered. */
    protected static void settle() {
        idleUntil(() -> false, 300);
    }

    private static boolean idleUntil(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cond.getAsBoolean();
    }

    protected static void imLogin() {
        TIMUser user = new TIMUser();
        user.setIdentifier(F.user.getImId());
        TIMManager.getInstance().login(1, user, F.user.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        settle();
    }

    /** Sends text as the app builds a custom message, to a conversation of the IM stand-in, and lets it arrive. */
    protected static void deliver(TIMConversationType type, String peer, String text) {
        IMHelper.getInstance().sendMessage(TIMManager.getInstance().getConversation(type, peer), IMHelper.getInstance().getMessage(text));
        settle();
    }

    protected static String chat(int contentType, String content) {
        JSONObject body = new JSONObject();
        body.put("contentType", contentType);
        body.put("content", content);
        JSONObject chat = new JSONObject();
        chat.put("body", body);
        return chat.toJSONString();
    }

    /** An admin (system) message of the given socket type, as the app server sends it. */
    protected static void admin(int socketType, int roomNum, UserModel user, String channelKey) {
        SystemMsgModel msg = new SystemMsgModel();
        msg.setSocketType((byte) socketType);
        msg.setRoomNum(roomNum);
        msg.setUser(user);
        msg.setChannelKey(channelKey);
        msg.setText("你好");
        deliver(TIMConversationType.C2C, "admin", chat(1, JsonUtil.Object2Json(msg)));
    }
}
