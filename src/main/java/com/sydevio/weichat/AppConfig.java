/*
 * Builds every server endpoint once, by appending a fixed path to the base URL passed in, so all
 * fields share one base and are final strings after construction.
 */
package com.sydevio.weichat;

// The server's addresses, all under one base URL (the "api_url" setting).
public class AppConfig {
    public final String USER_GET_NEW;
    public final String GET_LIVE_GIFT_LIST;
    public final String LIVE_ROOM_GIFT;
    public final String RECHARGE_GET;
    public final String USER_REPORT;
    public final String BEGIN_VIDEO;
    public final String FRIENDS_ATTENTION_ADD;
    public final String MSG_COMMENT_ADD;
    public final String AVATAR_URL;
    public final String CHAT_URL;

    /**
     * The parts are joined with no separator, so the base must end in a slash: a base "x/" gives
     * "x/user/get". AVATAR_URL ends in a slash itself, so callers append a user id.
     */
    public AppConfig(String apiUrl) {
        USER_GET_NEW = apiUrl + "user/get";
        GET_LIVE_GIFT_LIST = apiUrl + "gift/list";
        LIVE_ROOM_GIFT = apiUrl + "gift/send";
        RECHARGE_GET = apiUrl + "user/balance";
        USER_REPORT = apiUrl + "user/report";
        BEGIN_VIDEO = apiUrl + "video/begin";
        FRIENDS_ATTENTION_ADD = apiUrl + "friends/attention/add";
        MSG_COMMENT_ADD = apiUrl + "msg/comment/add";
        AVATAR_URL = apiUrl + "avatar/";
        CHAT_URL = apiUrl + "chat";
    }
}
