// Stand-in for the Tencent IM SDK.
package com.tencent;
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
