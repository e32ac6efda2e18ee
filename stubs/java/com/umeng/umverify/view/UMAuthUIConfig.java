/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): how the auth page looks; the
 * stand-in page reads only the button texts (LogBtnText, SwitchAccText).
 */
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {

    /**
     * Each setter only stores its argument here, under a key spelled like the setter's name.
     * Nothing is checked or converted, and calling a setter again replaces the earlier value. The
     * SDK's auth page, by contrast, applies each of these settings.
     */
    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setLightColor(boolean value) {
            config.values.put("LightColor", value);
            return this;
        }

        public Builder setNavColor(int value) {
            config.values.put("NavColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            config.values.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavText(String value) {
            config.values.put("NavText", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            config.values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            config.values.put("SloganOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            config.values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            config.values.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setSwitchOffsetY_B(int value) {
            config.values.put("SwitchOffsetY_B", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            config.values.put("SloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSizeDp(int value) {
            config.values.put("SloganTextSizeDp", value);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            config.values.put("SwitchAccTextSizeDp", value);
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            config.values.put("NumberSizeDp", value);
            return this;
        }

        public Builder setWebNavReturnImgPath(String value) {
            config.values.put("WebNavReturnImgPath", value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            config.values.put("WebNavTextColor", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            config.values.put("NavTextColor", value);
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            config.values.put("PrivacyBefore", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.values.put("PrivacyState", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            config.values.put("CheckedImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            config.values.put("UncheckedImgPath", value);
            return this;
        }

        /**
         * The two colours are stored together as one Object[] pair. The SDK uses the first for the
         * plain privacy text and the second for the linked agreement names, but nothing in this
         * stub reads the pair.
         */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.values.put("AppPrivacyColor", new Object[]{baseColor, linkColor});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            config.values.put("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            config.values.put("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            config.values.put("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            config.values.put("LogBtnText", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            config.values.put("SwitchAccText", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            config.values.put("CheckboxHidden", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            config.values.put("ScreenOrientation", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            config.values.put("NavHidden", value);
            return this;
        }

        public Builder setNumFieldOffsetY_B(int value) {
            config.values.put("NumFieldOffsetY_B", value);
            return this;
        }

        public Builder setSloganOffsetY_B(int value) {
            config.values.put("SloganOffsetY_B", value);
            return this;
        }

        public Builder setLogBtnOffsetY_B(int value) {
            config.values.put("LogBtnOffsetY_B", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            config.values.put("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            config.values.put("SloganTextSize", value);
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            config.values.put("SwitchAccTextSize", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            config.values.put("StatusBarColor", value);
            return this;
        }

        public Builder setWebViewStatusBarColor(int value) {
            config.values.put("WebViewStatusBarColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            config.values.put("NumberSize", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            config.values.put("NumberColor", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            config.values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            config.values.put("SwitchAccTextColor", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.values.put("AppPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.values.put("AppPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
