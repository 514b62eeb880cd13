/*
 * Message object that CoreManager writes to JSON when sending and parses from incoming frames. Its
 * type code decides routing: CoreManager posts some types as call replies.
 */
package com.sydevio.weichat.bean.message;

public class ChatMessage {
    private int type;
    private String content;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    /**
     * NewFriendMessage fills this with a dash-free random UUID, giving each outgoing message its
     * own id.
     */
    private String packetId;
    // Seconds since the epoch.
    private double doubleTimeSend;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getFromUserId() { return fromUserId; }

    public void setFromUserId(String fromUserId) { this.fromUserId = fromUserId; }

    public void setFromUserName(String fromUserName) { this.fromUserName = fromUserName; }

    public String getToUserId() { return toUserId; }

    public void setToUserId(String toUserId) { this.toUserId = toUserId; }

    public void setPacketId(String packetId) { this.packetId = packetId; }

    public void setDoubleTimeSend(double doubleTimeSend) { this.doubleTimeSend = doubleTimeSend; }
}
