/*
 * Session token, read from preferences by CoreManager and sent as access_token.
 */
package com.sydevio.weichat.bean;

public class UserStatus {
    public String accessToken;
}
