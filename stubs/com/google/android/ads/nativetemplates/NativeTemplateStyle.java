/* Stand-in for the native-ad templates of Google Mobile Ads (an ad service, not rebuilt). */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        /**
         * Always an empty style; there are no setters.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
