/*
 * Serializable payload of a system message: socketType holds a SocketEnum code as a byte, and the
 * other fields carry what that event needs, such as room number, sender, follow state, channel and
 * recording keys, game id and text.
 */
package com.selrono.aiai_1.model;

import java.io.Serializable;

import com.selrono.aiai_1.model.user.UserModel;

/**
 * 系统消息（admin 发来的自定义消息内容）
 */
public class SystemMsgModel implements Serializable {
    /**
     * Resolve it with SocketEnum.getType(byte); a code outside the enum gives null.
     */
    private byte socketType; // SocketEnum
    private int roomNum; // 房间号
    /**
     * Sender profile, itself Serializable, so the whole model can travel in an Intent extra.
     */
    private UserModel user; // 发送者
    private boolean follow; // 是否已关注
    private String channelKey; // 视频频道key
    private String recordKey; // 录制key
    private long mid; // 猜拳id
    private String text; // 聊天或礼物的文字

    public byte getSocketType() {
        return socketType;
    }

    public void setSocketType(byte socketType) {
        this.socketType = socketType;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
