// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMImageElem extends TIMElem {
    private String path;
    public void setPath(String v) { path = v; }
    public String getPath() { return path; }
    public TIMElemType getType() { return TIMElemType.Image; }
}
