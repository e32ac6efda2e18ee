package net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.constants;

/**
 * Player settings shared by the screens.
 */
public class PlayParameter {

    /** The address the last player was told to report to. */
    public static String PLAY_PARAM_URL = "";
}
