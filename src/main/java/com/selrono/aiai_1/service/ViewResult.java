/*
 * Parsed reply of every server call; AiaiBaseTask branches on code: 200 goes to doSuccess, 401 to
 * doLogin, anything else to doFail with msg.
 */
package com.selrono.aiai_1.service;

/**
 * 应用服务器的应答 {"code", "msg", "data"}
 */
public class ViewResult {
    public static final int SUCCESS = 200;
    public static final int NOT_LOGIN = 401; // 未登录

    private int code;
    private String msg;
    /**
     * Its shape depends on the endpoint: AttenUserTask casts it to JSONObject, and UserInfoTask
     * re-parses its string form.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
