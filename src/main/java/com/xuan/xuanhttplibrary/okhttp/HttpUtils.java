/*
 * Calls chain in order: get() makes a fresh instance, url() must come before params(), which adds
 * to the builder that url() creates, and execute() sends the request. Every outcome, a parse
 * failure included, reaches the callback through the main-thread handler.
 */
package com.xuan.xuanhttplibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuan.xuanhttplibrary.okhttp.callback.AbstractCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests with query parameters; the answer is parsed with Gson on the network thread and
 * handed to the callback on the main thread.
 */
public class HttpUtils {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private HttpUrl.Builder url;

    public static HttpUtils get() {
        return new HttpUtils();
    }

    public HttpUtils url(String url) {
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse, and calling
        // url() again drops any parameters added before.
        this.url = HttpUrl.get(url).newBuilder();
        return this;
    }

    public HttpUtils params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            // addQueryParameter appends, so a key already in the url's query appears twice.
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return this;
    }

    public HttpUtils build() {
        return this;
    }

    public void execute(final AbstractCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is parsed whatever the HTTP status. An empty body gives null to
                    // onResponse, and text that cannot be read throws into onError.
                    Object result = new Gson().fromJson(response.body().string(), callback.type);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(call, e));
                }
            }
        });
    }
}
