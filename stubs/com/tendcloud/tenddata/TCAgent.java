// Stand-in for the TalkingData analytics SDK: only logs.
package com.tendcloud.tenddata;
import android.content.Context;
import android.util.Log;
public class TCAgent {
    public static void init(Context c) { Log.d("TCAgent", "init"); }
}
