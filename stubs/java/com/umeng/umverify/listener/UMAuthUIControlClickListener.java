/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): a tap on the auth page; code
 * 700001 is its "other way" button.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String json);
}
