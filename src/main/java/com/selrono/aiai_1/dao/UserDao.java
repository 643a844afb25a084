/*
 * Stores signed-in users in a local SQLite table as one JSON row per userId, through a
 * process-wide helper bound to the application context.
 */
package com.selrono.aiai_1.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.util.JsonUtil;

/**
 * 本地保存的登录用户
 */
public class UserDao extends SQLiteOpenHelper {
    private static UserDao instance;

    private UserDao(Context context) {
        super(context, "aiai.db", null, 1);
    }

    public static synchronized UserDao getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按 userId 插入或替换
     */
    public void saveOrUpdateUser(UserModel user) {
        // REPLACE deletes any row with the same userId first, so each user has at most one row.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO user (userId, json) VALUES (?, ?)",
                new Object[]{user.getUserId(), JsonUtil.Object2Json(user)});
    }

    /**
     * 最后保存的用户，没有时为null
     */
    public UserModel getUser() {
        // Because rowid equals userId, this picks the row with the largest userId; an empty table
        // yields null.
        Cursor c = getReadableDatabase().rawQuery("SELECT json FROM user ORDER BY rowid DESC LIMIT 1", null);
        try {
            return c.moveToFirst() ? JsonUtil.Json2T(c.getString(0), UserModel.class) : null;
        } finally {
            c.close();
        }
    }
}
