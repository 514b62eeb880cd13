/*
 * Reads and writes strings in one private preferences file. apply writes in the background, so
 * getString sees a new value at once, though it may not be on disk yet.
 */
package com.sydevio.weichat.util;

import android.content.Context;

public class PreferenceUtils {

    public static void putString(Context ctx, String key, String value) {
        ctx.getSharedPreferences("weichat", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context ctx, String key, String defaultValue) {
        return ctx.getSharedPreferences("weichat", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
