package net.duohuo.magappx.common.pay.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Where WeChat returns after a payment. No WeChat SDK is part of this build, so no payment result
 * ever arrives: the page closes at once.
 */
public class UserWXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes before any content is set, so nothing is shown.
        finish();
    }
}
