/*
 * Stand-in for the push SDK's Meizu receiver (the SDK is not part of this build): no Meizu push
 * service delivers here, so what it receives is ignored.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
