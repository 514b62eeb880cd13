/*
 * Holds process-wide state: it keeps itself in a static field on creation, opens the local SQLite
 * database with the friend and new_friend tables, and carries the single CoreManager that
 * CoreManager.get fills in lazily.
 */
package com.sydevio.weichat;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydevio.weichat.ui.base.CoreManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    public SQLiteDatabase db;
    public CoreManager coreManager;

    /**
     * Returns null until onCreate has run; the DAOs reach the database through it.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The helper's onCreate runs only when the database file is first created, so these table
        // statements never reach an existing file. Both tables are keyed on (ownerId, userId),
        // which lets INSERT OR REPLACE keep one row per pair.
        db = new SQLiteOpenHelper(this, "weichat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE friend (ownerId TEXT, userId TEXT, content TEXT, timeSend INTEGER, PRIMARY KEY (ownerId, userId))");
                db.execSQL("CREATE TABLE new_friend (ownerId TEXT, userId TEXT, type INTEGER, content TEXT, state INTEGER, timeSend INTEGER, PRIMARY KEY (ownerId, userId))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }
}
