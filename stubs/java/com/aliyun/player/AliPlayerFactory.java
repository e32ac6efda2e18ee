/*
 * Stand-in for the video player SDK's factory (see IPlayer).
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }

    public static AliLiveShiftPlayer createAliLiveShiftPlayer(Context context) {
        return new AliLiveShiftPlayer();
    }
}
