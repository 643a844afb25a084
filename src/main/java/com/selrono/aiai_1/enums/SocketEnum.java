package com.selrono.aiai_1.enums;

/**
 * admin 系统消息类型
 */
public enum SocketEnum {
    REPLY(1), // 接听
    VIDEO(2), // 请求视频
    REPLY_CANCEL(3), // 拒绝
    VIDEO_END(4), // 挂断
    VIDEO_CANCEL(5), // 取消
    VIDEO_OVERTIME(6), // 超时
    VIDEO_CHAT(7), // 视频中聊天
    VIDEO_GIFT(8), // 视频中礼物
    CREATE_MORRA(9), // 创建猜拳
    MORRA_RESULT(10), // 猜拳结果
    FINISH_GAME(11), // 结束猜拳
    NEED_EVALUATE(12), // 需要评价
    NEED_UPDATE_USER_INFO(13); // 需要更新个人信息

    private final byte type;

    SocketEnum(int type) {
        this.type = (byte) type;
    }

    public static SocketEnum getType(byte type) {
        for (SocketEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
