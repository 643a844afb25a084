/*
 * Passes debug messages unchanged to the Logger library.
 */
package com.selrono.aiai_1.util;

import com.orhanobut.logger.Logger;

public class LogUtil {
    public static void d(String msg) {
        Logger.d(msg);
    }
}
