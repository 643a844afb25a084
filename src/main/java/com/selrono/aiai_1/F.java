/*
 * Holds process-wide static state that any code may read or write: the server base URL, the
 * application object, the signed-in user and the two parties of a video call, and a follow-state
 * cache keyed by user id.
 */
package com.selrono.aiai_1;

import android.os.Environment;

import com.selrono.aiai_1.model.user.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量
 */
public class F {
    // 应用服务器地址
    public static String PROXY_SERVER_URL;
    public static AiAiApplication APPLICATION;
    // 本地文件目录（视频引擎日志等）
    public static String USER_PIC_LOCAL = Environment.getExternalStorageDirectory() + "/aiai/";
    public static final String PACKAGE_ID = Constant.PACKAGE;

    // 当前登录用户
    public static UserModel user;
    // 视频中的主播
    public static UserModel user_serve;
    // 视频中的消费者
    public static UserModel user_consumed;
    // 关注状态 userId -> 是否关注
    public static Map<Long, Boolean> attenMap = new HashMap<Long, Boolean>();

    public static String Agora_VendorKey;
    public static String Agora_RecordingKey;

    // 是否显示价格与星级
    public static boolean ISSHOW = true;
}
