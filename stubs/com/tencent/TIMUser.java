// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMUser {
    private String identifier;
    public void setAccountType(String s) {}
    public void setAppIdAt3rd(String s) {}
    public void setIdentifier(String s) { identifier = s; }
    public String getIdentifier() { return identifier; }
}
