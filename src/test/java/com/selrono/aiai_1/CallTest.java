/*
 * Drives the call flow with admin messages from the app server and checks which screens start and
 * what they show. Socket type 2 is an invitation that opens the receiving calling screen. Type 1
 * is an acceptance that starts the video room with the sent channel key, type 3 a refusal, types 7
 * and 8 chat and gift lines, and type 4 the end of the video. The RTC engine is judged by
 * app.getRtcEngine() and by whether its log file appears.
 */
package com.selrono.aiai_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.selrono.aiai_1.ui.activity.Calling_Man_Activity;
import com.selrono.aiai_1.ui.activity.Calling_Woman_Activity;
import com.selrono.aiai_1.ui.av.AvActivity;
import com.selrono.aiai_1.util.PropertiesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The call screens, the video room and the RTC engine. */
public class CallTest extends AppTestBase {
    /**
     * The file's existence after the room opens is taken as proof that the engine started;
     * deleting it first keeps earlier runs from counting.
     */
    private final File engineLog = new File(F.USER_PIC_LOCAL + F.PACKAGE_ID + "_SDK.txt");

    /**
     * Takes the next started activity from the application's queue, so repeated calls walk through
     * the starts in order.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void inviteShowsCallerAndAnswerEntersRoomWithEngine() {
        imLogin();
        // The invitation is addressed to user 10002, so the signed-in user is switched after IM
        // login.
        F.user = user(10002);
        F.Agora_VendorKey = "vendor-key";
        engineLog.delete();
        admin(2, 55, user(10001), null);
        Calling_Woman_Activity calling = open(Calling_Woman_Activity.class, started(Calling_Woman_Activity.class));
        assertEquals("阿杰", ((TextView) calling.findViewById(R.id.text_nick)).getText().toString());
        calling.findViewById(R.id.btn_answer).performClick();
        Intent room = started(AvActivity.class);
        assertEquals(55, room.getIntExtra(Constant.ROOM_ID, 0));
        open(AvActivity.class, room);
        assertTrue(app.getRtcEngine() != null && engineLog.isFile());
        assertTrue(app.getIsInChannel());

        // With no active network, the answer button shows a toast instead of entering a room.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(Calling_Woman_Activity.class, null).findViewById(R.id.btn_answer).performClick();
        assertEquals(app.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callerEntersRoomOnReplyAndClosesOnRefusal() {
        imLogin();
        Intent call = new Intent(app, Calling_Man_Activity.class).putExtra("user", user(10002));
        Calling_Man_Activity calling = open(Calling_Man_Activity.class, call);
        admin(1, 66, user(10002), "channel-66");
        assertEquals(66, started(AvActivity.class).getIntExtra(Constant.ROOM_ID, 0));
        assertEquals("channel-66", F.Agora_VendorKey);
        assertTrue(calling.isFinishing());

        // The stored room must match the message's room for a refusal to act.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 67);
        Calling_Man_Activity refused = open(Calling_Man_Activity.class, call);
        admin(3, 67, null, null);
        assertEquals("对方拒绝了视频", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void roomShowsChatAndGiftLinesAndClosesOnVideoEnd() {
        imLogin();
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 70);
        AvActivity room = open(AvActivity.class, null);
        admin(7, 70, user(10002), null);
        admin(8, 70, user(10003), null);
        // Each of the two messages for the stored room 70 adds one line.
        assertEquals(2, room.interactionView.getChildCount());
        assertEquals("婷婷: 你好", ((TextView) room.interactionView.getChildAt(1)).getText().toString());
        admin(4, 70, null, null);
        assertTrue(room.isFinishing());
    }

    @Test
    public void blankEngineKeyGivesNoEngineButRoomOpens() {
        F.Agora_VendorKey = " ";
        engineLog.delete();
        AvActivity room = open(AvActivity.class, null);
        assertNull(app.getRtcEngine());
        assertFalse(engineLog.exists());
        assertFalse(room.isFinishing());
    }
}
