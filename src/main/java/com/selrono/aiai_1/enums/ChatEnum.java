/*
 * Message content types keyed by an integer code.
 */
package com.selrono.aiai_1.enums;

/**
 * 聊天消息内容类型
 */
public enum ChatEnum {
    TEXT(1); // 文本

    private final int type;

    ChatEnum(int type) {
        this.type = type;
    }

    /**
     * Linear search over the values; an unknown code returns null.
     */
    public static ChatEnum getType(int type) {
        for (ChatEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
