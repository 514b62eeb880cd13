/*
 * Gson fills both fields by reflection from the reply, and checkSuccess is the usual gate. Every
 * code other than 1, such as the 0 used for failures, both toasts resultMsg and returns false, so
 * callers just return on false.
 */
package com.xuan.xuanhttplibrary.okhttp.result;

import android.content.Context;

import com.sydevio.weichat.util.ToastUtil;

// The server's answer: {resultCode, resultMsg, data}; resultCode 1 is success.
public class Result {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    // Shows the server's message when the request did not succeed.
    public static boolean checkSuccess(Context ctx, Result result) {
        if (result.resultCode == 1) {
            return true;
        }
        ToastUtil.showToast(ctx, result.resultMsg);
        return false;
    }
}
