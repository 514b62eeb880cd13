/*
 * Builds ArrayResult<clazz> as the parse type, so with User.class the reply's data array becomes a
 * List<User>.
 */
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.google.gson.reflect.TypeToken;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

public abstract class ListCallback<T> extends AbstractCallback<ArrayResult<T>> {
    public ListCallback(Class<T> clazz) {
        super(TypeToken.getParameterized(ArrayResult.class, clazz).getType());
    }
}
