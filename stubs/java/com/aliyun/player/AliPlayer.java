/*
 * Stand-in for the video player SDK's on-demand player (see IPlayer): state and listeners only.
 */
package com.aliyun.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    final Handler handler = new Handler(Looper.getMainLooper());
    OnPreparedListener onPreparedListener;
    OnErrorListener onErrorListener;
    /**
     * Stored but never called in this stub, since no playback ever reaches an end. The SDK calls
     * its completion listener when playback finishes.
     */
    OnCompletionListener onCompletionListener;
    PlayerConfig config = new PlayerConfig();
    String url;
    boolean autoPlay;
    boolean loop;
    boolean mute;
    float volume = 1;
    ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    int state = idle;
    long playedBefore;
    long startedAt;
    int generation;

    public void setDataSource(UrlSource source) {
        url = source == null ? null : source.getUri();
    }

    void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        // Stored only: play never ends here, so looping has no effect, unlike the SDK, which
        // starts the media again at its end.
        this.loop = loop;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    /** Playable: an http(s), rtmp, rtsp or file address with a host or path, or a file of this device. */
    static boolean playable(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        if (url.startsWith("/")) {
            return new java.io.File(url).isFile();
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        return scheme.matches("https?|rtmp|rtsp|file") && (uri.getHost() != null || uri.getPath() != null);
    }

    @Override
    public void prepare() {
        final int current = ++generation;
        final boolean ok = playable(url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                if (!ok) {
                    state = error;
                    if (onErrorListener != null) {
                        onErrorListener.onError(new ErrorInfo(url == null || url.isEmpty() ? "播放地址为空" : "无法播放的地址: " + url));
                    }
                    return;
                }
                state = prepared;
                playedBefore = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        if (state == prepared || state == paused) {
            state = started;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (state == started) {
            playedBefore = getCurrentPosition();
            state = paused;
        }
    }

    @Override
    public void stop() {
        if (state != idle) {
            playedBefore = getCurrentPosition();
            generation++;
            state = stopped;
        }
    }

    @Override
    public void release() {
        generation++;
        state = idle;
        onPreparedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Always 0 in this stub, since nothing is decoded. The SDK reports the media's length once the
     * source is prepared.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return state == started ? playedBefore + SystemClock.uptimeMillis() - startedAt : playedBefore;
    }
}
