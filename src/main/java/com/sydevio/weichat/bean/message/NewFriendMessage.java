/*
 * Builds a friendship message from the signed-in user to a friend, stamped with a fresh packet id
 * and the send time. CoreManager sends it and NewFriendDao records it.
 */
package com.sydevio.weichat.bean.message;

import com.sydevio.weichat.bean.Friend;
import com.sydevio.weichat.bean.User;
import com.sydevio.weichat.util.TimeUtils;

import java.util.UUID;

// A message about a friendship (508: followed), sent over the chat connection like a chat message.
public class NewFriendMessage extends ChatMessage {

    public static NewFriendMessage createWillSendMessage(User self, int type, String content, Friend friend) {
        NewFriendMessage message = new NewFriendMessage();
        message.setType(type);
        message.setContent(content);
        message.setFromUserId(self.getUserId());
        message.setFromUserName(self.getNickName());
        message.setToUserId(friend.getUserId());
        // Removing the dashes leaves 32 hex characters.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        // Seconds with a millisecond fraction, matching the field's unit.
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        return message;
    }
}
