// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMMessageOfflinePushSettings {
    private boolean enabled;
    private String descr;
    private byte[] ext;
    public void setEnabled(boolean b) { enabled = b; }
    public boolean isEnabled() { return enabled; }
    public void setDescr(String s) { descr = s; }
    public String getDescr() { return descr; }
    public void setExt(byte[] b) { ext = b; }
    public byte[] getExt() { return ext; }
}
