/*
 * Application singleton that sets up logging, analytics, crash reporting, the video recorder and
 * the call engine's message handler at startup, and holds app-wide state that activities reach
 * through getInstance(). A broadcast receiver registered in onCreate reacts to login and
 * video-call actions. On login it starts a chat presenter. On an invite it stores the room number
 * and opens the incoming-call screen. On a cancel it clears the room and closes the call screens.
 * A java.util.Timer drives a repeating heartbeat request through one reused HeartBeatTask.
 * setRtcEngine relies on the message handler built in onCreate, so it must be called after
 * startup.
 */
package com.selrono.aiai_1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.selrono.aiai_1.IM.Foreground;
import com.selrono.aiai_1.IM.group.GroupChatDo;
import com.selrono.aiai_1.IM.presenter.P2PChatPresenter;
import com.selrono.aiai_1.IM.presenter.P2PChatView;
import com.selrono.aiai_1.net.task.AiaiBaseTask;
import com.selrono.aiai_1.recorder.camera.VCamera;
import com.selrono.aiai_1.recorder.camera.util.DeviceUtils;
import com.selrono.aiai_1.service.BaseService;
import com.selrono.aiai_1.service.ViewResult;
import com.selrono.aiai_1.ui.activity.BaseActivity;
import com.selrono.aiai_1.ui.activity.Calling_Woman_Activity;
import com.selrono.aiai_1.ui.av.AvActivity;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.util.PropertiesUtil;
import com.selrono.aiai_1.util.SystemUtil;
import com.selrono.aiai_1.video.MessageHandler;
import com.orhanobut.logger.Logger;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tendcloud.tenddata.TCAgent;
import com.xsj.crasheye.Crasheye;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AiAiApplication extends MultiDexApplication implements P2PChatView {
    private static final String TAG = "Zenfer";
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static AiAiApplication mInstance = null;
    private P2PChatPresenter mPresenter;
    private MessageHandler mMessageHandler;

    private BaseActivity mCurActivity;
    private BaseActivity tempcurActivity;
    private RtcEngine mRtcEngine;
    boolean isInChannel;// 当前进入直播频道没
    int channelTime;

    /**
     * 初始化 - 数据,网络库
     */
    @Override
    public void onCreate() {
        super.onCreate();
        F.PROXY_SERVER_URL = SystemUtil.AIAI_URL(this);
        F.APPLICATION = this;
        mInstance = this;
        IntentFilter fLocal = new IntentFilter();
        fLocal.addAction(Constant.SENDER_VIDEO_INVITE);
        fLocal.addAction(Constant.SENDER_REFUSE_VIDEO);
        fLocal.addAction(Constant.LOGIN_SUCCES);
        fLocal.addAction(Constant.LOGIN_FAIL);
        // Only senders holding Constant.BROADCAST_PERMISSION reach this receiver. Because it is
        // registered on the Application, it stays active for the life of the process.
        registerReceiver(mBroadcastReceiver, fLocal, Constant.BROADCAST_PERMISSION, null);

        Logger.init(TAG);
        TCAgent.init(this);// 初始化talkingdata
        Foreground.init(this);

        initRecorder();
        initAgora();
        // Zero marks no current call room. The receiver writes an invite's room number here and
        // resets it to 0 when the other side cancels.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);
    }

    /**
     * 是否在心跳中.
     */
    public boolean isHearBeating() {
        // Depends on task rather than timer. endHeart sets task to null, so this becomes false
        // only after endHeart runs.
        return task != null;
    }

    /**
     * 开启心跳
     */
    public void beginHeart() {
        if (timer != null) {
            // A TimerTask can be scheduled only once, so any earlier task is cancelled and a new
            // one is created. This also keeps at most one heartbeat schedule running at a time.
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    startHeartBeat();
                }
            };
            // The first beat comes after 500 ms, then one every 15000 ms measured from the
            // previous run. Beats run on the Timer's background thread, not the main thread.
            timer.schedule(task, 500, 15000);
        }
    }

    /**
     * 停止心跳
     */
    public void endHeart() {
        if (task != null) {
            task.cancel();
            // purge removes the cancelled task from the timer queue, so cancelled entries do not
            // build up over repeated begin/end cycles.
            timer.purge();
            task = null;
        }
    }

    /**
     * Created lazily by startHeartBeat and reused for every beat.
     */
    HeartBeatTask beatTask = null;
    Timer timer = new Timer();
    TimerTask task = null;


    /**
     * 发送一次心跳请求.
     */
    public void startHeartBeat() {
        if (beatTask == null) {
            beatTask = new HeartBeatTask(this);
        }
        beatTask.request(0);
    }


    /**
     * 心跳
     */
    class HeartBeatTask extends AiaiBaseTask {
        private AiAiApplication application;

        public HeartBeatTask(AiAiApplication application) {
            this.application = application;
        }

        /**
         * The int argument is never read. It only separates this overload from request(boolean),
         * which is called with false after the common parameters are added.
         */
        public void request(int none) {
            putParam(BaseService.commonParam());
            request(false);
        }

        @Override
        public String getUrl() {
            return BaseService.HEART_BEAT;
        }

        @Override
        public ViewResult getEntity() {
            return null;
        }

        @Override
        public void doSuccess(ViewResult result) throws Exception {
            AiAiUtil.showDebugToast(application, "心跳一下");

        }

        @Override
        public void doFail(ViewResult result, String msg) {
            AiAiUtil.showDebugToast(application, "心跳失败---" + msg);
        }

        @Override
        public void doAfter() {
        }


        @Override
        public void doLogin() {
        }

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This check stands apart from the if/else-if below, so a login action is still
            // compared against the video actions, which it does not match.
            if (action.equals(Constant.LOGIN_SUCCES)) {
                // 登录消息监听加入
                mPresenter = new P2PChatPresenter(AiAiApplication.getInstance(), "admin", TIMConversationType.C2C);
                mPresenter.start();

            }
            if (action.equals(Constant.SENDER_VIDEO_INVITE)) {// 接收到视频通知视频勾过去
                // The sender stores the room under "RoomNum". A missing extra gives 0, the same
                // value used for no room. The number is passed on to the call screen under
                // "roomId".
                int roomId = intent.getIntExtra("RoomNum", 0);
                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, roomId);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context rather than from an activity.
                startActivity(new Intent(AiAiApplication.getInstance(), Calling_Woman_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("roomId", roomId));

            } else if (action.equals(Constant.SENDER_REFUSE_VIDEO)) {// 对方取消了视频
                Toast.makeText(mInstance, "对方取消了视频", Toast.LENGTH_SHORT).show();
                PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 0);

                // Both call screens are looked up by class, and whichever one is open is closed,
                // so a cancel ends the call at either stage.
                BaseActivity cb = BaseActivity.getActivity(Calling_Woman_Activity.class);
                if (cb != null && !cb.isFinishing()) {
                    cb.finish();
                }
                BaseActivity ab = BaseActivity.getActivity(AvActivity.class);
                if (ab != null) {
                    ab.finish();
                }
            }
        }

    };


    private void initAgora() {
        Crasheye.initWithNativeHandle(this, "YOUR_CRASHEYE_APP_KEY");
        // The handler must exist before setRtcEngine, which passes it to RtcEngine.create as the
        // engine's event handler.
        mMessageHandler = new MessageHandler();
        if (mRtcEngine != null) {
            mRtcEngine.enableLastmileTest();// 质量网络检测．
        }
    }

    public void setRtcEngine(String vendorKey) {
        if (mRtcEngine != null) {
            mRtcEngine = null;
        }
        // Every call creates a new engine and replaces the previous reference.
        mRtcEngine = RtcEngine.create(getApplicationContext(), vendorKey, mMessageHandler);
        if (null != mRtcEngine) {
            File file = new File(F.USER_PIC_LOCAL);
            // The directory is created so the SDK can write its log there. The log path is
            // F.USER_PIC_LOCAL followed by F.PACKAGE_ID and "_SDK.txt".
            file.mkdirs();
            mRtcEngine.setLogFile(F.USER_PIC_LOCAL + F.PACKAGE_ID + "_SDK." + "txt");
        }
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public void setEngineHandlerActivity(BaseActivity bae) {
        // Engine callbacks reach the given activity through mMessageHandler. Call this only after
        // onCreate, since the handler is created there.
        mMessageHandler.setActivity(bae);
    }

    // 停在某个频道时调用.
    public void setIsInChannel(boolean flag) {
        isInChannel = flag;
    }

    public boolean getIsInChannel() {
        return isInChannel;
    }

    public void setChannelTime(int t) {
        channelTime = t;
    }

    public int getChannelTime() {
        return channelTime;
    }

    /**
     * 主播创建房间.
     */
    public void createAndEnterRoom(BaseActivity context, int id) {
        AiAiUtil.showDebugToast(context, "房间号" + id);
        // With no network, a toast is shown and no screen opens.
        if (SystemUtil.isNetworkConnected(getApplicationContext())) {
            context.startActivity(new Intent(context, AvActivity.class).putExtra(Constant.ROOM_ID, id));// 必须传递id
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
        }
    }

    public static AiAiApplication getInstance() {
        return mInstance;
    }

    @Override
    public void showMessage(GroupChatDo show) {
    }

    @Override
    public void onSendMessageFail(int code, String msg, TIMMessage msgData) {
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        mCurActivity = currentActivity;
    }

    public BaseActivity getCurrentActivity() {
        return mCurActivity;
    }

    /**
     * 获取临时的activity， 用这个方法需要谨慎
     *
     * @return
     */
    public BaseActivity getTempcurActivity() {
        return tempcurActivity;
    }

    /**
     * 设置activity， 用这个方法需要谨慎
     *
     * @param tempcurActivity
     */
    public void setTempcurActivity(BaseActivity tempcurActivity) {
        this.tempcurActivity = tempcurActivity;
    }

    public void initRecorder(){
        File appDir;
        // Recorded videos are cached under an aiai folder inside the public DCIM directory.
        File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        /** 中兴设备上DCIM目录不存在时改用 /sdcard-ext/ 下的路径 */
        if(DeviceUtils.isZte()){
            File file = null;
            if(!externalFilesDir.exists()){
                // For example, /sdcard/DCIM becomes /sdcard-ext/DCIM, so the cache goes to
                // /sdcard-ext/DCIM/aiai/. A path that does not contain "/sdcard/" is left
                // unchanged.
                file = new File(externalFilesDir.getPath().replace("/sdcard/","/sdcard-ext/"));
                appDir = new File(file, "/aiai/");
            }else{
                appDir= new File(externalFilesDir,"/aiai/");
            }
            // The string form of a File has no trailing separator, so one is appended before it is
            // used as the cache directory.
            VCamera.setVideoCachePath(appDir+"/");
        }else{
            appDir = new File(externalFilesDir, "/aiai/");
            VCamera.setVideoCachePath(appDir+"/");
        }
        //设置是否显示log
        VCamera.setDebugMode(true);

        //初始化拍摄sdk，必须
        VCamera.initialize(this);
    }
}
