/*
 * Receives IM broadcasts for one BaseActivity and turns each action into UI steps on it. A forced
 * offline or an expired user signature shows a toast and calls reLogin. Either login result
 * dismisses the non-cancelable progress dialog, and a successful login also shows or hides the
 * freeze dialog. The receiver owns that progress dialog: showUnCancelProgressDialog creates it on
 * demand and dismissUnCancelProgressDialog closes it and drops it.
 */
package com.selrono.aiai_1.IM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selrono.aiai_1.Constant;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.ui.activity.BaseActivity;
import com.selrono.aiai_1.widget.dialog.AlertDialog;
import com.selrono.aiai_1.widget.dialog.CustomProgressDlg;

/**
 * 消息广播接收者
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {
    private BaseActivity activity;

    public MsgBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AlertDialog dialog = null;
        String action = intent.getAction();
        // A switch on a String throws NullPointerException when the intent has no action; any
        // action not listed here has no effect.
        switch (action) {
            case Constant.FORCEOFFLINE: //另一台设备登录,被踢
                activity.showCustomToast("你的帐号在其他地方登录,如非被人操作,请及时修改密码并重新登录!");
                activity.reLogin();
                break;
            case Constant.USERSIGEXPIRED:
                activity.showCustomToast("你的帐号token过期,需重新登陆!");
                activity.reLogin();
                break;
            // Freeze state is checked only after a successful login, not when this action arrives.
            case Constant.FREEZE: //用户被冻结
                break;
            case Constant.LOGIN_FAIL: //登录失败
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                dismissUnCancelProgressDialog();
                break;
            case Constant.LOGIN_SUCCES: //登录成功
                // The progress dialog is closed before the freeze check, so the freeze dialog is
                // not shown under it.
                dismissUnCancelProgressDialog();
                isFreeze();
                break;
            case Constant.REFRESH_USERINFO:
                break;
        }
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }


    /**
     * The dialog is reused across show calls until it is dismissed; after that it is set to null,
     * so the next show builds a new one with the context it is given.
     */
    private CustomProgressDlg unCanceldialog = null;

    /**
     * 显示进度条
     * 弹出窗口不可取消
     */
    public void showUnCancelProgressDialog(Context context) {
        if (unCanceldialog == null) {
            unCanceldialog = new CustomProgressDlg(context, R.style.DialogStyle);
        }
        if (!unCanceldialog.isShowing()) {
            // Showing a dialog can throw when the window behind the context is no longer valid,
            // for example when the activity is finishing, so the error is caught and only printed.
            try {
                unCanceldialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消进度条
     * 用来手工取消弹出窗口
     */
    public void dismissUnCancelProgressDialog() {
        if (unCanceldialog != null && unCanceldialog.isShowing()) {
            try {
                unCanceldialog.dismiss();
                // The reference is cleared only when dismiss succeeds; if dismiss throws, the old
                // dialog is kept.
                unCanceldialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public void isFreeze(){
        boolean isFreeze = false;
        // A null F.user counts as not frozen, so the freeze dialog is dismissed.
        if ( F.user != null && F.user.isFreeze() ) {
            isFreeze = true;
        }

        if ( isFreeze ) {
            activity.showFreezeDialog();  //用户被冻结
        }else
        {
            activity.dismissFreezeDialog();
        }
    }

}
