/*
 * Wraps fastjson: objects serialize to JSON strings, and any parse error becomes null, so callers
 * can chain null checks.
 */
package com.selrono.aiai_1.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    /**
     * JSON转对象，不是该类型的JSON时返回null
     */
    public static <T> T Json2T(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String Object2Json(Object obj) {
        return JSON.toJSONString(obj);
    }
}
