/*
 * Custom message holding its body as a JSON object; the body's string form is the message JSON.
 */
package com.selrono.aiai_1.model.chat;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息
 */
public class ChatDo {
    private JSONObject body; // 消息体，toString() 即其JSON

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }
}
