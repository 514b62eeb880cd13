/*
 * Carries a token and a channel name, together with the two limits noted on the class.
 */
package com.sydevio.weichat.bean;

// zsExpTime: ms left of the caller's translation package; userMoney: seconds its balance pays for.
public class VideoTokenInfoBean {
    public String token;
    public String channelName;
    public long zsExpTime;
    public int userMoney;
}
