/*
 * Stand-in for the video player SDK (the SDK is not part of this build). It keeps the source, the
 * prepared / playing / paused / stopped state and the position, and calls the listeners the app
 * sets; it decodes nothing and shows no picture.
 */
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {

    int idle = 0;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int error = 7;

    enum ScaleMode {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL}

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setConfig(PlayerConfig config);

    PlayerConfig getConfig();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setMute(boolean mute);

    void setVolume(float volume);

    void setScaleMode(ScaleMode mode);

    /** Checks the source, then reports prepared (and plays when auto play is on) or an error. */
    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    /** One of idle, prepared, started, paused, stopped, error. */
    int getState();

    /** Milliseconds; 0 while unknown (nothing is decoded here). */
    long getDuration();

    /** Milliseconds played. */
    long getCurrentPosition();
}
