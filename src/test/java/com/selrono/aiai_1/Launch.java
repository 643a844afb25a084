/*
 * Starts the in-process AppServer on its fixed port and stores its first user as the app's saved
 * account. It then launches MainActivity with the package's launch intent under Robolectric and
 * prints what appears instead of asserting anything. Before printing, it alternates short sleeps,
 * which give the server's handler threads time to answer, with idling the main looper, which runs
 * callbacks posted there. This repeats until the IM flag is set and a heartbeat has been counted,
 * or 5 seconds pass. Finally it ends the app heartbeat and stops the server.
 */
package com.selrono.aiai_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.aiai_1.IM.IMHelper;
import com.selrono.aiai_1.dao.UserDao;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.ui.activity.MainActivity;
import com.selrono.aiai_1.util.JsonUtil;
import com.selrono.aiaiserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn test -Dtest=Launch; surefire's default run leaves it out): the app-server stand-in,
 * its first user saved as the signed-in account, MainActivity launched, and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(AppServer.PORT);
        AiAiApplication app = AiAiApplication.getInstance();
        // The server's JSON record becomes a UserModel by going through its text form, and it is
        // saved before the activity is built so it is already stored when MainActivity is created.
        UserModel user = JsonUtil.Json2T(server.firstUser().toJSONString(), UserModel.class);
        UserDao.getInstance(app).saveOrUpdateUser(user);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // A timeout does not fail anything: after 5000 ms the loop falls through, and the printed
        // values show how far startup got.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (IMHelper.isLogining && server.heartbeats(user.getUserId()) > 0) {
                break;
            }
        }
        System.out.println("screen " + main.getClass().getSimpleName() + " (" + main.getTitle() + "): " + texts(main.getWindow().getDecorView()));
        System.out.println("IM signed in: " + IMHelper.isLogining + ", heartbeats at the app server: " + server.heartbeats(user.getUserId()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing: " : " closed: ")
                    + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : ""));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        app.endHeart();
        server.stop();
    }

    /**
     * Collects text depth first. A TextView yields its text in brackets, a ViewGroup yields its
     * children's results joined in order, and any other view yields an empty string. A layout
     * holding TextViews "A" and "B" around an ImageView gives "[A][B]".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
