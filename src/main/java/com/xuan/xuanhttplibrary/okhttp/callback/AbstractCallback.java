/*
 * Carries the type HttpUtils parses the reply into, then gets the parsed result or the error on
 * the main thread.
 */
package com.xuan.xuanhttplibrary.okhttp.callback;

import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class AbstractCallback<R> {
    public final Type type;

    AbstractCallback(Type type) {
        this.type = type;
    }

    public abstract void onResponse(R result);

    public abstract void onError(Call call, Exception e);
}
