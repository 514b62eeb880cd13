/*
 * Carries one type code from the server; only the value 2 is noted.
 */
package com.sydevio.weichat.bean;

public class AddAttentionResult {
    // 2: following.
    private int type;
}
