/*
 * Reads the server address from the aiai_url string resource and reports whether a network
 * connection is up.
 */
package com.selrono.aiai_1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrono.aiai_1.R;

public class SystemUtil {
    /**
     * 应用服务器地址，取自 res/values/strings.xml 的 aiai_url
     */
    public static String AIAI_URL(Context context) {
        return context.getString(R.string.aiai_url);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as
        // disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
