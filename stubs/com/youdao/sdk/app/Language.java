/*
 * Only three languages here; the SDK's enum lists many more.
 */
package com.youdao.sdk.app;

// Stand-in for the Youdao SDK (not served): the languages that the app names.
public enum Language {
    AUTO("自动", "auto"), ENGLISH("英文", "en"), CHINESE("中文", "zh-CHS");

    private final String name;
    private final String code;

    Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static Language getLanguageByName(String name) {
        for (Language language : values()) {
            if (language.name.equals(name)) {
                return language;
            }
        }
        return null;
    }
}
