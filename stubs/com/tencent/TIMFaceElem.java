// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMFaceElem extends TIMElem {
    private byte[] data;
    private int index;
    public void setData(byte[] v) { data = v; }
    public void setIndex(int v) { index = v; }
    public TIMElemType getType() { return TIMElemType.Face; }
}
