/*
 * Checks Build.MANUFACTURER against one maker name, ignoring case.
 */
package com.selrono.aiai_1.recorder.camera.util;

import android.os.Build;

public class DeviceUtils {
    /**
     * 是否中兴设备
     */
    public static boolean isZte() {
        return "ZTE".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
