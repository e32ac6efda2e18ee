/*
 * Stand-in for the one-tap carrier sign-in SDK (see UMVerifyHelper): told when its layout was
 * inflated on the auth page.
 */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
