/*
 * Detects whether text holds any CJK ideograph from U+4E00 to U+9FA5, on any line.
 */
package com.sydevio.weichat.util;

public class StringUtils {

    public static boolean isContainChinese(String text) {
        return text.matches("(?s).*[\\u4e00-\\u9fa5].*");
    }
}
