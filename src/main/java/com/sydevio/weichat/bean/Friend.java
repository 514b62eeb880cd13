/*
 * Minimal friend record: an id used for lookups, and a nickname that is set but never read here.
 */
package com.sydevio.weichat.bean;

public class Friend {
    private String userId;
    private String nickName;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setNickName(String nickName) { this.nickName = nickName; }
}
