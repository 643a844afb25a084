/*
 * Keeps static recorder settings; setVideoCachePath must run before initialize.
 */
package com.selrono.aiai_1.recorder.camera;

import android.content.Context;

import java.io.File;

/**
 * 拍摄：缓存目录与调试开关
 */
public class VCamera {
    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * 创建缓存目录
     */
    public static void initialize(Context context) {
        // Also creates any missing parent directories; with no path set, new File(null) throws
        // NullPointerException.
        new File(videoCachePath).mkdirs();
    }
}
