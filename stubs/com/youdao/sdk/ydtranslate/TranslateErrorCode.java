/*
 * Only one code here; the SDK defines many more.
 */
package com.youdao.sdk.ydtranslate;

// Stand-in for the Youdao SDK (not served): why a lookup failed.
public enum TranslateErrorCode {
    INPUT_PARAM_ILLEGAL(102);

    private final int code;

    TranslateErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
