/*
 * Immutable EventBus event. Jitsi_pre compares its userId with the callee id and shows the message
 * content.
 */
package com.sydevio.weichat.call;

import com.sydevio.weichat.bean.Friend;
import com.sydevio.weichat.bean.message.ChatMessage;

// A call message from the friend that userId names, for the call screen.
public class MessageEventSipPreview {
    /**
     * Compared with the call screen's "touserid" extra.
     */
    public final String userId;
    public final Friend friend;
    public final ChatMessage message;

    public MessageEventSipPreview(String userId, Friend friend, ChatMessage message) {
        this.userId = userId;
        this.friend = friend;
        this.message = message;
    }
}
