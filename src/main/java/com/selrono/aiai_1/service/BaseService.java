/*
 * Relative endpoint paths, which AiaiBaseTask appends to F.PROXY_SERVER_URL, plus the parameters
 * every request carries.
 */
package com.selrono.aiai_1.service;

import com.selrono.aiai_1.F;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用服务器接口
 */
public class BaseService {
    public static final String HEART_BEAT = "user/heartBeat";
    public static final String USER_INFO = "user/info";
    public static final String ATTEN_USER = "user/atten";
    public static final String ACTION_RECORD = "user/actionRecord";

    /**
     * 公共参数：当前登录用户
     */
    public static Map<String, Object> commonParam() {
        Map<String, Object> map = new HashMap<String, Object>();
        // With no signed-in user the map is empty, so the request carries no userId or userSig.
        if (F.user != null) {
            map.put("userId", F.user.getUserId());
            map.put("userSig", F.user.getUserSig());
        }
        return map;
    }
}
