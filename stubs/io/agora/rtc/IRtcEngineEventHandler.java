// Stand-in for the Agora RTC SDK: a plain engine, no media.
package io.agora.rtc;
public abstract class IRtcEngineEventHandler {
    public void onError(int err) {}
}
