/*
 * Base for every screen: it keeps a static list of live instances, registers a receiver for
 * session broadcasts such as forced offline, expired signature, freeze and login results, records
 * itself as the current activity on resume, and offers toast and dialog helpers. Subclasses must
 * call through to onCreate and onDestroy so the list and the receiver stay paired.
 */
package com.selrono.aiai_1.ui.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.IM.IMHelper;
import com.selrono.aiai_1.IM.MsgBroadcastReceiver;
import com.selrono.aiai_1.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类
 */
public class BaseActivity extends Activity {
    // 存活的界面
    private static final List<BaseActivity> activities = new ArrayList<BaseActivity>();

    public MsgBroadcastReceiver receiver;
    private AlertDialog freezeDialog;

    /**
     * 该类存活的界面，没有时为null
     */
    public static <T extends BaseActivity> T getActivity(Class<T> clazz) {
        // Matches the exact runtime class, so a subclass instance is not returned for its parent;
        // with several live instances the earliest created wins.
        for (BaseActivity activity : activities) {
            if (activity.getClass() == clazz) {
                return clazz.cast(activity);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        receiver = new MsgBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.FORCEOFFLINE);
        filter.addAction(Constant.USERSIGEXPIRED);
        filter.addAction(Constant.FREEZE);
        filter.addAction(Constant.LOGIN_FAIL);
        filter.addAction(Constant.LOGIN_SUCCES);
        filter.addAction(Constant.REFRESH_USERINFO);
        // Because of the permission argument, only senders holding it reach this receiver.
        registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiAiApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        activities.remove(this);
        super.onDestroy();
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 重新登录IM
     */
    public void reLogin() {
        // Clears IMHelper's logging-in flag before showing the blocking dialog and starting a new
        // login; F.user must be set.
        IMHelper.isLogining = false;
        receiver.showUnCancelProgressDialog(this);
        IMHelper.getInstance().login(this, F.user.getImId(), F.user.getUserSig());
    }

    public void showFreezeDialog() {
        // Built once and reused, so repeated freeze notices show a single dialog.
        if (freezeDialog == null) {
            freezeDialog = new AlertDialog(this, "你的帐号已被冻结", "确定", null);
        }
        freezeDialog.show();
    }

    public void dismissFreezeDialog() {
        if (freezeDialog != null) {
            freezeDialog.dismiss();
        }
    }

    public void showRechargeDialog() {
        new AlertDialog(this, "金币不足，请先充值", "确定", null).show();
    }
}
