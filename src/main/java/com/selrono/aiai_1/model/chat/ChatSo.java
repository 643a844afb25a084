/*
 * Message body pairing an integer content type with its content string.
 */
package com.selrono.aiai_1.model.chat;

/**
 * 消息体
 */
public class ChatSo {
    /**
     * Decode it with ChatEnum.getType; unknown codes give null.
     */
    private int contentType; // ChatEnum
    private String content;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
