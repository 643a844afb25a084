/*
 * Opens UserInfo_M_to_W_Activity with tUserId and isAVing extras against the app server run by the
 * test base. It checks what the profile shows, how following flips both the server's state and the
 * screen, which checks guard the video-call entry, and what the star, chat and back controls do.
 * Each test opens new screens through profile(), and the expected texts depend on the user records
 * the server loads.
 */
package com.selrono.aiai_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.ui.activity.Calling_Man_Activity;
import com.selrono.aiai_1.ui.activity.UserInfo_M_to_W_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen, opened by Intent with tUserId. */
public class ProfileTest extends AppTestBase {

    private Activity profile(long tUserId, boolean isAVing) {
        Activity screen = open(UserInfo_M_to_W_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserInfo_M_to_W_Activity.class).putExtra("tUserId", tUserId).putExtra("isAVing", isAVing));
        settle();
        return screen;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void showsProfileOfStandInData() {
        Activity woman = profile(10002, false);
        assertEquals("小雪", text(woman, R.id.text_user_nick));
        assertEquals("ID:10002", text(woman, R.id.text_user_id));
        assertEquals("165cm", text(woman, R.id.text_user_height));
        assertEquals("10金币/分钟", text(woman, R.id.text_cost));
        assertEquals("清纯", text(woman, R.id.text_user_type));
        assertEquals("关注", text(woman, R.id.text_atten));
        assertEquals(4.5f, ((RatingBar) woman.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.VISIBLE, visibility(woman, R.id.ll_sanwei));
        assertEquals(View.VISIBLE, visibility(woman, R.id.text_auth));
        assertEquals(View.VISIBLE, visibility(woman, R.id.layout_bottom));

        // Both extras point to the own-profile case at once, so this shows only their combined
        // effect, not which one hides which view.
        Activity own = profile(F.user.getUserId(), true);
        assertEquals(View.GONE, visibility(own, R.id.layout_bottom));
        assertEquals(View.GONE, visibility(own, R.id.ll_sanwei));
        assertEquals(View.GONE, visibility(own, R.id.text_cost));
        assertEquals(View.GONE, visibility(own, R.id.text_auth));
        assertEquals(View.GONE, visibility(own, R.id.layout_av));

        // The server holds no user 999, so its target lookup answers code 404 with msg 用户不存在
        // inside an HTTP 200 body. The screen shows that msg as a toast and leaves the nickname
        // empty.
        Activity unknown = profile(999, false);
        assertEquals("", text(unknown, R.id.text_user_nick));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAndUnfollowFlipAtServerAndOnScreen() {
        Activity screen = profile(10003, false);
        // The click reaches /user/atten, where the server adds the key "<own id>:10003" to its
        // follow set. follows() checks that same key.
        screen.findViewById(R.id.layout_atten).performClick();
        assertTrue(idleUntil(() -> text(screen, R.id.text_atten).equals("已关注")));
        assertTrue(server.follows(F.user.getUserId(), 10003));
        // The count reads 1 while one follow pair exists and 0 after it is removed. The server
        // derives its fans and follows counts in user() by scanning every pair.
        assertEquals("1", text(screen, R.id.text_atten_num));
        // Following adds no attenMap entry. The second half stores true under 10003 first and then
        // expects the unfollow to turn it into false.
        assertFalse(F.attenMap.containsKey(10003L));

        F.attenMap.put(10003L, true);
        screen.findViewById(R.id.layout_atten).performClick();
        assertTrue(idleUntil(() -> text(screen, R.id.text_atten).equals("关注")));
        assertFalse(server.follows(F.user.getUserId(), 10003));
        assertEquals("0", text(screen, R.id.text_atten_num));
        assertEquals(false, F.attenMap.get(10003L));
    }

    @Test
    public void videoEntryNeedsCoinsAndNetwork() {
        Activity screen = profile(10003, false);
        // With the signed-in user's starting coins, the click starts Calling_Man_Activity
        // directly, passing position -1 and the profile's UserModel.
        screen.findViewById(R.id.layout_av).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Calling_Man_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(-1, started.getIntExtra("position", 0));
        assertEquals(10003, ((UserModel) started.getSerializableExtra("user")).getUserId());

        // 19 coins turns the same click into the recharge dialog. 20 passes that check and stops
        // next at the missing network, so 20 is the least amount that reaches the network check
        // here.
        F.user.setAiCoin(19);
        settle();
        screen.findViewById(R.id.layout_av).performClick();
        assertEquals("金币不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        F.user.setAiCoin(20);
        // Clearing the active network info makes the connectivity check fail on the next click.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settle();
        screen.findViewById(R.id.layout_av).performClick();
        assertEquals(app.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starChatAndBack() {
        Activity screen = profile(10002, false);
        screen.findViewById(R.id.layout_star).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        screen.findViewById(R.id.layout_chat).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        settle();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
