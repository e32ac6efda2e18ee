/*
 * Shows one video's detail screen: a 16:9 player box, a list whose header views hold the video
 * info, recommendations, hot comments and sort choices, and a paged comment adapter.
 * onActivityCreated wires views and listeners; initView then requests the detail for contentId.
 * setData turns the response into a VideoDetailItem, feeds the data views and comment bar, and
 * reloads comments. It then either loads an iframe page or configures the player. Picking a
 * recommended or album video swaps contentId and runs the same request and setData path. Full
 * screen moves the player view into an overlay, while visibility and lifecycle callbacks start and
 * stop playback.
 */
package net.duohuo.magappx.video;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.ITongdunOperation;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.circle.show.dataview.LookAllCommentDataView;
import net.duohuo.magappx.circle.show.dataview.ShowCommentChoiceDataView;
import net.duohuo.magappx.circle.show.dataview.ShowHotCommentDataView;
import net.duohuo.magappx.circle.show.postpanle.PostPanelContainer;
import net.duohuo.magappx.circle.show.view.ViewPagerBottomSheetBehavior;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommonCommentActivity;
import net.duohuo.magappx.common.adapter.IncludeEmptyAdapter;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.comment.CommentApplaudView;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.net.NetParams;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.OrientationWatchDog;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.util.UrlUtils;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.common.view.MarqueeTextView;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.common.widget.ScreenMode;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.video.dataview.VideoDetailTopDataView;
import net.duohuo.magappx.video.dataview.VideoRecommendDataView;
import net.duohuo.magappx.video.model.VideoDetailItem;
import net.duohuo.magappx.video.util.VideoPlayNumCount;
import net.duohuo.magappx.video.widget.VideoAlbumPanel;
import net.duohuo.statistics.Statistics;
import net.solrotix.R;

/**
 * Implements DataPage.OnLoadSuccessCallBack so the comment adapter reports each loaded page to
 * onLoadSuccess, which keeps the comment count, the hot list and the look-all footer in step with
 * the server.
 */
public class VideoDetailFragment extends TabFragment implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.listview)
    LocalListView listview;
    @BindView(R.id.video_view)AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.frameLayout_video)
    FrameLayout frameLayoutVideoV;
    @BindView(R.id.panel)View panel;
    @BindView(R.id.fence_view) View fenceViewV;
    @BindView(R.id.coordinator)ViewGroup coordinatorV;
    @BindView(R.id.blank_for_statue)View blankForStatueV;
    @BindView(R.id.advertisement_box)View advertisementBoxV;
    @BindView(R.id.advertisement_pic)SimpleDraweeView advertisementPicV;
    @BindView(R.id.horse_race_lamp)MarqueeTextView autoScrollTextView;
    @BindView(R.id.name)TypefaceTextView nameV;
    @BindView(R.id.video_pay_box)ViewGroup  videoPayBoxV;
    /**
     * These data views are created in onActivityCreated. initAdapter adds their root views as list
     * headers and a footer, so they must exist before initAdapter runs.
     */
    VideoDetailTopDataView videoDetailTopDataView;
    CommentApplaudView commentApplaudView;
    ShowHotCommentDataView showHotCommentDataView;
    LookAllCommentDataView lookAllCommentDataView;
    VideoRecommendDataView videoRecommendDataView;
    ShowCommentChoiceDataView commentChoiceDataView;
    /**
     * Id of the video now shown. It is replaced when a recommended or album video is picked, and
     * every later detail request, comment parameter, share link and statistics globalId reads it.
     */
    String contentId;
    /**
     * When non-empty, initAdapter moves the list selection to position 5 after a short delay.
     */
    String jumpToComment;
    @BindView(R.id.webView)MagWebView webView;
    @BindView(R.id.error_tip)View errorTipV;
    String pic;
    /**
     * Shared with the adapter under "commenttag" and with the comment bar through setDataComment.
     * Its comment count is adjusted locally after a post or a delete, without reloading.
     */
    CommentInfo commentInfo = new CommentInfo();
    IncludeEmptyAdapter adapter;
    Share share = new Share();
    Collect collect;
    VideoDetailItem model;
    @BindView(R.id.popup_container)PostPanelContainer popupContainerV;
    private int page = 1;
    /**
     * Player height in pixels, set to nine sixteenths of the display width, e.g. 1080 wide gives
     * 607 with integer division. It is also used for the advertisement picture and passed to the
     * recommendation view.
     */
    int playHeight = 0;
    @BindView(R.id.play_again)View playAgainV;
    /**
     * Last mode accepted by changeScreenMode. changedToPortraits returns to the small layout only
     * while this is Full.
     */
    private ScreenMode mCurrentScreenMode = ScreenMode.Small;
    ViewPagerBottomSheetBehavior behavior;
    /**
     * Fields sent with every Statistics call: globalId, articleType 10, title, contentLength,
     * readLength and content. The map is reused across videos, so each call overwrites earlier
     * values under the same keys.
     */
    Map hashMap = new HashMap();
    /**
     * Full-screen overlay inflated once in onActivityCreated and reused. frameLayout is the
     * activity's android.R.id.content, which the overlay is added to and removed from.
     */
    View view;
    FrameLayout frameLayout;

    /**
     * Set by changeScreenMode and flipped by fullScreenImageClick, so both must leave it matching
     * whether the player actually sits in the overlay.
     */
    public boolean isFullScreen = false;
    String videoPath;
    /**
     * Reused for every video; initAliyunPlayerView overwrites their cover path and address before
     * handing one of them to the player.
     */
    UrlSource urlSource = new UrlSource();
    LiveShift liveShift = new LiveShift();
    /**
     * Album link from the last response, or "" when absent. It is copied into info and into browse
     * records.
     */
    String link = "";

    @BindView(R.id.seek_bar)SeekBar seekBar;

    boolean isApplaud  = false;

    NetParams netParams;

    int commentCount = 0;
    int applaudCount = 0;

    String albumName =  "";

    boolean isPlay = false;
    EventBus bus;

    private String adType = "";
    private String adUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers to this layout. Every bound field is
        // read from onActivityCreated on.
        View view = inflater.inflate(R.layout.video_detail_activity, null);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are required here; without them getArguments() returns null and this line
        // throws.
        contentId = getArguments().getString("contentId");
        jumpToComment = getArguments().getString("jumpToComment");
        bus = Ioc.get(EventBus.class);
        getView().findViewById(R.id.navi_bar).setVisibility(View.GONE);
        netParams = new NetParams(getActivity());
        // Both start hidden. setData shows the web view only for iframe videos, and the completion
        // listener shows the replay button.
        webView.setVisibility(View.GONE);
        playAgainV.setVisibility(View.GONE);
        //设置视频播放高度
        ViewGroup.LayoutParams layoutParams = videoPayBoxV.getLayoutParams();
        layoutParams.width = IUtil.getDisplayWidth();
        // Integer math, e.g. width 1080 gives 1080*9/16 = 607. The value is kept so the
        // advertisement size and the recommendation view use the same height.
        playHeight = layoutParams.width * 9/16;
        layoutParams.height = layoutParams.width * 9/16;
        videoPayBoxV.setLayoutParams(layoutParams);

        //底部弹出面板
        behavior = ViewPagerBottomSheetBehavior.from(panel);
        behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //不需要
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                //不需要
            }
        });
        // Draws a top-to-bottom gradient from #dedede to #ffffff with corner radius 0 on the fence
        // view.
        ShapeUtil.shapeRectShadow(fenceViewV,"#dedede","#ffffff", 0, GradientDrawable.Orientation.TOP_BOTTOM);

        videoDetailTopDataView = new VideoDetailTopDataView(getActivity());
        commentApplaudView = new CommentApplaudView(getActivity(),getView().findViewById(R.id.comment_bar));
        showHotCommentDataView = new ShowHotCommentDataView(getActivity());
        lookAllCommentDataView = new LookAllCommentDataView(getActivity());

        videoRecommendDataView = new VideoRecommendDataView(getActivity());
        commentChoiceDataView = new ShowCommentChoiceDataView(getActivity());

        // The recommendation view gets the list, the top header's root view, the player height and
        // the comment bar before any data arrives.
        videoRecommendDataView.setListView(listview,videoDetailTopDataView.getRootView());
        videoRecommendDataView.setVideoHeight(playHeight);
        videoRecommendDataView.setCommentBar(getView().findViewById(R.id.comment_bar));

        // Earlier "isInterceptBack" events are cleared before this listener is registered. Each
        // later such event toggles full screen through fullScreenImageClick. The listener is keyed
        // by this class's simple name and removed in onDestroy.
        bus.clearEvents("isInterceptBack");
        bus.registerListener("isInterceptBack", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                fullScreenImageClick();
                return super.doInUI(event);
            }
        });

        // The overlay is inflated without a parent, so it can be added to and removed from the
        // content view on each full-screen change.
        view = LayoutInflater.from(getContext()).inflate(R.layout.full_view, null);
        frameLayout = getActivity().findViewById(android.R.id.content);

        // articleType stays 10. setData writes globalId again for each video that is loaded.
        hashMap.put( "globalId",contentId);
        hashMap.put( "articleType",10);

        // A recommended pick hides the replay button and web view, switches contentId and requests
        // the new detail. setData then reconfigures the current player view; unlike an album pick,
        // the view is not replaced first.
        videoRecommendDataView.addOnClickListener(new VideoRecommendDataView.OnClickListener() {
            @Override
            public void setOnClickListener(String contentId, String pic, String url) {
                playAgainV.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                VideoDetailFragment.this.contentId = contentId;

                isPlay = false;
                Net net = Net.url(API.Video.videoDetail);
                net.param("video_content_id", VideoDetailFragment.this.contentId);
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // A failed response leaves the previous video's data and player in place.
                        if (result.success()) {
                            setData(result);
                        }
                    }
                });


            }

            @Override
            public void setOnClick(String type) {
                // The album panel is built with the contentId current at the time of the click,
                // added to the popup container and shown by expanding the bottom sheet.
                VideoAlbumPanel videoAlbumPanel = new VideoAlbumPanel(getActivity(), contentId);
                popupContainerV.addPanel(videoAlbumPanel);
                // 展开
                behavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                // The expanded state is set twice in a row. Keep both calls unless the panel is known
                // to open with one call.
                behavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                videoAlbumPanel.setOnClickListener(new VideoAlbumPanel.OnClickListener() {
                    @Override
                    public void onClick(String id, String image) {
                        // An album pick collapses the sheet, swaps contentId, replaces the player
                        // view and then requests the detail, so setData configures the new
                        // instance.
                        if(behavior != null) {
                            // 收起
                            behavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                        }
                        playAgainV.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        VideoDetailFragment.this.contentId = id;

                        isPlay = false;
                        // The order matters: stop playback, detach from the frame, destroy, then
                        // drop the reference so later callbacks see null instead of a destroyed
                        // player.
                        if(mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.onStop();
                            frameLayoutVideoV.removeView(mAliyunVodPlayerView);
                            mAliyunVodPlayerView.onDestroy();
                            mAliyunVodPlayerView = null;
                        }
                        // The new player is added to frameLayoutVideoV and becomes
                        // mAliyunVodPlayerView. All later player calls use it rather than the one
                        // bound from the layout.
                        AliyunVodPlayerView vodPlayerView =  new AliyunVodPlayerView(getActivity());
                        frameLayoutVideoV.addView(vodPlayerView);
                        mAliyunVodPlayerView =  vodPlayerView;

                        Net net = Net.url(API.Video.videoDetail);
                        net.param("video_content_id", VideoDetailFragment.this.contentId);
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    setData(result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadSuccess(String name) {
                        // The panel reports its loaded name, which is shown in nameV.
                        nameV.setText(name);
                    }
                });

            }
        });
        initView();
        initOrientationWatchdog();
    }

    /**
     * Runs the comment callbacks first, then the detail request, the ad sizing and the adapter
     * setup. setData uses adapter, which is built later in this method, so it relies on the
     * response arriving after initView returns.
     */
    public void initView(){
        setCallBackComment();
        getNetData();
        setAdvertisementBoxV();
        initAdapter();

        autoScrollTextView.setText("WOSHISHUIA");
        autoScrollTextView.init(getActivity());

    }


    /**
     * Does nothing while the fragment is not visible to the user. Full collapses an expanded
     * sheet, requests landscape and moves the player into the overlay, then fires "FullScreen".
     * Small requests portrait, empties and removes the overlay, puts the player back in its frame
     * and fires "unFullScreen".
     */
    public void changeScreenMode(ScreenMode mode, boolean isAutoQuitFullscreen) {
        if(!isVisibleToUser) {
            return;
        }
        if (mode != mCurrentScreenMode) {
            mCurrentScreenMode = mode;
        }
        if(mode == ScreenMode.Full){
            if(behavior != null) {
                // 展开时收起
                if(behavior.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            isFullScreen = true;
            // 横屏,改变surfaceView的大小 全屏
            if(isAutoQuitFullscreen) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
                ((ViewGroup)mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                FrameLayout full = (FrameLayout) view.findViewById(R.id.full_view);
                full.removeAllViews();
                full.addView(mAliyunVodPlayerView);
                // Removing before adding keeps the overlay a single child of the content view and
                // puts it on top.
                frameLayout.removeView(view);
                frameLayout.addView(view);
            Ioc.get(EventBus.class).fireEvent("FullScreen");
        }else if(mode == ScreenMode.Small){
            isFullScreen = false;
            //固定布局坐标 小屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout full = (FrameLayout) view.findViewById(R.id.full_view);
            full.removeAllViews();
            frameLayout.removeView(view);
            // Same detach-then-add pattern: the player may still be in this frame, and adding it
            // twice would throw.
            frameLayoutVideoV.removeView(mAliyunVodPlayerView);
            frameLayoutVideoV.addView(mAliyunVodPlayerView);

            Ioc.get(EventBus.class).fireEvent("unFullScreen");
        }
    }

    /**
     * Toggles between the overlay and the small frame using the same view moves as
     * changeScreenMode. Entering full screen here does not change the requested orientation.
     * Leaving sets portrait and resets the player's full-screen button.
     */
    public void fullScreenImageClick() {
        isFullScreen = !isFullScreen;
        if(isFullScreen) {
            if(behavior != null) {
                // 展开时收起
                if(behavior.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            //全屏
            ((ViewGroup)mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
            FrameLayout full = (FrameLayout) view.findViewById(R.id.full_view);
            full.removeAllViews();
            full.addView(mAliyunVodPlayerView);
            frameLayout.removeView(view);
            frameLayout.addView(view);
            Ioc.get(EventBus.class).fireEvent("FullScreen");
        }else {
            //竖屏,固定布局坐标 小屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout full = (FrameLayout) view.findViewById(R.id.full_view);
            full.removeAllViews();
            frameLayout.removeView(view);
            frameLayoutVideoV.removeView(mAliyunVodPlayerView);
            frameLayoutVideoV.addView(mAliyunVodPlayerView);
            if(mAliyunVodPlayerView != null){
                mAliyunVodPlayerView.updateScreenModeBtn(false);
            }
            Ioc.get(EventBus.class).fireEvent("unFullScreen");
        }
    }

    /**
     * Tracks the orientation from the latest configuration change.
     */
    private boolean portrait;//竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than portrait counts as full screen. The action bar and window
        // flags follow it, and the host is told through videoModeChange. getContext() must be a
        // MagBaseActivity, or the cast throws ClassCastException.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
        ((MagBaseActivity)getContext()).videoModeChange(!portrait);
    }

    /**
     * 全屏时隐藏ActionBar，并设置窗口全屏
     */
    private void tryFullScreen(boolean fullScreen) {
        // The action bar may be absent, in which case only the window flags change.
        ActionBar actionBar = getActivity().getActionBar();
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
     * 设置全屏
     */
    private void setFullScreen(boolean fullScreen) {
        // The two branches mirror each other, so a call with true followed by one with false
        // restores FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS to off.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    private OrientationWatchDog mOrientationWatchDog;
    /**
     * The watchdog is created once and maps its three callbacks onto the methods below. If the
     * fragment is not visible, it is stopped at once; setUserVisibleHint, onHiddenChanged and
     * onResume start it later.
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
        if(!isVisibleToUser) {
            mOrientationWatchDog.stopWatch();
        }
    }

    /**
     * Acts only when coming from portrait. A turn from reverse landscape to forward landscape has
     * fromPort false and is ignored. Passing false makes changeScreenMode request LANDSCAPE; the
     * player is also told to switch to Full.
     */
    private void changedToLandForwardScapes(boolean fromPort) {
        //当前方向是正向横屏，切换为全屏
        if (!fromPort){
            return;
        }
        changeScreenMode(ScreenMode.Full,false);
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full,false);
        }
    }

    /**
     * Passes true so changeScreenMode requests REVERSE_LANDSCAPE, while the player's own switch
     * always gets false.
     */
    private void changedToLandReverseScapes(boolean fromPort) {
        //当前方向是反向横屏，切换为全屏
        if (!fromPort){
            return;
        }
        changeScreenMode(ScreenMode.Full,true);
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full,false);
        }
    }

    /**
     * Goes back to the small layout only when this fragment is in Full mode and the turn came from
     * landscape. In Small mode a portrait turn changes nothing.
     */
    private void changedToPortraits(boolean fromLand) {
        if (mCurrentScreenMode == ScreenMode.Full) {
            if (fromLand) {
                changeScreenMode(ScreenMode.Small,false);
                if(mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.changeScreenMode(ScreenMode.Small,false);
                }
            }
        } else if (mCurrentScreenMode == ScreenMode.Small) {
        }
    }

    private void initAliyunPlayerView(String picUrl,String urlVideo ,String souce) {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);
        mAliyunVodPlayerView.setAutoPlay(false);
        mAliyunVodPlayerView.setCoverUri(picUrl);
        if (urlVideo.indexOf(".m3u8") != -1  || urlVideo.indexOf("rtmp://") != -1 || urlVideo.indexOf("RTMP://") != -1) {

            // Source code "7" sets the referrer from SiteConfig.global_refer_domain, and only on
            // the live-source path.
            if ("7".equals(souce)) {
                PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
                config.mReferrer = Ioc.get(SiteConfig.class).global_refer_domain;
                mAliyunVodPlayerView.setPlayerConfig(config);
            }
            liveShift.setCoverPath(picUrl);
            liveShift.setUrl(UrlUtils.addUrl(urlVideo));
            mAliyunVodPlayerView.setLiveSource(liveShift);

        }else {
            urlSource.setCoverPath(picUrl);
            urlSource.setUri(urlVideo);
            mAliyunVodPlayerView.setLocalSource(urlSource);

        }

        // Stored before the listeners run, so the start, end and destroy statistics all carry this
        // video's title.
        hashMap.put("title", model.getInfo().getTitle());
        // Once prepared, the seek bar is attached and playback starts only while visible and not
        // hidden. Duration and position are divided by 1000 with integer division, e.g. 95500
        // becomes 95, then reported as a watch start.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mAliyunVodPlayerView.setSeekBar(seekBar);
                if(isVisibleToUser && !hidden){
                    mAliyunVodPlayerView.start();
                }
                hashMap.put( "contentLength", mAliyunVodPlayerView.getDuration() / 1000);
                hashMap.put( "readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000);
                Statistics.startWatchVideo(getActivity(), UserApi.userMap, hashMap);
            }
        });

        // On completion the replay button appears and the end of watching is reported with the
        // final duration and position.
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playAgainV.setVisibility(View.VISIBLE);
                hashMap.put( "contentLength", mAliyunVodPlayerView.getDuration() / 1000);
                hashMap.put( "readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000);
                Statistics.endWatchVideo(getActivity(), UserApi.userMap, hashMap);
            }
        });

        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.i("xsx", "errorInfo: " + errorInfo.getMsg());
            }
        });

        //亮度初始化
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(getActivity()));

        // Screen-mode requests from the player's own controls go through changeScreenMode, so they
        // get the same visibility check and overlay handling.
        mAliyunVodPlayerView.setOnchangeScreenMode(new AliyunVodPlayerView.OnchangeScreenMode() {
            @Override
            public void onchangeScreenMode(ScreenMode screenMode,boolean isAutoQuitFullscreen) {
                changeScreenMode(screenMode ,isAutoQuitFullscreen);
            }
        });

        // A retry reruns the whole setup with the same cover, address and source, which registers
        // the listeners and source again.
        mAliyunVodPlayerView.setOnListenerReTry(new AliyunVodPlayerView.OnListenerReTry() {
            @Override
            public void onListenerReTry() {
                initAliyunPlayerView(picUrl,urlVideo,souce);
            }
        });
    }

    /**
     * The advertisement picture is three quarters of the player height, e.g. 607*3/4 = 455.
     * playHeight must already be set, which onActivityCreated does before initView.
     */
    public void setAdvertisementBoxV(){
        ViewGroup.LayoutParams advertisePicLayoutParams = advertisementPicV.getLayoutParams();
        advertisePicLayoutParams.height = playHeight*3/4;
        advertisementPicV.setLayoutParams(advertisePicLayoutParams);
    }
    /**
     * Header order is top info, recommendations, hot comments, then sort choices, with the
     * look-all view as footer. The fixed list positions used in initAdapter and commentLocation
     * count through these headers. The adapter loads pages from API.Video.showCommentv2 under the
     * key "comment".
     */
    public void initAdapter(){
        listview.isRefreshAble(false);
        listview.addHeaderView(videoDetailTopDataView.getRootView());
        listview.addHeaderView(videoRecommendDataView.getRootView());
        listview.addHeaderView(showHotCommentDataView.getRootView());
        listview.addHeaderView(commentChoiceDataView.getRootView());
        listview.addFooterView(lookAllCommentDataView.getRootView());
        adapter = new IncludeEmptyAdapter(getActivity(), API.Video.showCommentv2, "comment");
        listview.setAdapter(adapter);

        adapter.set("commenttag", commentInfo);
        commentChoiceDataView.setData("video");
        adapter.set("video", "video");

        adapter.addOnLoadSuccessCallBack(this);
        adapter.set(adapter.EMPTY_KEY_HINT, "暂无回复");
        adapter.set(adapter.EMPTY_KEY_PIC, R.drawable.comment_replies_pic_default);

        // Each choice sets a request parameter and refreshes the list. isHot always sends sort
        // "hot" whatever its argument. order sends "asc" for true and "desc" for false. isPoster
        // sends its flag as "poster".
        commentChoiceDataView.setCommentChoiceCallback(new ShowCommentChoiceDataView.CommentChoiceCallback() {
            @Override
            public void isPoster(boolean isPoster) {
                adapter.param("poster", isPoster);
                adapter.refresh();
            }

            @Override
            public void isHot(boolean isHot) {
                adapter.param("sort", "hot");
                adapter.refresh();
            }

            @Override
            public void order(boolean order) {
                adapter.param("sort", order ? "asc" : "desc");
                adapter.refresh();
            }
        });

        // After a 300 ms delay the list selects position 5, counted from the first header.
        if (!TextUtils.isEmpty(jumpToComment)) {
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listview.setSelection(5);
                }
            }, 300);
        }
    }

    /**
     * Requests the detail for the current contentId. Only a successful result reaches setData;
     * failures change nothing on screen.
     */
    public void getNetData(){
        Net net = Net.url(API.Video.videoDetail);
        net.param("video_content_id", contentId);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    setData(result);
                }
            }
        });
    }

    /**
     * When the response has info, the model is built from list, info, album fields,
     * take_apart_list and album_info (only if non-empty), the sections are shown and comments
     * reload. The method then chooses the iframe or player path. Without info, the model has no
     * info, the error tip shows, comments are cleared and the sections are hidden.
     */
    public void setData(Result result) {
        // Reports from here on are for this video, also after a recommended or album pick.
        hashMap.put("globalId", contentId);
        JSONObject datajson = new JSONObject();
        JSONArray list = result.getList();

        JSONObject info  =  (JSONObject) result.get("info");
        JSONObject album_info  = SafeJsonUtil.getJSONObject(result.json(), "album_info");
        link  =  result.get("album_link") == null ? "" : result.get("album_link").toString();
        albumName = result.get("album_name") == null ? "" : result.get("album_name").toString();
        if(info != null) {

            info.put("link", link);
            // Missing counts become "0" and parse to 0. A non-numeric value throws
            // NumberFormatException.
            commentCount =  Integer.parseInt(result.get("comment_count") == null ? "0" : result.get("comment_count").toString());
            applaudCount =  Integer.parseInt(result.get("applaud_count") == null ? "0" : result.get("applaud_count").toString());
            datajson.put("list", list);
            datajson.put("info", info);
            datajson.put("album_name", albumName);
            datajson.put("album_link", link);
            datajson.put("take_apart_list", SafeJsonUtil.getJSONArray(result.json(), "take_apart_list"));
            if(album_info.size() > 0) {
                datajson.put("album_info", album_info);
            }

            model = JSON.parseObject(datajson.toJSONString(), VideoDetailItem.class);
            videoDetailTopDataView.setData(model);
            videoRecommendDataView.setData(model);
            errorTipV.setVisibility(View.GONE);
            errorTipV.setVisibility(View.GONE);
            commentApplaudView.getRootView().findViewById(R.id.comment_bar).setVisibility(View.VISIBLE);
            videoDetailTopDataView.getRootView().findViewById(R.id.layout).setVisibility(View.VISIBLE);
            showHotCommentDataView.getRootView().findViewById(R.id.comment_hot_box).setVisibility(View.VISIBLE);
            commentChoiceDataView.getRootView().findViewById(R.id.choicelayout).setVisibility(View.VISIBLE);
            adapter.isShowEmptyView = false;
            // init reloads comments for the new contentId.
            init();
            // isApplaud must be set before setDataComment, which copies it into commentInfo.
            isApplaud = model.getInfo().getIsPraise() == 1;
            setShareData();
            setDataComment();

            pic = model.getInfo().getCoverPicTburl();

            // isIframe 1 loads the iframe URL in the web view, counts a play by the info's video
            // content id, hides the seek bar and records the browse; the player is not configured.
            // Otherwise the cover goes to the ad picture, the ad boxes are hidden and the player
            // is set up. startCurVideoView then counts the play and records the browse.
            if (model.getInfo().getIsIframe() == 1) {
                webView.setVisibility(View.VISIBLE);
                webView.loadFromNet(model.getInfo().getIframeUrl());
                VideoPlayNumCount.videoPlayNumCount(model.getInfo().getVideoContentId());
                seekBar.setVisibility(View.GONE);
                BrowseRecords.videoBrowseRecords(pic, model.getInfo().getTitle(),
                        model.getInfo().getSource(), link, model.getInfo().getDuration());
            } else {
                webView.setVisibility(View.GONE);
                videoPath = model.getInfo().getVideoUrl();
                FrescoResizeUtil.loadPic(advertisementPicV, model.getInfo().coverPicUrl);
                getAdData("");
                initAliyunPlayerView(pic, videoPath, model.getInfo().getCodeSource());
                startCurVideoView();
            }
        }else {
            // With no info, share data keeps its previous values because setShareData requires
            // info, and the player is not reconfigured.
            datajson.put("list", list);
            datajson.put("info", info);
            datajson.put("album_name", albumName);
            datajson.put("album_link", link);

            model = JSON.parseObject(datajson.toJSONString(), VideoDetailItem.class);
            videoDetailTopDataView.setData(model);
            videoRecommendDataView.setData(model);
            setShareData();
            errorTipV.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            videoOccurError();
            commentApplaudView.getRootView().findViewById(R.id.comment_bar).setVisibility(View.GONE);
            videoDetailTopDataView.getRootView().findViewById(R.id.layout).setVisibility(View.GONE);
            showHotCommentDataView.getRootView().findViewById(R.id.comment_hot_box).setVisibility(View.GONE);
            commentChoiceDataView.getRootView().findViewById(R.id.choicelayout).setVisibility(View.GONE);
            adapter.isShowEmptyView = true;
        }
    }

    /**
     * content_id is always sent. comment_id is sent only when non-empty, and onLoadSuccess removes
     * it from the parameters after the first successful page. The adapter is set again and shared
     * with the hot-comment view before the refresh.
     */
    public void init(){
        adapter.param("content_id",contentId);
        if (!TextUtils.isEmpty(comment_id)) {
            adapter.param("comment_id",comment_id);
        }
        listview.setAdapter(adapter);
        showHotCommentDataView.setAdapter(adapter);
        adapter.refresh();
    }

    /**
     * Hides both the marquee text and the advertisement box, whatever img is.
     */
    private void getAdData(String img) {
        autoScrollTextView.setVisibility(View.GONE);
        advertisementBoxV.setVisibility(View.GONE);
    }

    /**
     * Runs only when share info is present; otherwise share keeps earlier values and collect stays
     * as before or null. Links use the app scheme, e.g. contentId 42 gives appcode +
     * "://videoContent?contentId=42". The collect key is "video_42" and the category is albumName.
     */
    public void setShareData(){

        if(model != null && model.getInfo() != null && model.getInfo().getShareInfo() != null) {
            share.platforms = "ALL";
            share.type = 0;
            share.pic = model.getInfo().getShareInfo().getSharePic();
            share.title = model.getInfo().getShareInfo().getTitle();
            share.description = model.getInfo().getShareInfo().getDes();
            share.url = model.getInfo().getShareInfo().getShareUrl();
            share.shareType = share.shareChat;

            share.typeText = "";
            share.toChatUrl = UrlScheme.appcode + "://videoContent?contentId=" + contentId;
            share.originalUrl = UrlScheme.appcode + "://videoContent?contentId=" + contentId;
            share.id = contentId;

            collect = new Collect();
            collect.setPic(model.getInfo().getShareInfo().getSharePic());
            collect.setUserId("1");
            collect.setTitle(model.getInfo().getShareInfo().getTitle());
            collect.setKey("video_" + contentId);
            collect.setCatName(albumName);
            collect.setLink(UrlScheme.appcode + "://videoContent?contentId=" + contentId);
            collect.setType("2");
            collect.setId(contentId);

        }
    }


    public Handler handler = new Handler();

    @OnClick(R.id.play_again)
    public void playAgainClick(){
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.rePlay();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAliyunVodPlayerView.start();
                }
            }, 1000);
            playAgainV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.advertisement_pic)
    public void advertisementPicClick(){
        // Opens whatever adUrl holds through UrlScheme.toUrl.
        UrlScheme.toUrl(getActivity(), adUrl);
    }

    @OnClick(R.id.close)
    public void closeClcik(){
        advertisementBoxV.setVisibility(View.GONE);
    }

    @OnClick(R.id.cloose_panel)
    public void closePanelClick(){
        if(behavior != null){
            // 收起
            behavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Counts a play for the current contentId and records a browse entry only once model info
     * exists.
     */
    public void startCurVideoView() {
        VideoPlayNumCount.videoPlayNumCount(contentId);

        if(model != null && model.getInfo() != null) {
            BrowseRecords.videoBrowseRecords(pic, model.getInfo().getTitle(),
                    model.getInfo().getSource(), link, model.getInfo().getDuration());
        }
    }

    public void videoOccurError(){
        errorTipV.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up sharing, then the comment bar's callback. A successful comment there refreshes the
     * list and adds one to the shown comment count.
     */
    private void setCallBackComment() {
        initShare();

        commentApplaudView.setCommentCallBack(new CommentActivity.CommentCallBack() {
            @Override
            public void onCommentSuccess(String content, String pic) {
                adapter.refresh();
                commentInfo.setCommentCount(commentInfo.getCommentCount()+1);
                commentApplaudView.notifyChange();
            }
        });
        commentApplaudView.setApplaudCallback(new CommentApplaudView.ApplaudCallBck() {
            @Override
            public void onApplaudCallBck(Boolean isAdd) {

            }
        });

    }

    /**
     * share is created with the field and never reassigned here, so model decides. Before setData
     * has built a model, tapping share shows a wait message instead of the share window.
     */
    public void initShare(){
        commentApplaudView.setShareListen(new CommentApplaudView.shareListenClick() {
            @Override
            public void shareClick() {
                if(share != null && model != null) {
                    SharePopWindow pw = new SharePopWindow(getActivity());
                    pw.setShare(share);
                    pw.hideShareCard();
                    pw.hideOtherFunction();
                    pw.show(getActivity());
                }else {
                    showToast("数据加载中，请稍后再试...");
                }
            }
        });
    }

    @OnClick(R.id.edit_comment_box)
    public void commentClick() {
        UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Intent intent = new Intent(getActivity(), CommonCommentActivity.class);
                intent.putExtra("uploadType", "1");//是否支持图片和视频
                intent.putExtra("picupload", "open");//是否可以上传多图
                if( model != null && model.getUser() != null) {
                    intent.putExtra("hint", "回复" + model.getUser().getName() + ":");
                }
                CommonCommentActivity.commentCallBack = new CommonCommentActivity.CommentCallBack() {
                    @Override
                    public void onCommentSuccess(String content, String pic, String userId, int type, RichContent.Pic video) {
                        // The comment is reported to statistics before it is posted, with the
                        // title falling back to "" when no model info is loaded.
                        hashMap.put( "content", content);
                        if(model != null && model.getInfo() != null) {
                            hashMap.put( "title", model.getInfo().getTitle());
                        }else {
                            hashMap.put( "title", "");
                        }
                        Statistics.comment(getActivity(), UserApi.userMap, hashMap);

                        Net net = Net.url(API.Video.contentAddComment);
                        net.param("content", content);
                        net.param("content_id", contentId);
                        // type 1 sends pic as "pics". type 2 with a video sends the video aid and
                        // puts the thumbnail aid in "pics". When the partner key resource is
                        // non-empty, a blackbox from ITongdunOperation is sent as "auth", and a
                        // non-empty userId is sent as "users".
                        if (type == 1){
                            net.param("pics", pic);
                        }
                        if(type == 2 && video != null) {
                            net.param("video", video.videoAid);
                            net.param("pics", video.thumbAid);
                        }
                        if (!TextUtils.isEmpty(Ioc.getApplicationContext().getString(R.string.android_partner_key))) {
                            ITongdunOperation tongdunApi = Ioc.get(ITongdunOperation.class);
                            String blackbox = tongdunApi.onEvent(Ioc.getApplicationContext());
                            net.param("auth", blackbox);
                        }
                        if (!TextUtils.isEmpty(userId)){
                            net.param("users", userId);
                        }
                        netParams.setNetParams(net);
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                // On success the returned comment is appended and the list scrolls
                                // down after 100 ms. The cached draft and at-user list are reset,
                                // and the shown count goes up by one without a reload.
                                if (result.success()) {
                                    Comment comment = SafeJsonUtil.parseBean(result.json().getString("comment"), Comment.class);
                                    adapter.add(comment);
                                    //滚动到最底层，看到这个评论
                                    listview.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            listview.smoothScrollToPosition(listview.getBottom());
                                        }
                                    }, 100);
                                    CacheUtils.putString(getActivity(), CacheUtils.commentKey, "");
                                    CacheUtils.putString(getActivity(), CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                    commentInfo.setCommentCount(commentInfo.getCommentCount() + 1);
                                    adapter.notifyDataSetChanged();
                                    commentApplaudView.notifyChange();
                                }
                            }
                        });
                    }
                };
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
    }

    private void setDataComment(){
        // Points the comment bar at the video endpoints and seeds it with the applaud state and
        // counts from the last setData, keyed by content_id = contentId.
        commentInfo.setCommentUrl(API.Video.contentAddComment);
        commentInfo.addCommentExtra("content_id",contentId);
        commentInfo.setApplaudAddUrl(API.Video.contentAddApplaud);
        commentInfo.setApplaudCancelUrl(API.Video.contentCancelApplaud);
        commentInfo.setApplaud(isApplaud);
        commentInfo.setApplaudKey("content_id");
        commentInfo.setApplaudValue(contentId);
        commentInfo.setShareUrl("http://baidu.com");
        commentInfo.setApplaudCount(applaudCount);
        commentInfo.setCommentCount(commentCount);
        commentInfo.setCommentApplaudAddUrl(API.Video.applaudComment);
        commentInfo.setCommentApplaudCancelUrl(API.Video.cancelApplaudComment);

        commentApplaudView.setData(commentInfo);
    }

    @OnClick(R.id.location_bar)
    public void commentLocation(){
        // With zero comments this opens the composer instead of scrolling. If the list holds only
        // header and footer rows, getBottom() is passed as the selection; otherwise position 9 is
        // selected.
        if(commentInfo.getCommentCount() == 0){
            commentClick();
        }else {
            if((listview.getHeaderViewsCount() + listview.getFooterViewsCount()) == listview.getCount()){
                listview.setSelection(listview.getBottom());
            }else {
                listview.setSelection(9);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            if (mAliyunVodPlayerView != null && !hidden) {
                mAliyunVodPlayerView.start();
            }
            if(mOrientationWatchDog != null) {
                mOrientationWatchDog.startWatch();
            }
        }else {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onStop();
            }
            if(mOrientationWatchDog != null) {
                mOrientationWatchDog.stopWatch();
            }
        }
    }

    /**
     * Starts false, so until setUserVisibleHint(true) arrives, changeScreenMode returns at once
     * and a prepared player does not start.
     */
    boolean isVisibleToUser;
    private boolean hidden;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if(hidden){
            if(mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onStop();
            }
            if(mOrientationWatchDog != null) {
                mOrientationWatchDog.stopWatch();
            }
        }
        if(!hidden && isVisibleToUser){
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.start();
            }
            if(mOrientationWatchDog != null) {
                mOrientationWatchDog.startWatch();
            }
        }

    }

    @Override
    public void onPause() {
        // The web view is paused only while shown, which setData limits to iframe videos.
        if(webView.getVisibility() == View.VISIBLE){
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(bus != null) {
            bus.unregisterListener("clickAll", getClass().getSimpleName());
        }
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
        if(mOrientationWatchDog != null) {
            mOrientationWatchDog.stopWatch();
        }
    }

    @Override
    public void onResume() {
        if(webView.getVisibility() == View.VISIBLE){
            webView.onResume();
        }
        super.onResume();
        bus.registerListener("clickAll", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        if (mAliyunVodPlayerView != null && isVisibleToUser && !hidden) {
            mAliyunVodPlayerView.onResume();
        }
        if(mOrientationWatchDog != null && isVisibleToUser && !hidden){
            mOrientationWatchDog.startWatch();
        }
    }

    String comment_id;
    @Override
    public void onLoadSuccess(Task task, int page) {
        if(task == null || task.getResult() == null){
            return;
        }
        if(page == 1){
            this.page = page;
        }
        String delete = (String) adapter.get("isDelete");
        if(delete != null){
            commentInfo.setCommentCount(commentInfo.getCommentCount() < 1 ? 0 : commentInfo.getCommentCount()-1);
            commentApplaudView.notifyChange();
            adapter.set("isDelete", null);
        }
        // On a successful first page, the hot list is replaced and comment_id leaves the request
        // parameters.
        if (page == 1 && task.getResult().success()) {
            adapter.set("is_open_comment_lzl", "1");
            showHotCommentDataView.setData(SafeJsonUtil.parseList(task.getResult().json().getString("hot_list"), Comment.class));
            adapter.param("comment_id", null);
            JSONArray list = task.getResult().getList();
            if (list != null && list.size()>0){
                // With a non-empty comment_id and at least one comment, it is cleared, the footer
                // gets true and the list scrolls down. isFirst limits that scroll to the first
                // time. Every other case gives the footer false.
                if (!TextUtils.isEmpty(comment_id)) {
                    comment_id  = null;
                    lookAllCommentDataView.setData(true);
                    if (isFirst) {
                        listview.post(new Runnable() {
                            @Override
                            public void run() {
                                listview.smoothScrollToPosition(listview.getBottom());
                                isFirst = false;
                            }
                        });
                    }
                } else {
                    lookAllCommentDataView.setData(false);
                }
            }else {
                lookAllCommentDataView.setData(false);
            }
        }
    }

    boolean isFirst = true;

    @Override
    public void refresh() {
        super.refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
        if(mAliyunVodPlayerView != null) {
            hashMap.put( "contentLength", mAliyunVodPlayerView.getDuration() / 1000);
            hashMap.put( "readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000);
            Statistics.watchVideo(getActivity(), UserApi.userMap, hashMap);
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if(mOrientationWatchDog != null) {
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = null;

        if(bus != null) {
            bus.unregisterListener("isInterceptBack", getClass().getSimpleName());
        }
    }
}
