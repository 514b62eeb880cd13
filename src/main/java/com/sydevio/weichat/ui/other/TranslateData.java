/*
 * Wraps a translation result and gives its translations and explanations as newline-joined
 * strings; createTime is accepted but not stored.
 */
package com.sydevio.weichat.ui.other;

import android.text.TextUtils;

import com.youdao.sdk.ydtranslate.Translate;

import java.util.List;

public class TranslateData {
    private final Translate translate;

    public TranslateData(long createTime, Translate translate) {
        this.translate = translate;
    }

    public String translates() {
        return join(translate.getTranslations());
    }

    public String means() {
        return join(translate.getExplains());
    }

    private static String join(List<String> list) {
        // A null list gives an empty string instead of failing.
        return list == null ? "" : TextUtils.join("\n", list);
    }
}
