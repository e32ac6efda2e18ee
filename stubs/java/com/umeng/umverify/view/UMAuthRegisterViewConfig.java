/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): a view added to the auth
 * page.
 */
package com.umeng.umverify.view;

import android.view.View;

public class UMAuthRegisterViewConfig {

    public View view;
    public int rootViewId;

    public static class Builder {
        final UMAuthRegisterViewConfig config = new UMAuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return config;
        }
    }
}
