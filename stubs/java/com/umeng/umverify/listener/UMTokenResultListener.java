/*
 * Stand-in for the one-tap carrier sign-in SDK (not part of this build; see UMVerifyHelper).
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
