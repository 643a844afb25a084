/*
 * Maps auth status to the integer codes stored in UserModel.auth, 20 and 30.
 */
package com.selrono.aiai_1.enums;

/**
 * 认证状态
 */
public enum AuthStateEnum {
    AUTH(20), // 已认证
    NOT_AUTH(30); // 未通过审核

    private final int type;

    AuthStateEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
