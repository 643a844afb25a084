// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMFaceElem extends TIMElem {
    byte[] data;
    int index;
    public void setData(byte[] v) { data = v; }
    public void setIndex(int v) { index = v; }
    public TIMElemType getType() { return TIMElemType.Face; }
}
