/*
 * Builds the reflected type ObjectResult<clazz>, so for User.class Gson fills an ObjectResult
 * whose data is a User.
 */
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.google.gson.reflect.TypeToken;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

public abstract class BaseCallback<T> extends AbstractCallback<ObjectResult<T>> {
    public BaseCallback(Class<T> clazz) {
        super(TypeToken.getParameterized(ObjectResult.class, clazz).getType());
    }
}
