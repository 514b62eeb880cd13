/*
 * Shows short toasts from text or string resource ids; the two error helpers use fixed resources
 * for bad data and network failures.
 */
package com.sydevio.weichat.util;

import android.content.Context;
import android.widget.Toast;

import com.kuailian.chat.R;

public class ToastUtil {

    public static void showToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context ctx, int resId) {
        showToast(ctx, ctx.getString(resId));
    }

    public static void showErrorData(Context ctx) {
        showToast(ctx, R.string.data_exception);
    }

    public static void showErrorNet(Context ctx) {
        showToast(ctx, R.string.net_exception);
    }
}
