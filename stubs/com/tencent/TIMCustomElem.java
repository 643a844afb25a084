// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    public void setData(byte[] v) { data = v; }
    public byte[] getData() { return data; }
    public TIMElemType getType() { return TIMElemType.Custom; }
}
