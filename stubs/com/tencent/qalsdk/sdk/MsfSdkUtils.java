// Stand-in for the Tencent IM SDK.
package com.tencent.qalsdk.sdk;
import android.app.Application;
import android.content.Context;
public class MsfSdkUtils {
    public static boolean isMainProcess(Context c) { return c.getPackageName().equals(Application.getProcessName()); }
}
