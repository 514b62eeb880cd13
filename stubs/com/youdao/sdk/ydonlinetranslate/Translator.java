package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.Collections;

/**
 * Stand-in for the Youdao SDK (not served; no translation can be had here): it answers from another
 * thread with the input marked with the target language's code, or an error for an empty input.
 */
public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    public void lookup(String input, String requestId, TranslateListener listener) {
        new Thread(() -> {
            if (input == null || input.isEmpty()) {
                listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, requestId);
            } else {
                listener.onResult(new Translate(Collections.singletonList("[" + parameters.to.getCode() + "] " + input),
                        Collections.emptyList()), input, requestId);
            }
        }).start();
    }
}
