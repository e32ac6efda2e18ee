/*
 * Stand-in for the video player SDK's live time-shift player (see IPlayer): a live stream and its
 * timeline address; "live time" is the wall clock, seconds.
 */
package com.aliyun.player;

import com.aliyun.player.source.LiveShift;

public class AliLiveShiftPlayer extends AliPlayer {

    long liveTime;

    public void setDataSource(LiveShift source) {
        setUrl(source == null ? null : source.getUrl());
    }

    /** The live edge, Unix seconds. */
    public long getCurrentLiveTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** Plays from the given Unix second (no earlier than the live edge allows). */
    public void seekToLiveTime(long time) {
        liveTime = Math.min(time, getCurrentLiveTime());
    }
}
