/*
 * Entry screen: loads the stored user into F.user, closes if there is none, sends sex 2 users to
 * MainGirlActivity, shows the nick and id, then starts IM login and the heartbeat.
 */
package com.selrono.aiai_1.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.IM.IMHelper;
import com.selrono.aiai_1.dao.UserDao;
import com.selrono.aiai_1.widget.dialog.AlertDialog;

/**
 * 主页（男用户）：取本地保存的登录用户，自动登录IM并开启心跳
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so the IM SDK is initialized once per process even if the screen is recreated.
     */
    private static boolean imInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F.user = UserDao.getInstance(this).getUser();
        if (F.user == null) {
            showCustomToast("请先登录");
            finish();
            return;
        }
        // The instanceof check compiles only because MainGirlActivity is a subclass that runs this
        // same onCreate; it stops that screen from relaunching itself.
        if (F.user.getSex() == 2 && !(this instanceof MainGirlActivity)) {
            startActivity(new Intent(this, MainGirlActivity.class));
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText(F.user.getNick() + "  ID:" + F.user.getUserId());
        setContentView(text);
        autoLogin();
    }

    private void autoLogin() {
        if (!imInited) {
            IMHelper.getInstance().initTencentIM();
            imInited = true;
        }
        receiver.showUnCancelProgressDialog(this);
        IMHelper.getInstance().login(this, F.user.getImId(), F.user.getUserSig());
        AiAiApplication.getInstance().beginHeart();
    }

    /**
     * Each retry runs autoLogin again, including another beginHeart call.
     */
    public void showAutoLoginDialog() {
        new AlertDialog(this, "自动登录失败", "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLogin();
            }
        }).show();
    }
}
