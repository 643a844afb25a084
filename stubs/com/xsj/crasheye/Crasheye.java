// Stand-in for the Crasheye crash-report SDK: only logs.
package com.xsj.crasheye;
import android.content.Context;
import android.util.Log;
public class Crasheye {
    public static void initWithNativeHandle(Context c, String appKey) { Log.d("Crasheye", "init " + appKey); }
}
