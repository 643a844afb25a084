// Stand-in for the Tencent IM SDK.
package com.tencent;
public class TIMGroupSystemElem extends TIMElem {
    private final TIMGroupSystemElemType subtype;
    private final String groupId;
    public TIMGroupSystemElem(TIMGroupSystemElemType t, String id) {
        subtype = t;
        groupId = id;
    }
    public TIMGroupSystemElemType getSubtype() { return subtype; }
    public String getGroupId() { return groupId; }
    public TIMElemType getType() { return TIMElemType.GroupSystem; }
}
