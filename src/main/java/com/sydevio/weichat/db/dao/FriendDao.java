/*
 * Reads and writes the friend table, which holds one row per owner and friend pair with the last
 * message and its time, through the shared database on MyApplication.
 */
package com.sydevio.weichat.db.dao;

import android.database.Cursor;

import com.sydevio.weichat.MyApplication;
import com.sydevio.weichat.bean.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendDao {
    private static final FriendDao instance = new FriendDao();

    public static FriendDao getInstance() {
        return instance;
    }

    // The owner's friends that have a last message, newest first.
    public List<Friend> getNearlyFriendMsg(String ownerId) {
        List<Friend> friends = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails. Only the userId column is
        // read into each Friend.
        try (Cursor cursor = MyApplication.getInstance().db.rawQuery(
                "SELECT userId FROM friend WHERE ownerId = ? ORDER BY timeSend DESC", new String[]{ownerId})) {
            while (cursor.moveToNext()) {
                Friend friend = new Friend();
                friend.setUserId(cursor.getString(0));
                friends.add(friend);
            }
        }
        return friends;
    }

    public void updateLastMessage(String ownerId, String userId, String content) {
        // The (ownerId, userId) key makes this replace the earlier row, so each pair keeps only
        // its latest content and time, in milliseconds.
        MyApplication.getInstance().db.execSQL("INSERT OR REPLACE INTO friend VALUES (?, ?, ?, ?)",
                new Object[]{ownerId, userId, content, System.currentTimeMillis()});
    }
}
