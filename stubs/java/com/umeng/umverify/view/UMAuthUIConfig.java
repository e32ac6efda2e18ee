/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): how the auth page looks; the
 * stand-in page reads only the button texts (LogBtnText, SwitchAccText).
 */
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {

    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setLightColor(boolean v0) {
            config.values.put("LightColor", v0);
            return this;
        }

        public Builder setNavColor(int v0) {
            config.values.put("NavColor", v0);
            return this;
        }

        public Builder setNavReturnImgPath(String v0) {
            config.values.put("NavReturnImgPath", v0);
            return this;
        }

        public Builder setNavText(String v0) {
            config.values.put("NavText", v0);
            return this;
        }

        public Builder setNumFieldOffsetY(int v0) {
            config.values.put("NumFieldOffsetY", v0);
            return this;
        }

        public Builder setSloganOffsetY(int v0) {
            config.values.put("SloganOffsetY", v0);
            return this;
        }

        public Builder setLogBtnOffsetY(int v0) {
            config.values.put("LogBtnOffsetY", v0);
            return this;
        }

        public Builder setPrivacyOffsetY(int v0) {
            config.values.put("PrivacyOffsetY", v0);
            return this;
        }

        public Builder setSwitchOffsetY_B(int v0) {
            config.values.put("SwitchOffsetY_B", v0);
            return this;
        }

        public Builder setSloganTextColor(int v0) {
            config.values.put("SloganTextColor", v0);
            return this;
        }

        public Builder setSloganTextSizeDp(int v0) {
            config.values.put("SloganTextSizeDp", v0);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int v0) {
            config.values.put("SwitchAccTextSizeDp", v0);
            return this;
        }

        public Builder setNumberSizeDp(int v0) {
            config.values.put("NumberSizeDp", v0);
            return this;
        }

        public Builder setWebNavReturnImgPath(String v0) {
            config.values.put("WebNavReturnImgPath", v0);
            return this;
        }

        public Builder setWebNavTextColor(int v0) {
            config.values.put("WebNavTextColor", v0);
            return this;
        }

        public Builder setNavTextColor(int v0) {
            config.values.put("NavTextColor", v0);
            return this;
        }

        public Builder setPrivacyBefore(String v0) {
            config.values.put("PrivacyBefore", v0);
            return this;
        }

        public Builder setPrivacyState(boolean v0) {
            config.values.put("PrivacyState", v0);
            return this;
        }

        public Builder setCheckedImgPath(String v0) {
            config.values.put("CheckedImgPath", v0);
            return this;
        }

        public Builder setUncheckedImgPath(String v0) {
            config.values.put("UncheckedImgPath", v0);
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            config.values.put("AppPrivacyColor", new Object[]{v0, v1});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            config.values.put("VendorPrivacyPrefix", v0);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v0) {
            config.values.put("VendorPrivacySuffix", v0);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            config.values.put("LogBtnBackgroundPath", v0);
            return this;
        }

        public Builder setLogBtnText(String v0) {
            config.values.put("LogBtnText", v0);
            return this;
        }

        public Builder setSwitchAccText(String v0) {
            config.values.put("SwitchAccText", v0);
            return this;
        }

        public Builder setCheckboxHidden(boolean v0) {
            config.values.put("CheckboxHidden", v0);
            return this;
        }

        public Builder setScreenOrientation(int v0) {
            config.values.put("ScreenOrientation", v0);
            return this;
        }

        public Builder setNavHidden(boolean v0) {
            config.values.put("NavHidden", v0);
            return this;
        }

        public Builder setNumFieldOffsetY_B(int v0) {
            config.values.put("NumFieldOffsetY_B", v0);
            return this;
        }

        public Builder setSloganOffsetY_B(int v0) {
            config.values.put("SloganOffsetY_B", v0);
            return this;
        }

        public Builder setLogBtnOffsetY_B(int v0) {
            config.values.put("LogBtnOffsetY_B", v0);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int v0) {
            config.values.put("PrivacyOffsetY_B", v0);
            return this;
        }

        public Builder setSloganTextSize(int v0) {
            config.values.put("SloganTextSize", v0);
            return this;
        }

        public Builder setSwitchAccTextSize(int v0) {
            config.values.put("SwitchAccTextSize", v0);
            return this;
        }

        public Builder setStatusBarColor(int v0) {
            config.values.put("StatusBarColor", v0);
            return this;
        }

        public Builder setWebViewStatusBarColor(int v0) {
            config.values.put("WebViewStatusBarColor", v0);
            return this;
        }

        public Builder setNumberSize(int v0) {
            config.values.put("NumberSize", v0);
            return this;
        }

        public Builder setNumberColor(int v0) {
            config.values.put("NumberColor", v0);
            return this;
        }

        public Builder setLogBtnTextColor(int v0) {
            config.values.put("LogBtnTextColor", v0);
            return this;
        }

        public Builder setSwitchAccTextColor(int v0) {
            config.values.put("SwitchAccTextColor", v0);
            return this;
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            config.values.put("AppPrivacyOne", new Object[]{v0, v1});
            return this;
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            config.values.put("AppPrivacyTwo", new Object[]{v0, v1});
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
