// Stand-in for the Agora RTC SDK: a plain engine, no media.
package io.agora.rtc;
import android.content.Context;
import android.util.Log;
import java.io.*;
/**
 * No media here: enableLastmileTest runs no test, and lines go to the Android log and, after
 * setLogFile succeeds, to that file.
 */
public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private File logFile;
    private RtcEngine(IRtcEngineEventHandler h) { handler = h; }
    public static RtcEngine create(Context c, String key, IRtcEngineEventHandler h) {
        return key == null || key.trim().isEmpty() ? null : new RtcEngine(h);
    }
    /** Fails with handler.onError(1) and -1. */
    public int setLogFile(String path) {
        logFile = path == null ? null : new File(path).getAbsoluteFile();
        if (logFile != null) logFile.getParentFile().mkdirs();
        if (log("engine created, log file set")) return 0;
        logFile = null;
        if (handler != null) handler.onError(1);
        return -1;
    }
    public int enableLastmileTest() {
        log("lastmile test enabled");
        return 0;
    }
    private boolean log(String line) {
        Log.d("RtcEngine", line);
        try (Writer w = new FileWriter(logFile, true)) {
            w.write(line + "\n");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
