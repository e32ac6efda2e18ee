/*
 * Stand-in for the share SDK's WeChat callback page (the SDK is not part of this build): WeChat
 * never calls back here, so the page closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
