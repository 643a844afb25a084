/*
 * Keeps small settings in the private SharedPreferences file aiai through one shared instance. Int
 * values are keyed by SpKey names such as ROOM_ID, and strings by a raw key.
 */
package com.selrono.aiai_1.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrono.aiai_1.AiAiApplication;

/**
 * 本地配置（SharedPreferences）
 */
public class PropertiesUtil {
    public enum SpKey {
        ROOM_ID
    }

    private static PropertiesUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private PropertiesUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("aiai", Context.MODE_PRIVATE);
    }

    public static synchronized PropertiesUtil getInstance() {
        // The cached instance is replaced whenever the application object differs from the one it
        // was built on, so reads and writes stay tied to the current application.
        if (instance == null || instance.context != AiAiApplication.getInstance()) {
            instance = new PropertiesUtil(AiAiApplication.getInstance());
        }
        return instance;
    }

    public void setInt(SpKey key, int value) {
        sp.edit().putInt(key.name(), value).apply();
    }

    public int getInt(SpKey key, int defValue) {
        return sp.getInt(key.name(), defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
