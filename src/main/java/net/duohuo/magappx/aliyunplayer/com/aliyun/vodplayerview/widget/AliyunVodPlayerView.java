/*
 * Wraps one Aliyun SDK player in a FrameLayout that holds a cover image, a live label, a retry
 * label and a bottom bar with play and full-screen buttons. Settings such as config, auto-play,
 * loop, volume, mute and scale mode live in fields. use() copies them into each new player when
 * setLocalSource or setLiveSource creates one, after releasing the old player. Every state change
 * ends in updateViews(), which works out the buttons and overlays from the player's state and
 * screenMode. Screen-mode changes only restyle the view and tell the host through
 * OnchangeScreenMode; the host does the resizing and rotation.
 */
package net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliLiveShiftPlayer;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.widget.ScreenMode;
import net.solrotix.R;

/**
 * The app's video player: the cover until playback starts, a bar with play / pause and full
 * screen, and a retry line after an error. It drives one player of the SDK at a time: the
 * on-demand player for a UrlSource, the live time-shift one (aliLiveShiftPlayer) for a LiveShift.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * setTheme only recolors the play button's text.
     */
    public enum Theme {Blue, Green, Orange, Red}

    public interface OnchangeScreenMode {
        void onchangeScreenMode(ScreenMode screenMode, boolean isFlip);
    }

    public interface OnListenerReTry {
        void onListenerReTry();
    }

    /** The live player while a live source is set, else null. */
    public AliLiveShiftPlayer aliLiveShiftPlayer;
    /** Kept for callers: this view shows no network-change tip. */
    public boolean isHideNetChangeView;

    /**
     * The single current SDK player, or null before a source is set and after onDestroy; when a
     * live source is set, aliLiveShiftPlayer points at this same object.
     */
    AliPlayer player;
    /**
     * Applied to each new player in use(), so replacing it while a player exists only affects the
     * next source.
     */
    PlayerConfig playerConfig = new PlayerConfig();
    final FrescoImageView coverV;
    final LinearLayout barV;
    final TextView playV;
    final TextView fullV;
    final TextView liveV;
    final TextView retryV;
    View naviBackV;
    SeekBar seekBar;
    /**
     * autoPlay and circlePlay are stored only and take effect at the next source; volume, mute and
     * scaleMode are also pushed at once to a current player.
     */
    boolean autoPlay;
    boolean circlePlay;
    /**
     * Set only by setLive; the live label shows only while this is true and a player exists.
     */
    boolean live;
    /**
     * Unix milliseconds, divided by 1000 before seeking; 0 means no seek.
     */
    long currentTime;
    float volume = 1;
    boolean mute;
    IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    ScreenMode screenMode = ScreenMode.Small;
    IPlayer.OnPreparedListener onPreparedListener;
    IPlayer.OnErrorListener onErrorListener;
    IPlayer.OnCompletionListener onCompletionListener;
    OnchangeScreenMode onchangeScreenMode;
    OnListenerReTry onListenerReTry;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        coverV = new FrescoImageView(context);
        addView(coverV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Labels are added after the cover and the bar after them, so later children draw on top
        // and the bar is topmost.
        liveV = label("直播", Gravity.TOP | Gravity.RIGHT);
        liveV.setBackgroundResource(R.color.red);
        retryV = label("播放失败，点击重试", Gravity.CENTER);
        barV = new LinearLayout(context);
        // Black at alpha 0x99, roughly 60% opaque.
        barV.setBackgroundColor(0x99000000);
        barV.setGravity(Gravity.CENTER_VERTICAL);
        playV = new TextView(context);
        fullV = new TextView(context);
        for (TextView button : new TextView[]{playV, fullV}) {
            button.setTextColor(Color.WHITE);
            button.setTextSize(14);
            button.setPadding(30, 20, 30, 20);
        }
        barV.addView(playV);
        // A zero-width spacer with weight 1 pushes fullV to the right edge.
        barV.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        barV.addView(fullV);
        addView(barV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the SDK state "started" counts as playing, so a paused, prepared or stopped
                // player is started here.
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        fullV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchScreenMode(screenMode == ScreenMode.Full ? ScreenMode.Small : ScreenMode.Full);
            }
        });
        retryV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host retry listener replaces the built-in rePlay entirely.
                retryV.setVisibility(GONE);
                if (onListenerReTry != null) {
                    onListenerReTry.onListenerReTry();
                } else {
                    rePlay();
                }
            }
        });
        // With no player yet this shows "播放", the cover, and no live label.
        updateViews();
    }

    /**
     * Creates a white label, adds it to this frame at the given gravity and leaves it hidden.
     */
    TextView label(String text, int gravity) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(20, 10, 20, 10);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /**
     * Derives every control and overlay from isPlaying(), live and screenMode, so callers only
     * change state and call this.
     */
    void updateViews() {
        boolean playing = isPlaying();
        playV.setText(playing ? "暂停" : "播放");
        fullV.setText(screenMode == ScreenMode.Full ? "退出全屏" : "全屏");
        coverV.setVisibility(playing ? GONE : VISIBLE);
        liveV.setVisibility(live && player != null ? VISIBLE : GONE);
        if (naviBackV != null) {
            naviBackV.setVisibility(screenMode == ScreenMode.Full ? VISIBLE : GONE);
        }
    }

    /** A new player after onDestroy. */
    public void againinit() {
        retryV.setVisibility(GONE);
        updateViews();
    }

    public void setTheme(Theme theme) {
        // Any theme other than Red, Green or Orange, null included, falls back to the Blue color.
        int color = theme == Theme.Red ? 0xffe53935 : theme == Theme.Green ? 0xff43a047
                : theme == Theme.Orange ? 0xfffb8c00 : 0xff1e88e5;
        playV.setTextColor(color);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Writes the same field as setAutoPlay.
     */
    public void setTvAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /**
     * Writes the same field as setCirclePlay.
     */
    public void setLoop(boolean loop) {
        this.circlePlay = loop;
    }

    public void setCurrentVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            player.setMute(mute);
        }
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        if (player != null) {
            player.setScaleMode(scaleMode);
        }
    }

    public void setCoverUri(String uri) {
        coverV.loadView(uri, R.color.black);
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Where a live time-shift stream starts, Unix milliseconds. */
    public void setCurrentTime(long time) {
        currentTime = time;
    }

    public void clearTime() {
        currentTime = 0;
    }

    public void setLocalSource(UrlSource source) {
        AliPlayer player = AliPlayerFactory.createAliPlayer(getContext());
        player.setDataSource(source);
        // Cleared so it cannot keep pointing at a live player that use() is about to release.
        aliLiveShiftPlayer = null;
        use(player);
    }

    public void setLiveSource(LiveShift source) {
        AliLiveShiftPlayer player = AliPlayerFactory.createAliLiveShiftPlayer(getContext());
        player.setDataSource(source);
        // The SDK takes seconds, so 1234567000 ms becomes 1234567; the seek is set before use()
        // prepares the player.
        if (currentTime > 0) {
            player.seekToLiveTime(currentTime / 1000);
        }
        aliLiveShiftPlayer = player;
        use(player);
    }

    /**
     * Releases any previous player before switching, then wires settings and listeners before
     * prepare() so that its prepared, error and completion events reach them; if autoPlay is true,
     * the SDK starts playback once prepared.
     */
    void use(AliPlayer next) {
        if (player != null) {
            player.release();
        }
        player = next;
        player.setConfig(playerConfig);
        player.setAutoPlay(autoPlay);
        player.setLoop(circlePlay);
        player.setVolume(volume);
        player.setMute(mute);
        player.setScaleMode(scaleMode);
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                // Runs updateViews through the view's message queue rather than in the callback
                // itself.
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                });
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Shows the retry line before the host listener runs; tapping it hides the line
                // again.
                retryV.setVisibility(VISIBLE);
                updateViews();
                if (onErrorListener != null) {
                    onErrorListener.onError(errorInfo);
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                updateViews();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        // A fresh source clears any error line left by the previous player.
        retryV.setVisibility(GONE);
        player.prepare();
        updateViews();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnchangeScreenMode(OnchangeScreenMode listener) {
        onchangeScreenMode = listener;
    }

    public void setOnListenerReTry(OnListenerReTry listener) {
        onListenerReTry = listener;
    }

    /** Plays the prepared or paused source (a stopped one is prepared and played again). */
    public void start() {
        // Does nothing until a source has been set.
        if (player == null) {
            return;
        }
        // A stopped player cannot just resume: it is prepared again with autoPlay forced on, which
        // overrides the stored autoPlay for this player, and onPrepared refreshes the controls
        // later.
        if (player.getState() == IPlayer.stopped) {
            player.setAutoPlay(true);
            player.prepare();
        } else {
            player.start();
        }
        updateViews();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        updateViews();
    }

    /** The page went away: playback stops, the source stays for start(). */
    public void onStop() {
        if (player != null) {
            player.stop();
        }
        updateViews();
    }

    public void onResume() {
        // Shows the bar only; playback stopped by onStop stays stopped until start().
        showControlView();
    }

    /** Lets go of the player; againinit() and a source make a new one. */
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        // Clearing the reference makes isPlaying false, so updateViews shows the cover and hides
        // the live label.
        player = null;
        aliLiveShiftPlayer = null;
        updateViews();
    }

    /** Plays the source again from its start. */
    public void rePlay() {
        if (player != null) {
            // Stopping and then preparing with autoPlay on starts the source again from the
            // beginning.
            player.stop();
            player.setAutoPlay(true);
            player.prepare();
        }
        updateViews();
    }

    public boolean isPlaying() {
        return player != null && player.getState() == IPlayer.started;
    }

    public int getDuration() {
        // The SDK returns a long, which is narrowed to int here.
        return player == null ? 0 : (int) player.getDuration();
    }

    public long getmCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** The seek bar that follows playback (and seeks nothing: live and unknown lengths). */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        // A negative duration is clamped to 0, so the bar gets an empty range.
        seekBar.setMax(Math.max(getDuration(), 0));
        // Set once from the current position; nothing here moves it during playback.
        seekBar.setProgress((int) getmCurrentPosition());
    }

    /** Cards that only show the picture: no bar, no labels. */
    public void removeSubView() {
        // updateViews still sets the removed views' visibility, which no longer shows on screen.
        removeView(barV);
        removeView(retryV);
        removeView(liveV);
    }

    public void showControlView() {
        barV.setVisibility(VISIBLE);
    }

    /** The view shown in full screen to leave it (a back arrow of the host). */
    public void setNaviBackV(View naviBackV) {
        this.naviBackV = naviBackV;
        // Goes through switchScreenMode so the host listener hears about the exit.
        naviBackV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchScreenMode(ScreenMode.Small);
            }
        });
        // Applies the current mode at once: the view is shown only in full screen.
        updateViews();
    }

    void switchScreenMode(ScreenMode mode) {
        // Updates this view first, then the host; isFlip is always false on this path.
        changeScreenMode(mode, false);
        if (onchangeScreenMode != null) {
            onchangeScreenMode.onchangeScreenMode(mode, false);
        }
    }

    /** Shows the view in the mode; the host sizes it and turns the screen. */
    public void changeScreenMode(ScreenMode mode, boolean isFlip) {
        // isFlip is passed through but not read here.
        screenMode = mode;
        updateViews();
    }

    /** Only the full-screen button's look (the host has already left or entered full screen). */
    public void updateScreenModeBtn(boolean full) {
        // Unlike switchScreenMode, this does not call the host listener.
        screenMode = full ? ScreenMode.Full : ScreenMode.Small;
        updateViews();
    }

    /** The window's brightness, in percent. */
    public void setScreenBrightness(int percent) {
        // With a non-Activity context there is no window to change, so nothing happens.
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
            // 50 becomes 0.5; this is the window value that BrightnessDialog.getActivityBrightness
            // reads back.
            lp.screenBrightness = percent / 100f;
            ((Activity) getContext()).getWindow().setAttributes(lp);
        }
    }

    /** Back in full screen leaves full screen (answers false: handled); anything else is the host's. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key, or Back outside full screen, returns true and is left to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == ScreenMode.Full) {
            switchScreenMode(ScreenMode.Small);
            return false;
        }
        return true;
    }
}
