/*
 * Stand-in for the video player SDK's settings (see IPlayer): the referer sent with requests.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    public String mReferrer;
}
