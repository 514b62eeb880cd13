/*
 * EventBus event wrapping an incoming call reply; CoreManager.onMessage posts it.
 */
package com.sydevio.weichat.call;

import com.sydevio.weichat.bean.message.ChatMessage;

public class MessageEventSipEVent {
    public final ChatMessage message;

    public MessageEventSipEVent(ChatMessage message) {
        this.message = message;
    }
}
