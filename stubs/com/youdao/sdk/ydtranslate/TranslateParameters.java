package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

// Stand-in for the Youdao SDK (not served): the language to translate into; the rest is not used here.
public class TranslateParameters {
    public Language to;

    public static class Builder {
        private final TranslateParameters parameters = new TranslateParameters();

        /**
         * Here source, from and strict are ignored; the SDK's builder keeps them.
         */
        public Builder source(String source) {
            return this;
        }

        public Builder from(Language from) {
            return this;
        }

        public Builder to(Language to) {
            parameters.to = to;
            return this;
        }

        public Builder strict(String strict) {
            return this;
        }

        public TranslateParameters build() {
            return parameters;
        }
    }
}
