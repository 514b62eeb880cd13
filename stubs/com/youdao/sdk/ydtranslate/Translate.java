package com.youdao.sdk.ydtranslate;

import java.util.List;

// Stand-in for the Youdao SDK (not served): a translation result.
public class Translate {
    private final List<String> translations;
    private final List<String> explains;

    public Translate(List<String> translations, List<String> explains) {
        this.translations = translations;
        this.explains = explains;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public List<String> getExplains() {
        return explains;
    }
}
