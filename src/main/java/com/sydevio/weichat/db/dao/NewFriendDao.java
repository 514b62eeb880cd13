/*
 * Writes friendship records to the new_friend table, keyed by sender and recipient. Creating a
 * record sets state to 0; the later methods change the state, and ascensionNewFriend also
 * refreshes the time.
 */
package com.sydevio.weichat.db.dao;

import com.sydevio.weichat.MyApplication;
import com.sydevio.weichat.bean.message.NewFriendMessage;

// One record for each user that the owner (the sender of the message) made friends with.
public class NewFriendDao {
    private static final NewFriendDao instance = new NewFriendDao();

    public static NewFriendDao getInstance() {
        return instance;
    }

    public void createOrUpdateNewFriend(NewFriendMessage message) {
        // Replacing on the (ownerId, userId) key means a repeat message for the same pair
        // overwrites the old row and resets its state to 0.
        MyApplication.getInstance().db.execSQL("INSERT OR REPLACE INTO new_friend VALUES (?, ?, ?, ?, 0, ?)", new Object[]{
                message.getFromUserId(), message.getToUserId(), message.getType(), message.getContent(), System.currentTimeMillis()});
    }

    // Sets the record's state and makes it the newest.
    public void ascensionNewFriend(NewFriendMessage message, int state) {
        MyApplication.getInstance().db.execSQL("UPDATE new_friend SET state = ?, timeSend = ? WHERE ownerId = ? AND userId = ?",
                new Object[]{state, System.currentTimeMillis(), message.getFromUserId(), message.getToUserId()});
    }

    /**
     * This matches on userId alone, so it changes that user's rows under every owner.
     */
    public void changeNewFriendState(String userId, int state) {
        MyApplication.getInstance().db.execSQL("UPDATE new_friend SET state = ? WHERE userId = ?", new Object[]{state, userId});
    }
}
