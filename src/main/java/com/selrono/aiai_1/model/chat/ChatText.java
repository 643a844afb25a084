/*
 * Text message body carrying a single content string.
 */
package com.selrono.aiai_1.model.chat;

/**
 * 文本消息体
 */
public class ChatText {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
