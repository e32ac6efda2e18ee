/*
 * Plays TV channels in an activity that pairs a left list of groups, loaded from a paged remote
 * list, with a right list of the programmes in the selected group. When the left list loads,
 * setRightData fills the right list and picks what to play; clicks on either list lead to
 * setVideo, which rebuilds the player view and gives it a live-shift or on-demand source. Screen
 * mode changes come from the orientation watchdog, the player view and the back button, and each
 * rewrites the video box, 16:9 or full size, and toggles the navigator bar through the
 * isFullScreen and mCurrentScreenMode fields. Highlighted rows live in static selection fields of
 * the two row views, so each change is followed by notifyDataSetChanged. A shared statistics map
 * is reported when playback is prepared, when it completes and when the activity is destroyed.
 */
package net.duohuo.magappx.sva;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.OrientationWatchDog;
import net.duohuo.magappx.common.util.UrlUtils;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.common.widget.ScreenMode;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.sva.dataview.WatchTvDetailLeftDataView;
import net.duohuo.magappx.sva.dataview.WatchTvDetailRightDataView;
import net.duohuo.magappx.sva.model.WatchTvDetailLeftItem;
import net.duohuo.magappx.sva.model.WatchTvDetailRightItem;
import net.duohuo.statistics.Statistics;
import net.solrotix.R;

public class WatchTvDetailActivity extends MagBaseActivity {

    @BindView(R.id.navigator_bar)
    View navigatorBar;
    @BindView(R.id.navi_backs)
    View naviBackV;

    @BindView(R.id.listleft)
    ListView listLeft;
    @BindView(R.id.listright)
    ListView listRight;

    /**
     * True while the video box fills the screen; naviBackClick acts only while it is set.
     */
    public boolean isFullScreen = false;

    /**
     * 播放器View
     */
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * These three fields are filled from intent extras by WatchTvDetailActivity$$Proxy, and title
     * falls back to its default when missing or empty.
     */
    @Extra
    String groupId;

    @Extra
    String channelId;

    @Extra(def = "看电视")
    String title;

    @BindView(R.id.navi_back_text)
    TextView naviBackTextV;
    
    @BindView(R.id.empty_box)
    ViewStub stub;
    TypefaceTextView emptyV;
    /**
     * The inflated empty-state view, handed to listRight so it shows whenever the right adapter
     * has no items.
     */
    View viewStub;

    DataPageAdapter adapterLeft;
    DataPageAdapter adapterRight;
    @BindView(R.id.video_pay_box)
    ViewGroup videoPayBoxV;
    /**
     * Groups parsed from the last successful left load; while it is null or empty, setRightData
     * does nothing.
     */
    List<WatchTvDetailLeftItem> listLeftItems;
    SiteConfig siteConfig;

    /**
     * Raw JSON rows of the last left load; the left click handler ignores clicks while this is
     * null or empty.
     */
    JSONArray list = new JSONArray();

    /**
     * Taken from background_url of the left load and used as the cover for every video played
     * here.
     */
    private String picUrl;
    private String videoPath;
    /**
     * Code source of the current item; the value "7" makes setVideo pass links through
     * UrlUtils.addUrl and set the site referrer.
     */
    private String souce;

    private OrientationWatchDog mOrientationWatchDog;

    /**
     * Starts as Small; changedToPortraits only goes back to the small layout while this is Full.
     */
    private ScreenMode mCurrentScreenMode = ScreenMode.Small;

    /**
     * Set by onConfigurationChanged from the new orientation; anything other than portrait counts
     * as full screen.
     */
    private boolean portrait;

    /**
     * Multiplier used by the right adapter to repeat its real items; at 1 each item shows once.
     */
    private int looperCount = 1;
    /**
     * Statistics payload shared by the prepared, completion and destroy reports; later puts
     * overwrite earlier values of the same key.
     */
    Map hashMap = new HashMap();
    /**
     * Whether the playing item is on air; it turns on the time-shift timeline in setVideo and the
     * live seek in onResume.
     */
    private boolean isNow;

    List<WatchTvDetailRightItem> listRightItems = new ArrayList<>();

    /**
     * Sizes the video box, prepares the empty view and statistics keys, then starts the left load
     * and sets up the orientation watchdog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_tv_detail_activity);

        setTitle(title);
        naviBackTextV.setText("  ");

        ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
        layoutParams.width = IUtil.getDisplayWidth();
        // The box keeps a 16:9 ratio with integer division: a width of 1080 gives 1080 * 9 / 16 =
        // 607, the fraction dropped.
        layoutParams.height = layoutParams.width * 9 / 16;
        videoPayBoxV.setLayoutParams(layoutParams);

        siteConfig = Ioc.get(SiteConfig.class);
        // The stub is inflated before init so init can hand listRight an existing empty view.
        viewStub = stub.inflate();
        emptyV = (TypefaceTextView) viewStub.findViewById(R.id.empty);
        // Base keys of the statistics map; setVideo adds the title and the length keys later.
        hashMap.put("globalId", groupId);
        hashMap.put("articleType", 10);
        init();

        initOrientationWatchdog();
    }

    /**
     * Creates the watchdog once and routes each of its three callbacks to the matching activity
     * method; watching itself starts in onResume.
     */
    private void initOrientationWatchdog() {
        if (mOrientationWatchDog == null) {
            mOrientationWatchDog = new OrientationWatchDog(getActivity());
        }
        mOrientationWatchDog.setOnOrientationListener(new OrientationWatchDog.OnOrientationListener() {
            @Override
            public void changedToLandForwardScape(boolean fromPort) {
                changedToLandForwardScapes(fromPort);
            }

            @Override
            public void changedToLandReverseScape(boolean fromPort) {
                changedToLandReverseScapes(fromPort);
            }

            @Override
            public void changedToPortrait(boolean fromLand) {
                changedToPortraits(fromLand);

            }
        });
    }

    private void changedToLandForwardScapes(boolean fromPort) {
        // Only a turn from portrait enters full screen, not one from the other landscape.
        if (!fromPort) {//只有点击全屏或者返回竖屏的时候，才可以触发
            return;
        }
        // Both the activity layout and the player view's own controls are switched to full screen.
        changeScreenMode(ScreenMode.Full, false);

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full, false);
        }

    }

    /**
     * Handles a turn to the other landscape side; only the activity's requested orientation
     * differs from the forward case.
     */
    private void changedToLandReverseScapes(boolean fromPort) {
        if (!fromPort) {//只有点击全屏或者返回竖屏的时候，才可以触发
            return;
        }
        changeScreenMode(ScreenMode.Full, true);

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full, false);
        }
    }

    /**
     * Returns to the small layout only when currently full screen and the turn came from
     * landscape; a turn while already small changes nothing.
     */
    private void changedToPortraits(boolean fromLand) {
        if (mCurrentScreenMode == ScreenMode.Full) {
            if (fromLand) {//只有点击全屏或者返回竖屏的时候，才可以触发
                changeScreenMode(ScreenMode.Small, false);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.changeScreenMode(ScreenMode.Small, false);

                }
            }
        } else if (mCurrentScreenMode == ScreenMode.Small) {

        }
    }

    /**
     * Records the mode, then lays out for it: Full requests landscape, or reverse landscape when
     * reverse is true, stretches the box to its parent and swaps the navigator bar for the
     * floating back button; Small requests portrait, restores the 16:9 box and shows the navigator
     * bar again.
     */
    public void changeScreenMode(ScreenMode mode, boolean reverse) {
        if (mode != mCurrentScreenMode) {
            mCurrentScreenMode = mode;
        }

        if (mode == ScreenMode.Full) {
            isFullScreen = true;
            if (reverse) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            videoPayBoxV.setLayoutParams(layoutParams);
            navigatorBar.setVisibility(View.GONE);
            naviBackV.setVisibility(View.VISIBLE);
        } else if (mode == ScreenMode.Small) {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
            layoutParams.width = IUtil.getDisplayWidth();
            layoutParams.height = layoutParams.width * 9 / 16;
            videoPayBoxV.setLayoutParams(layoutParams);
            navigatorBar.setVisibility(View.VISIBLE);
            naviBackV.setVisibility(View.GONE);
        }
    }

    /**
     * Builds both list adapters and wires the left-load callback and the click handlers that drive
     * setRightData and setVideo.
     */
    private void init() {
        // Left groups come from a paged endpoint filtered by the channel and group extras.
        adapterLeft = new DataPageAdapter(getActivity(), "http://app.tvstation.example/mag/city/v1/amusement/getChannelTvList", WatchTvDetailLeftItem.class, WatchTvDetailLeftDataView.class);
        adapterLeft.param("channel_id", channelId);
        adapterLeft.param("group_id", groupId);

        // refresh starts the request; the success callback registered below handles its result.
        adapterLeft.refresh();
        listLeft.setAdapter(adapterLeft);
        // The left highlight is static, so it is reset here in case an earlier screen left another
        // row selected.
        WatchTvDetailLeftDataView.selection = 0;
        //首次加载显示左边初始化id
        adapterLeft.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int loadtype) {
                // Only a successful load replaces the groups; a failed one leaves the previous
                // data in place.
                if (task.getResult().success()) {
                    JSONObject jsonObject = task.getResult().json();
                    picUrl = SafeJsonUtil.getString(jsonObject, "background_url");

                    list.clear();
                    list = task.getResult().getList();
                    listLeftItems = JSON.parseArray(list.toJSONString(), WatchTvDetailLeftItem.class);

                    // First load: playback starts from group 0, but setRightData may move to a
                    // group that has an on-air item.
                    setRightData(0, true);
                }
            }
        });

        listRight.setEmptyView(viewStub);
        // The right adapter has no endpoint of its own; setRightData fills it from the selected
        // group's embedded list.
        adapterRight = new DataPageAdapter(getActivity(), "", WatchTvDetailRightItem.class, WatchTvDetailRightDataView.class) {
            @Override
            public int getCount() {
                // With looperCount n the real items are shown n times and each position is folded
                // back by modulo, so with 3 items and n = 2, position 4 maps to item 1.
                return super.getCount() * looperCount;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position % super.getCount(), convertView, parent);
            }

            @Override
            public Object getItem(int position) {
                return super.getItem(position % super.getCount());
            }

            @Override
            public <T> T getTItem(int position) {
                return super.<T>getTItem(position % super.getCount());
            }
        };
        listRight.setAdapter(adapterRight);
        listLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops the current stream first, so only the one that setRightData starts for the
                // clicked group plays.
                if (list != null && list.size() > 0) {
                    mAliyunVodPlayerView.onStop();
                    WatchTvDetailLeftDataView.selection = position;
                    adapterLeft.notifyDataSetChanged();
                    setRightData(position, false);
                }
            }
        });

        adapterRight.setOnClickCallBack(new BeanAdapter.OnClickCallBack() {
            @Override
            public void OnClickCallBack(Object obj, int position) {
                try {
                    // The clicked object's text is read as link, code source and on-air flag
                    // separated by commas: "L,7,1" gives videoPath L, souce "7" and isNow true;
                    // missing second or third parts leave souce or isNow as the previous item set
                    // them.
                    String[] v = obj.toString().split(",");
                    videoPath = v[0];
                    if (v.length > 1) {
                        souce = v[1];
                    }
                    if (v.length > 2) {
                        isNow = "1".equals(v[2]);
                    }
                    // An empty link keeps the current video and highlight and only shows a
                    // message.
                    if (TextUtils.isEmpty(videoPath)) {
                        showToast("请先配置播放链接");
                        return;
                    }
                    // The old playback is stopped before setVideo rebuilds the player, and the
                    // right highlight moves only after that.
                    mAliyunVodPlayerView.onStop();
                    setVideo(picUrl, videoPath);
                    WatchTvDetailRightDataView.selection = position;
                    adapterRight.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fills the right list from the group at position and starts playback. It always plays item 0
     * first. After that, when the user clicked a group, or when item 0 is on air, it switches to
     * the first item in that group with is_now = "1". On the first load, if item 0 is not on air,
     * it scans every group instead and shows the group it found on the right. In that scan, break
     * only leaves the inner loop, so the last group that has an on-air item wins. The method does nothing when the left list is null or
     * empty. A group with no items shows an empty right list and plays nothing.
     */
    private void setRightData(int position, boolean isFirst) {
        if (listLeftItems != null && listLeftItems.size() > 0) {
            // The right list is replaced wholesale by the group's embedded list, parsed from its
            // JSON text.
            adapterRight.clear();
            listRightItems.clear();
            listRightItems = JSON.parseArray(listLeftItems.get(position).getList().toString(), WatchTvDetailRightItem.class);
            adapterRight.addAll(listRightItems);
            adapterRight.notifyDataSetChanged();
            if (!listRightItems.isEmpty()) {
                souce = listRightItems.get(0).getCodeSource();
                videoPath = listRightItems.get(0).getLink();
                isNow = "1".equals(listRightItems.get(0).getIs_now());
                setVideo(picUrl, videoPath);
                listRight.setSelection(0);
                WatchTvDetailRightDataView.selection = 0;
                adapterRight.notifyDataSetChanged();
            }
            if (!isFirst || isNow) {
                for (int i = 0; i < listRightItems.size(); i++) {
                    WatchTvDetailRightItem item = listRightItems.get(i);
                    if ("1".equals(item.getIs_now())) {
                        souce = item.getCodeSource();
                        videoPath = item.getLink();
                        isNow = true;
                        setVideo(picUrl, videoPath);
                        listRight.setSelection(i);
                        WatchTvDetailRightDataView.selection = i;
                        adapterRight.notifyDataSetChanged();
                        return;
                    }
                }
            } else {//在每个分组中查找正在播出的节目
                for (int i = 0; i < listLeftItems.size(); i++) {
                    // Each group's list is parsed here only for the scan; the matching group's
                    // items then replace the right adapter's content.
                    List<WatchTvDetailRightItem> items = JSON.parseArray(listLeftItems.get(i).getList().toString(), WatchTvDetailRightItem.class);
                    if (items != null && items.size() > 0) {
                        for (int j = 0; j < items.size(); j++) {
                            WatchTvDetailRightItem item = items.get(j);
                            if ("1".equals(item.getIs_now())) {
                                souce = item.getCodeSource();
                                videoPath = item.getLink();
                                isNow = true;
                                setVideo(picUrl, videoPath);
                                adapterRight.clear();
                                listRightItems = items;
                                adapterRight.addAll(items);
                                listLeft.setSelection(i);
                                WatchTvDetailLeftDataView.selection = i;
                                adapterLeft.notifyDataSetChanged();
                                listRight.setSelection(j);
                                WatchTvDetailRightDataView.selection = j;
                                adapterRight.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * app and stream are worked out in setVideo for the time-shift timeline and kept between
     * calls; app keeps its last value, starting from this one, when neither the site config nor
     * the link path supplies a name.
     */
    String app = "bdrm";
    /**
     * A single UrlSource and a single LiveShift are reused by every setVideo call, each call
     * overwriting their URLs.
     */
    UrlSource urlSource = new UrlSource();
    LiveShift liveShift = new LiveShift();

    String stream = "";
    private void setVideo(final String picUrl, final String urlVideo) {
        // A programme without a link plays nothing.
        if (TextUtils.isEmpty(urlVideo)) {
            return;
        }
        // onDestroy followed by againinit resets the player view so the new source starts from a
        // fresh state.
        mAliyunVodPlayerView.onDestroy();
        mAliyunVodPlayerView.againinit();
        // 保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);

        // 设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);

        mAliyunVodPlayerView.setTvAutoPlay(true);

        //循环播放
        mAliyunVodPlayerView.setCirclePlay(true);

        mAliyunVodPlayerView.setCoverUri(picUrl);
        if (urlVideo.indexOf(".m3u8") != -1 || urlVideo.indexOf("rtmp://") != -1) {
            mAliyunVodPlayerView.clearTime();

            if("7".equals(souce)){
                // For code source "7" the player config's referrer is set to the site's global
                // refer domain before the link is passed through UrlUtils.addUrl.
                PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
                playerConfig.mReferrer =  siteConfig.global_refer_domain;
                mAliyunVodPlayerView.setPlayerConfig(playerConfig);

                LogUtil.i("xsx", "df: "+UrlUtils.addUrl(urlVideo));
                liveShift.setUrl(UrlUtils.addUrl(urlVideo));
            }else{
                LogUtil.i("xsx", "df: "+urlVideo);
                liveShift.setUrl(urlVideo);
            }

            // When client auth codes are on, the timeline URL is built on the device; otherwise
            // the server supplies its base in the branch below.
            if ("1".equals(siteConfig.open_client_auth_code)) {
                //选台鉴权处理
                if ("1".equals(siteConfig.video_is_open_lhs)&&isNow) {
                    Uri uri = Uri.parse(urlVideo);
                    // The timeline endpoint sits at the same scheme and host as the stream link.
                    String
                            timeLineUrl = uri.getScheme() + "://" + uri.getAuthority() + "/openapi/timeline/query";

                    Long l = System.currentTimeMillis();
                    stream = uri.getLastPathSegment(); //同streamName
                    // The stream name is the last path segment up to its first dot: a segment
                    // "ch1.m3u8" gives "ch1", while a segment without a dot stays whole.
                    String[] pS = stream.split("\\.");
                    if (pS!=null&&pS.length>1){
                        stream = pS[0];
                    }
                    if (TextUtils.isEmpty(siteConfig.video_lhs_app_name)){
                        // A path "/live/ch1.m3u8" splits into "", "live" and "ch1.m3u8", so app
                        // becomes "live".
                        String[] paths = uri.getPath().split("\\/");//app应用名
                        if (paths!=null&&paths.length>1){
                            app = paths[1];
                        }
                    }else{
                        app = siteConfig.video_lhs_app_name;
                    }

                    // The window runs one hour either side of now, in seconds: with now at
                    // 10,000,000 ms the start is 6400 and the end 13400.
                    timeLineUrl = timeLineUrl+"?app="+app+"&stream="+stream+"&format=ts&lhs_start_unix_s_0="+(l/1000-3600)+"&lhs_end_unix_s_0="+(l/1000+3600)+"&aliyunols=on";
                    if("7".equals(souce)){
                        timeLineUrl = UrlUtils.addUrl(timeLineUrl);
                    }
                    LogUtil.i("xsx", "url: "+timeLineUrl);
                    // setCurrentTime receives the same instant, in milliseconds, that the window
                    // was built from.
                    mAliyunVodPlayerView.setCurrentTime(l);
                    mAliyunVodPlayerView.setLive(true);
                    liveShift.setTimeLineUrl(timeLineUrl);
                }else{
                    // Items that are not on air play as a plain stream without a timeline.
                    mAliyunVodPlayerView.setLive(false);
                }
                //设置直播 Url
                mAliyunVodPlayerView.setLiveSource(liveShift);

            } else {

                if ("1".equals(siteConfig.video_is_open_lhs)&&isNow) {
                    //选台鉴权处理

                    Uri uri = Uri.parse(urlVideo);

                    stream = uri.getLastPathSegment(); //同streamName

                    String[] pS = stream.split("\\.");
                    if (pS!=null&&pS.length>1){
                        stream = pS[0];
                    }
                    if (TextUtils.isEmpty(siteConfig.video_lhs_app_name)){
                        String[] paths = uri.getPath().split("\\/");//app应用名
                        if (paths!=null&&paths.length>1){
                            app = paths[1];
                        }
                    }else{
                        app = siteConfig.video_lhs_app_name;
                    }

                    // Playback waits for this request; the source is set only in onError or
                    // onResult, after it finishes.
                    Net.url("http://app.tvstation.example/mag/city/v1/amusement/nxxLiveTimelineUrl").get(new Task<Result>(){

                        @Override
                        public void onError() {
                            super.onError();
                            // The screen may have closed meanwhile, letting go of its player.
                            if (mAliyunVodPlayerView != null) {
                                mAliyunVodPlayerView.setLiveSource(liveShift);
                            }
                        }

                        @Override
                        public void onResult(Result result) {
                            // Same guard as in onError; a result without success still plays the
                            // stream, only with no new timeline.
                            if (mAliyunVodPlayerView == null) {
                                return;
                            }
                            if (result.success()) {
                                JSONObject jsonObject = result.json();

                                Long l = System.currentTimeMillis();
                                // The returned data already carries a query, so the parameters are
                                // joined with "&"; the window is the same one hour either side of
                                // now as in the local branch.
                                String timeLineUrl = SafeJsonUtil.getString(jsonObject, "data")+"&app="+app+"&stream="+stream+"&format=ts&lhs_start_unix_s_0="+(l/1000-3600)+"&lhs_end_unix_s_0="+(l/1000+3600)+"&aliyunols=on";
                                mAliyunVodPlayerView.setCurrentTime(l);
                                mAliyunVodPlayerView.setLive(true);
                                liveShift.setTimeLineUrl(timeLineUrl);
                                LogUtil.i("xsx", "timeUrl: "+timeLineUrl);
                            }
                            mAliyunVodPlayerView.setLiveSource(liveShift);
                        }
                    });
                }else{
                    mAliyunVodPlayerView.setLive(false);
                    //设置直播 Url
                    mAliyunVodPlayerView.setLiveSource(liveShift);
                }
            }

        } else {
            //设置点播 Url
            String playUrl = urlVideo;
            if("7".equals(souce)){
                // For code source "7" the on-demand link also goes through UrlUtils.addUrl before
                // playing.
                playUrl = UrlUtils.addUrl(urlVideo);
            }

            urlSource.setCoverPath(picUrl);
            urlSource.setUri(playUrl);
            mAliyunVodPlayerView.setLocalSource(urlSource);

        }


        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.i("xsx", "errorInfo: "+errorInfo.getMsg());
            }
        });


        // Carries the activity's current brightness into the rebuilt player view.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(getActivity()));
        // Full-screen requests from the player's own controls go through changeScreenMode, so the
        // activity layout follows them.
        mAliyunVodPlayerView.setOnchangeScreenMode(new AliyunVodPlayerView.OnchangeScreenMode() {
            @Override
            public void onchangeScreenMode(ScreenMode screenMode, boolean isFlip) {
                changeScreenMode(screenMode, isFlip);
            }
        });
        mAliyunVodPlayerView.setOnListenerReTry(new AliyunVodPlayerView.OnListenerReTry() {
            @Override
            public void onListenerReTry() {
                // Retry repeats setVideo with the same cover and link, but with whatever souce and
                // isNow hold at that moment.
                setVideo(picUrl, urlVideo);
            }
        });

        hashMap.put("title", title);
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Lengths are stored after integer division by 1000, so 125400 becomes 125.
                hashMap.put("contentLength", mAliyunVodPlayerView.getDuration() / 1000);
                hashMap.put("readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000L);
                // Marks the start of watching once the source is prepared, with the length so far.
                Statistics.startWatchVideo(getActivity(), UserApi.userMap, hashMap);
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                hashMap.put("contentLength", mAliyunVodPlayerView.getDuration() / 1000);
                hashMap.put("readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000L);
                // Marks the end of watching when playback completes.
                Statistics.endWatchVideo(getActivity(), UserApi.userMap, hashMap);

            }
        });
    }


    /**
     * 根据屏幕方向调整播放区域和导航栏的显示
     */
    private void updatePlayerViewMode() {
        // Runs from onResume to bring the layout in line with the orientation the window has at
        // that point.
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //转为竖屏了。
                //显示状态栏
                tryFullScreen(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //小屏
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
                layoutParams.width = IUtil.getDisplayWidth();
                layoutParams.height = layoutParams.width * 9 / 16;
                videoPayBoxV.setLayoutParams(layoutParams);
                isFullScreen = false;
                navigatorBar.setVisibility(View.VISIBLE);
                naviBackV.setVisibility(View.GONE);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //全屏
                tryFullScreen(true);
                ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoPayBoxV.setLayoutParams(layoutParams);
                isFullScreen = true;
                naviBackV.setVisibility(View.VISIBLE);
                navigatorBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The floating back button shows only in full screen; pressing it requests portrait, restores
     * the 16:9 box and resets the player's full-screen button.
     */
    @OnClick(R.id.navi_backs)
    public void naviBackClick() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
            layoutParams.width = IUtil.getDisplayWidth();
            layoutParams.height = layoutParams.width * 9 / 16;
            videoPayBoxV.setLayoutParams(layoutParams);
            isFullScreen = false;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.updateScreenModeBtn(false);
            }
            navigatorBar.setVisibility(View.VISIBLE);
            naviBackV.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕方向的切换处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the configuration changes without the activity being recreated; the window's
        // full-screen flags follow the new orientation.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//切换到竖屏的时候
            portrait = true;
        } else {
            portrait = false;
        }
        tryFullScreen(!portrait);
        videoModeChange(!portrait);

    }

    /**
     * Hides the action bar, if there is one, when entering full screen and shows it when leaving,
     * then updates the window flags.
     */
    private void tryFullScreen(boolean fullScreen) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend past
     * the screen decorations; both are set or cleared together.
     */
    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void onStop() {
        // Stops playback and orientation watching while the screen is hidden; onResume restarts
        // both.
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        if (mOrientationWatchDog!=null) {
            mOrientationWatchDog.stopWatch();
        }
    }

    /**
     * 旋转播放所需
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mOrientationWatchDog != null&&list!=null) {
            mOrientationWatchDog.startWatch();
        }
        //根据屏幕方向重新设置屏幕显示
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            // For an on-air time-shift stream, seeks to the live time the player reports before
            // playback starts again.
            if ("1".equals(siteConfig.video_is_open_lhs)&&isNow&&mAliyunVodPlayerView.aliLiveShiftPlayer!=null) {
                long  aliTime = mAliyunVodPlayerView.aliLiveShiftPlayer.getCurrentLiveTime();
                mAliyunVodPlayerView.aliLiveShiftPlayer.seekToLiveTime(aliTime);
            }
            mAliyunVodPlayerView.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view returns false for a key, the activity reports it unhandled and
        // skips its own default handling for that key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) return false;
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Reports the final watched length, then destroys the player view and nulls the field,
        // which the timeline request callbacks check before using it.
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            hashMap.put("contentLength", mAliyunVodPlayerView.getDuration() / 1000);
            hashMap.put("readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000L);
            Statistics.watchVideo(getActivity(), UserApi.userMap, hashMap);
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = null;
    }
}
