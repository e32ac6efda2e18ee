/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): a layout shown behind the
 * auth page, and its delegate.
 */
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {

    public int layoutId;
    public UMAbstractPnsViewDelegate delegate;

    public static class Builder {
        final UMAuthRegisterXmlConfig config = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return config;
        }
    }
}
