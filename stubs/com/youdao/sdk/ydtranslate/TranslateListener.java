package com.youdao.sdk.ydtranslate;

import java.util.List;

// Stand-in for the Youdao SDK (not served): called from another thread.
public interface TranslateListener {
    void onResult(Translate result, String input, String requestId);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId);

    void onError(TranslateErrorCode error, String requestId);
}
