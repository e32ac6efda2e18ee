/*
 * Shows a TV page with a 16:9 player box on top, a row of group tabs, and one of three channel
 * layouts picked by siteConfig.tv_style_type: a grid, a left channel list with a right schedule
 * list, or a plain list. init fetches the groups, builds the tabs and loads the first group. Each
 * layout builds a paged adapter whose first-page callback picks a channel (the one matching
 * channedlId, else the first), stores videoPath, souce, isNow and picUrl in fields, and calls
 * setVideo, which rebuilds the Aliyun player from those fields. Full screen is entered and left by
 * changeScreenMode (from the orientation watchdog or the player's button) and by
 * fullScreenImageClick (the back button or the "isInterceptBack" event); both hide or show the
 * chrome of whichever host fragment or activity was found. Lifecycle and visibility callbacks stop
 * or restart the player and the watchdog, and onDestroy reports watch statistics and resets the
 * data views' static selection fields.
 */
package net.duohuo.magappx.sva.fragment;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindColor;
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
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.DataPageRecycleAdapter;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.OrientationWatchDog;
import net.duohuo.magappx.common.util.UrlUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.common.widget.ScreenMode;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.sva.MultiMediaActivity;
import net.duohuo.magappx.sva.dataview.LeftTVDataView;
import net.duohuo.magappx.sva.dataview.RightTVDataView;
import net.duohuo.magappx.sva.dataview.WatchTVDataview;
import net.duohuo.magappx.sva.dataview.WatchTvListDataView;
import net.duohuo.magappx.sva.model.LeftTVItem;
import net.duohuo.magappx.sva.model.RightTVItem;
import net.duohuo.magappx.sva.model.WatchTVItem;
import net.duohuo.magappx.sva.model.WatchTvListItem;
import net.duohuo.magappx.video.fragment.VideoContainerFragment;
import net.duohuo.statistics.Statistics;
import net.solrotix.R;

public class WatchTVFragment extends TabFragment {
    @BindView(R.id.listview)
    MagListView magListView;
    @BindView(R.id.empty_box)
    ViewStub stub;
    @BindView(R.id.video_pay_box)
    ViewGroup videoPayBoxV;
    @BindView(R.id.tabs_box)
    HorizontalScrollView scrollView;
    @BindView(R.id.tabs_view)
    LinearLayout tabsViewV;
    /**
     * Three-column grid created once in onActivityCreated and handed to listView again on every
     * initViewGroup call.
     */
    GridLayoutManager layoutManager;
    @BindView(R.id.listleft)
    ListView listLeft;
    @BindView(R.id.listright)
    ListView listRight;
    @BindView(R.id.group)
    View groupV;
    @BindView(R.id.historical_program)
    View historicalProgramV;
    @BindView(R.id.advertisement_box)
    View advertisementBoxV;
    @BindView(R.id.advertisement_pic)
    FrescoImageView advertisementPicV;

    @BindView(R.id.video_view)
    public AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Adapter for the grid layout (styles "2", "4" and any unknown style); initViewGroup replaces
     * it on every call, and setSwitch reuses whichever one is current.
     */
    DataPageRecycleAdapter adapter;
    /**
     * adapterLeft is rebuilt on every initViewHis call, while adapterRight is built only once and
     * then refilled by setData.
     */
    private DataPageAdapter adapterRight,adapterLeft;
    /**
     * Scratch array that setData clears and refills with day header objects mixed with programme
     * entries before parsing it into RightTVItem beans.
     */
    JSONArray array =new JSONArray();

    List<RightTVItem> listRightItems;
    /**
     * Channel list from the last left-list load in the history layout; the left click handler
     * indexes into it by row position.
     */
    JSONArray list=new JSONArray();
    View viewStub;
    @BindView(R.id.list_box)
    View listBoxV;
    MultiMediaFragment mediaFragment;

    IndexFragment indexFragment;
    TypefaceTextView emptyV;
    @BindView(R.id.list)
    MagScollerRecyclerView listView;
    MultiMediaActivity activity;
    /**
     * Repeat factor used by adapterRight; at 1 the schedule list shows each item once.
     */
    private int looperCount = 1;
    /**
     * souce holds the entry's code_source; "7" makes initAliyunPlayerView pass URLs through
     * UrlUtils.addUrl and set the referrer domain on the player config.
     */
    String videoPath="",souce="";
    /**
     * Channel id from the arguments; the first page load uses it to preselect a channel and then
     * sets it to "", so later loads start at index 0.
     */
    String channedlId="";

    /**
     * When non-empty, this id replaces the id passed to each layout loader as group_id; a tab
     * click clears it so the tapped group's id is used from then on.
     */
    String groupId = "";
    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.grey_dark)
    int grey_dark;
    private DataPageAdapter magAdapter;
    /**
     * True when the selected entry is marked on air (is_now "1"); it gates the time-shift timeline
     * setup and the jump to live time in seekToLiveTime.
     */
    boolean isNow;
    /**
     * Static, so its value is shared by all instances; loads set it to !isPlay, clicks set it to
     * false, a FragmentDisplayActivity host forces it to false, and onDestroy sets it back to
     * true.
     */
    public static boolean isFirst=true;
    /**
     * Flipped by fullScreenImageClick and set by changeScreenMode; the two paths share this flag
     * so a toggle after a rotation starts from the right state.
     */
    public boolean isFullScreen=false;
    SiteConfig siteConfig;
    @BindView(R.id.navi_back)
    View naviBackV;
    FragmentDisplayActivity fragmentDisplayActivity;
    String picUrl;
    /**
     * Set to true up front when hosted in FragmentDisplayActivity, otherwise only by
     * setUserVisibleHint; it gates changeScreenMode, auto play, and resume.
     */
    boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds the annotated views, and hands the back icon to the player
        // view so the player can show it.
        View view = inflater.inflate(R.layout.watchtv_fragment, null);


        ButterKnife.bind(this, view);
        mAliyunVodPlayerView.setNaviBackV(view.findViewById(R.id.icon_navi_back));
        return view;
    }
    EventBus bus;
    VideoContainerFragment videoContainerFragment;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resolves the host containers first, because changeScreenMode and fullScreenImageClick
        // adjust the chrome of each non-null one.
        bus = Ioc.get(EventBus.class);
        
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof MultiMediaFragment) {
                mediaFragment = (MultiMediaFragment) getParentFragment();
            }
            if(getParentFragment() instanceof IndexFragment) {
                indexFragment = (IndexFragment) getParentFragment();
            }
            if(getParentFragment() instanceof VideoContainerFragment){
                videoContainerFragment= (VideoContainerFragment) getParentFragment();
            }
        }
        if (getActivity() instanceof MultiMediaActivity) {
            // getContext is cast here, so the cast relies on the context being the same
            // MultiMediaActivity that getActivity returned.
            activity = (MultiMediaActivity) getContext();
        }
        if (getActivity() instanceof FragmentDisplayActivity) {
            fragmentDisplayActivity = (FragmentDisplayActivity) getActivity();
            isVisibleToUser=true;
        }
        siteConfig = Ioc.get(SiteConfig.class);
        // Sizes the player box at 16:9 of the display width; for example a width of 1080 gives a
        // height of 1080 * 9 / 16 = 607 after integer division.
        ViewGroup.LayoutParams lp = videoPayBoxV.getLayoutParams();
        lp.width = IUtil.getDisplayWidth();
        lp.height = lp.width * 9 / 16;
        videoPayBoxV.setLayoutParams(lp);

        layoutManager = new GridLayoutManager(getContext(), 3);
        // Either argument may be absent; later checks go through TextUtils.isEmpty, which treats
        // null as empty.
        channedlId=getArguments().getString("channelId");
        groupId = getArguments().getString("groupId");
        // A ViewStub can be inflated only once; the inflated view becomes the empty view of the
        // schedule list, and its text view is filled in by setData.
        viewStub = stub.inflate();
        emptyV=viewStub.findViewById(R.id.empty);
        // Statistics map reused for every video; setVideo later adds the title, and the player
        // listeners and onDestroy add the lengths.
        hashMap.put("globalId",groupId);
        hashMap.put("articleType",10);
        // The watchdog is set up before init so that rotations during the first load are already
        // routed to the mode handlers.
        initOrientationWatchdog();
        init();
        // Registered under the class's simple name and removed under the same key in onDestroy;
        // every "isInterceptBack" event toggles full screen, so an event while in small mode
        // enters full screen.
        bus.registerListener("isInterceptBack", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                fullScreenImageClick();
                return super.doInUI(event);
            }
        });
        // Gives the advertisement picture its portrait size before any layout has loaded.
        setAdvertisementBoxV();
    }

    /**
     * Reuses an existing watchdog and wires its three rotation callbacks to this fragment's mode
     * handlers; watching is stopped straight away when the fragment is not visible, and onResume,
     * onHiddenChanged and setUserVisibleHint start it again.
     */
    private void initOrientationWatchdog() {
        if(mOrientationWatchDog == null ){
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

        if (!isVisibleToUser) {
            mOrientationWatchDog.stopWatch();
        }

    }

    /**
     * Only a rotation that comes from portrait enters full screen; landscape-to-landscape changes
     * are ignored. The fragment gets isFlip false here, so it requests normal landscape.
     */
    private void changedToLandForwardScapes(boolean fromPort){
        if (!fromPort) {
            return;
        }

        changeScreenMode(ScreenMode.Full, false);
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full,  false);
        }
    }
    /**
     * Same as the forward case but passes isFlip true, so changeScreenMode requests reverse
     * landscape; the player view still receives false.
     */
    private void changedToLandReverseScapes(boolean fromPort){
        if (!fromPort) {
            return;
        }

        changeScreenMode(ScreenMode.Full,  true);
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.changeScreenMode(ScreenMode.Full,  false);
        }

    }
    /**
     * Leaves full screen only when the last mode set through changeScreenMode was Full and the
     * rotation came from landscape; otherwise nothing changes.
     */
    private void changedToPortraits(boolean fromLand){
        if (mCurrentScreenMode == ScreenMode.Full) {
            if (fromLand == true) {
                changeScreenMode(ScreenMode.Small, false);
                if (null != mAliyunVodPlayerView) {
                    mAliyunVodPlayerView.changeScreenMode(ScreenMode.Small,  false);
                }
            }
        } else {
            ScreenMode screenMode = ScreenMode.Small;
        }
    }

    /**
     * Updated only by changeScreenMode, not by fullScreenImageClick, and it is read by
     * changedToPortraits to decide whether to return to small mode.
     */
    private ScreenMode mCurrentScreenMode = ScreenMode.Small;

    private OrientationWatchDog  mOrientationWatchDog;

    /**
     * Returns at once while not visible, so a hidden tab neither changes orientation nor touches
     * mCurrentScreenMode.
     */
    public void changeScreenMode(ScreenMode screenMode, boolean isFlip) {

        if (!isVisibleToUser) {
            return;
        }
        if (screenMode != mCurrentScreenMode) {
            mCurrentScreenMode = screenMode;
        }
        // The full branch requests landscape (reverse when isFlip is set), hides the chrome of
        // each host, calls setScanScroll(false) on each host pager, and fires "FullScreen" for the
        // fragment hosts; then the player box is stretched to fill the screen.
        if (screenMode == ScreenMode.Full) {
            isFullScreen=true;
            if(isFlip){
                getActivity().setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }else{
                getActivity().setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            }

            if (activity != null) {
                activity.blankStatueV.setVisibility(View.GONE);
                activity.magicIndicator.setVisibility(View.GONE);
                activity.pageView.setScanScroll(false);
            }
            if (mediaFragment != null) {
                mediaFragment.navibarView.setVisibility(View.GONE);
                mediaFragment.magicIndicator.setVisibility(View.GONE);
                mediaFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }
            if (indexFragment != null) {
                indexFragment.navibarView.setVisibility(View.GONE);
                indexFragment.magicIndicator.setVisibility(View.GONE);
                indexFragment.tabViewV.setVisibility(View.GONE);
                indexFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }
            if (fragmentDisplayActivity!=null) {
                fragmentDisplayActivity.hideNaviBar(false);
                fragmentDisplayActivity.hideBlankForStatue();
            }
            if(videoContainerFragment!=null){
                videoContainerFragment.magicIndicator.setVisibility(View.GONE);
                videoContainerFragment.topLinearLayout.setVisibility(View.GONE);
                videoContainerFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }
            naviBackV.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = videoPayBoxV.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPayBoxV.setLayoutParams(lp);
            // In landscape the advertisement size is based on display height plus status bar
            // height; for example 1920 + 60 = 1980 gives a width of 1980 * 261 / 650 = 795 and a
            // height of 795 * 143 / 261 = 435.
            int height = IUtil.getDisplayHeight() + IUtil.getStatusHeight();
            ViewGroup.LayoutParams lp1 = advertisementPicV.getLayoutParams();
            lp1.width = height * 261 / 650;
            lp1.height = lp1.width * 143 / 261;
            advertisementPicV.setLayoutParams(lp1);
        } else if(screenMode == ScreenMode.Small){
            isFullScreen=false;
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            if (activity != null) {
                activity.blankStatueV.setVisibility(View.VISIBLE);
                activity.magicIndicator.setVisibility(View.VISIBLE);
                activity.pageView.setScanScroll(true);
            }
            if (mediaFragment != null) {
                // For the multimedia parent the navibar is restored as INVISIBLE rather than
                // VISIBLE, so it keeps its space without being drawn.
                mediaFragment.navibarView.setVisibility(View.INVISIBLE);
                mediaFragment.magicIndicator.setVisibility(View.VISIBLE);
                mediaFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            if (indexFragment != null) {
                indexFragment.navibarView.setVisibility(View.VISIBLE);
                indexFragment.magicIndicator.setVisibility(View.VISIBLE);
                indexFragment.tabViewV.setVisibility(View.VISIBLE);
                indexFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            if (fragmentDisplayActivity != null) {
                fragmentDisplayActivity.showNaviBar();
                fragmentDisplayActivity.showBlankForStatue();

            }
            if(videoContainerFragment!=null){
                videoContainerFragment.magicIndicator.setVisibility(View.VISIBLE);
                videoContainerFragment.topLinearLayout.setVisibility(View.VISIBLE);
                videoContainerFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            naviBackV.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = videoPayBoxV.getLayoutParams();
            lp.width = IUtil.getDisplayWidth();
            lp.height = lp.width * 9 / 16;
            videoPayBoxV.setLayoutParams(lp);

            setAdvertisementBoxV();
        }
    }

    /**
     * Portrait sizing for the advertisement picture from the display width; for example 1080 gives
     * 1080 * 261 / 650 = 433 wide and 433 * 143 / 261 = 237 high after integer division.
     */
    public void setAdvertisementBoxV() {
        int height = IUtil.getDisplayWidth();
        ViewGroup.LayoutParams lp1 = advertisementPicV.getLayoutParams();
        lp1.width = height * 261 / 650;
        lp1.height = lp1.width* 143 / 261;

        advertisementPicV.setLayoutParams(lp1);
    }


    /**
     * Fetches the TV groups; on failure or an empty data array nothing changes. Otherwise it
     * rebuilds the tab row and loads the first group with the layout picked by tv_style_type.
     */
    public void init() {
        Net.url("http://app.citytv.example/mag/city/v1/amusement/getTvGroup").get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONArray array = (JSONArray) result.get("data");
                    if(array!=null&&array.size()>0){
                        JSONObject object=SafeJsonUtil.getJSONObjectFromArray(array, 0);
                        // With only one group the tab row is hidden. With more than three groups
                        // the row is centred vertically and left as a scrolling strip; with three
                        // or fewer it is centred horizontally.
                        if(array.size()==1){
                            scrollView.setVisibility(View.GONE);
                        }else{
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        // Old tabs are removed first, so calling init again from refresh does not
                        // duplicate them.
                        tabsViewV.removeAllViews();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabsViewV.getLayoutParams();
                        if(array.size()>3){
                            layoutParams.gravity=Gravity.CENTER_VERTICAL;
                        }else{
                            layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
                        }
                        tabsViewV.setLayoutParams(layoutParams);
                        List<TypefaceTextView> textViewList = new ArrayList<>();
                        List<View> viewList = new ArrayList<>();
                        textViewList.clear();
                        viewList.clear();
                        // select is the index of the group whose id equals groupId, or 0. It only
                        // decides which tab is highlighted, because the initial load below always
                        // uses element 0's id; the loaders swap in groupId when it is non-empty,
                        // so the matching group still loads.
                        int select = 0;
                        for (int i = 0; i < array.size(); i++) {
                            if (!TextUtils.isEmpty(groupId)) {
                                JSONObject object1 = SafeJsonUtil.getJSONObjectFromArray(array, i);
                                if (groupId.equals(SafeJsonUtil.getString(object1, "id"))) {
                                    select=i;
                                    break;
                                }
                            }
                        }
                        // Each tab is tagged with its index, and its name view and underline are
                        // stored at that same index in the two lists, so the click handler can
                        // recolour every tab by position.
                        for (int i =0;i< array.size();i++) {
                            JSONObject object1 = SafeJsonUtil.getJSONObjectFromArray(array, i);
                            final ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tabs_view_item, null);
                            TypefaceTextView name = view.findViewById(R.id.tab_name);
                            View line = view.findViewById(R.id.tab_line);
                            tabsViewV.addView(view);

                            name.setText(""+ SafeJsonUtil.getString(object1, "name"));
                            view.setTag(i);
                            textViewList.add(name);
                            viewList.add(line);
                            if (i == select) {
                                name.setTextColor(link);
                                line.setVisibility(View.VISIBLE);
                            } else {
                                name.setTextColor(grey_dark);
                                line.setVisibility(View.INVISIBLE);
                            }

                            // Clicks within one second of the previous one are ignored. A click
                            // clears groupId, stops the player, hides the advertisement box,
                            // highlights the tapped tab, resets the shared selections, clears the
                            // current layout's adapter and reloads with isPlay true.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (OnClickUtil.isFastDoubleClick(1000)) {
                                        return;
                                    }
                                    groupId="";
                                    if(mAliyunVodPlayerView!=null){
                                        mAliyunVodPlayerView.onStop();
                                    }
                                    advertisementBoxV.setVisibility(View.GONE);
                                    // The tag was set as an Integer, so its string form parses
                                    // back to the tab index.
                                    int index = new Integer(v.getTag().toString());
                                    for (int i = 0; i < array.size(); i++) {
                                        TypefaceTextView name1 = textViewList.get(i);
                                        JSONObject object = SafeJsonUtil.getJSONObjectFromArray(array, i);
                                        View line1 = viewList.get(i);
                                        if (i == index) {
                                            name1.setTextColor(link);
                                            line1.setVisibility(View.VISIBLE);
                                            RightTVDataView.selection=-1;
                                            WatchTvListDataView.selection=-1;
                                            LeftTVDataView.selection=0;
                                            // Style "1" is the left/right history layout, "3" the
                                            // plain list, "4" the grid with isDetail true, and "2"
                                            // or any other value the grid with isDetail false.
                                            if("1".equals(siteConfig.tv_style_type)){
                                                if(adapterRight!=null){
                                                    adapterRight.clear();
                                                    adapterRight.notifyDataSetChanged();
                                                }
                                                initViewHis(SafeJsonUtil.getString(object, "id"),true);
                                            }else if("2".equals(siteConfig.tv_style_type)){
                                                if(adapter!=null){
                                                    adapter.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                                initViewGroup(SafeJsonUtil.getString(object, "id"),true,false);
                                            }else if("3".equals(siteConfig.tv_style_type)){
                                                if(magAdapter!=null){
                                                    magAdapter.clear();
                                                    magAdapter.notifyDataSetChanged();
                                                }
                                                initListView(SafeJsonUtil.getString(object, "id"),true);
                                            }else if("4".equals(siteConfig.tv_style_type)){
                                                if(adapter!=null){
                                                    adapter.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                                initViewGroup(SafeJsonUtil.getString(object, "id"),true,true);
                                            }else{
                                                if(adapter!=null){
                                                    adapter.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                                initViewGroup(SafeJsonUtil.getString(object, "id"),true,false);
                                            }

                                        } else {
                                            name1.setTextColor(grey_dark);
                                            line1.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                        // The first load passes isPlay false, so the loaders set isFirst to true
                        // and do not call playClick unless a preset channel beyond index 0 is
                        // found.
                        scrollView.setSmoothScrollingEnabled(true);
                        advertisementBoxV.setVisibility(View.GONE);
                        if("1".equals(siteConfig.tv_style_type)){
                            initViewHis(SafeJsonUtil.getString(object, "id"),false);
                        }else if("2".equals(siteConfig.tv_style_type)){
                            initViewGroup(SafeJsonUtil.getString(object, "id"),false,false);
                        }else if("3".equals(siteConfig.tv_style_type)){
                            initListView(SafeJsonUtil.getString(object, "id"),false);
                        }else if("4".equals(siteConfig.tv_style_type)){
                            initViewGroup(SafeJsonUtil.getString(object, "id"),false,true);
                        }else{
                            initViewGroup(SafeJsonUtil.getString(object, "id"),false,false);
                        }

                    }
                }
            }
        });

    }


    /**
     * Shows the grid container and hides the other two layouts. A new adapter is built on each
     * call; the refresh and load-more listeners read the adapter field when they fire, so they
     * always act on the newest adapter.
     */
    public void initViewGroup(String id,boolean isPlay,boolean isDetail) {

        groupV.setVisibility(View.VISIBLE);
        historicalProgramV.setVisibility(View.GONE);
        listBoxV.setVisibility(View.GONE);

         adapter = new DataPageRecycleAdapter(getActivity(), "http://app.citytv.example/mag/city/v1/amusement/getTvList", WatchTVItem.class) {
            @Override
            public MagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each item view gets the effective group id (groupId when set, else id), the
                // isDetail flag, and the shared player view.
                WatchTVDataview dataView = new WatchTVDataview(WatchTVFragment.this.getContext(), TextUtils.isEmpty(groupId)?id:groupId,isDetail,mAliyunVodPlayerView);
                dataView.setOnClickListener(new WatchTVDataview.OnClickListener() {
                    @Override
                    public void OnClickListener(String content, String pic, int position,String sou,String now, String title) {
                        try{
                            souce=sou;
                            if(TextUtils.isEmpty(content)){
                                showToast("请先配置播放链接");
                                return;
                            }
                            advertisementBoxV.setVisibility(View.GONE);
                            videoPath = content;
                            isFirst=false;
                            isNow="1".equals(now);
                            picUrl=pic;
                            setVideo(videoPath,title);
                            playClick();
                            // The selection is a static field on the data view class, so it is set
                            // and then the whole adapter is notified to redraw the highlight.
                            WatchTVDataview.selection = position;
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            LogUtil.i("xsx","e: "+e.getMessage());
                        }
                    }
                });
                return dataView;
            }
        };
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.refresh();
            }
        });
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                adapter.next();
            }
        });
        LRecyclerViewAdapter lRecyclerViewAdapter = adapter.getLRecyclerViewAdapter();
        // group_id is set before refresh so the first request already carries it.
        adapter.param("group_id",TextUtils.isEmpty(groupId)?id:groupId);
        adapter.refresh();
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(lRecyclerViewAdapter);
        // Runs after each load but acts only when c is 1, so loads where c is another value leave
        // the current video alone; a null result is ignored.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int c) {
                if(task.getResult()==null){
                    return;
                }
                if (task.getResult().success()) {
                    int index=0;
                    if(c==1){
                        JSONArray array= (JSONArray) task.getResult().get("list");
                        if(array!=null&&array.size()>0){
                            // For example, with ids "5", "9" and "12" and channedlId "9", index
                            // becomes 1, that item is preselected, and the index > 0 branch below
                            // also calls playClick.
                            if (!TextUtils.isEmpty(channedlId)) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object1 = SafeJsonUtil.getJSONObjectFromArray(array, i);
                                    String id1 = SafeJsonUtil.getString(object1, "id");
                                    if (channedlId.equals(id1)) {
                                        index=i;
                                        WatchTVDataview.selection = index;
                                        break;
                                    }
                                }
                            }
                            JSONObject object = SafeJsonUtil.getJSONObjectFromArray(array, index);
                            picUrl=SafeJsonUtil.getString(object,"head_url");
                            advertisementPicV.loadView(SafeJsonUtil.getString(object, "background_url"), R.color.image_def);
                            videoPath=SafeJsonUtil.getString(object,"link");
                            // An empty link returns before setVideo and before channedlId is
                            // cleared, so the previous player setup stays and the preset channel
                            // id remains for the next load.
                            if(TextUtils.isEmpty(videoPath)){
                                showToast("请先配置播放链接");
                                return;
                            }else{
                                // isFirst becomes true on the first page load from init and false
                                // when the load came from a tab click.
                                isFirst=!isPlay;
                            }
                            isNow="1".equals(SafeJsonUtil.getString(object,"is_now"));
                            souce=SafeJsonUtil.getString(object,"code_source");
                            setVideo(videoPath,SafeJsonUtil.getString(object, "name"));
                            if(isPlay){
                                playClick();
                            }
                            if (index > 0) {
                                playClick();
                            }
                            // Cleared so that later refreshes or group switches start from index
                            // 0.
                            channedlId = "";
                            WatchTVDataview.selection = index;
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }

        });
    }



    /**
     * History layout: the left list shows channels from the server, and the right list shows the
     * selected channel's schedule built by setData. Only adapterLeft loads from the network;
     * adapterRight is filled locally.
     */
    public void initViewHis(String id, boolean isPlay) {

        groupV.setVisibility(View.GONE);
        historicalProgramV.setVisibility(View.VISIBLE);
        listBoxV.setVisibility(View.GONE);

        adapterLeft = new DataPageAdapter(getActivity(), "http://app.citytv.example/mag/city/v1/amusement/getTvList", LeftTVItem.class, LeftTVDataView.class);
        adapterLeft.param("group_id",TextUtils.isEmpty(groupId)?id:groupId);
        adapterLeft.refresh();
        listLeft.setAdapter(adapterLeft);
        adapterLeft.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int c) {
                if (task.getResult().success()) {
                    // Replaces the shared list that the left click handler reads, so clicks always
                    // index into the latest load.
                    list.clear();
                    list= task.getResult().getList();
                    int index=0;
                    if(list!=null&&list.size()>0){
                        if(!TextUtils.isEmpty(channedlId)){
                            for (int i =0;i< list.size();i++) {
                                JSONObject object1=SafeJsonUtil.getJSONObjectFromArray(list,i);
                                String id1 = SafeJsonUtil.getString(object1, "id");
                                if(channedlId.equals(id1)){
                                    index=i;
                                    RightTVDataView.selection=i;
                                    break;
                                }
                            }
                        }
                        LogUtil.i("xsx","index: "+index);
                        JSONObject object=SafeJsonUtil.getJSONObjectFromArray(list,index);
                        // Fills the right schedule for the chosen channel before a video is
                        // picked, so the on-air row is highlighted along with playback.
                        setData(list,index);
                        // The channel's own link is set first; the on-air search and the fallback
                        // below may replace it.
                        souce=SafeJsonUtil.getString(object,"code_source");
                        videoPath=SafeJsonUtil.getString(object,"link");
                        picUrl=SafeJsonUtil.getString(object,"head_url");
                        advertisementPicV.loadView(SafeJsonUtil.getString(object, "head_url"), R.color.image_def);
                        isFirst=!isPlay;
                        isNow="1".equals(SafeJsonUtil.getString(object,"is_now"));
                        setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                        // prefer the programme that is currently on air
                        JSONArray channelLists=SafeJsonUtil.getJSONArray(object,"channelList");
                        // The break ends only the inner loop, so every day group is still scanned;
                        // if more than one day had an on-air entry, the last one found wins, and
                        // setVideo runs again each time one is found.
                        for(int j=0;j<channelLists.size();j++){
                            JSONObject objectChild=SafeJsonUtil.getJSONObjectFromArray(channelLists,j);
                            JSONArray arrayChild=SafeJsonUtil.getJSONArray(objectChild,"list");
                            for(int i1=0;i1<arrayChild.size();i1++){
                                JSONObject object1=SafeJsonUtil.getJSONObjectFromArray(arrayChild,i1);
                                String now=SafeJsonUtil.getString(object1,"is_now");
                                if("1".equals(now)){
                                    souce=SafeJsonUtil.getString(object1,"code_source");
                                    videoPath=SafeJsonUtil.getString(object1,"link");
                                    isNow=true;
                                    setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                                    break;
                                }
                            }
                        }
                        // Fallback runs only when videoPath is still empty, that is when the
                        // channel had no link and no on-air entry was found; it takes the first
                        // programme of the first day.
                        if(TextUtils.isEmpty(videoPath)){
                            if(channelLists!=null&&channelLists.size()>0){
                                JSONObject tooObject=SafeJsonUtil.getJSONObjectFromArray(channelLists,0);
                                JSONArray tooArray=SafeJsonUtil.getJSONArray(tooObject,"list");
                                if(tooArray!=null&&tooArray.size()>0){
                                    JSONObject nel=SafeJsonUtil.getJSONObjectFromArray(tooArray,0);
                                    souce=SafeJsonUtil.getString(nel,"code_source");
                                    videoPath=SafeJsonUtil.getString(nel,"link");
                                    isNow="1".equals(SafeJsonUtil.getString(nel,"is_now"));
                                    setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                                }
                            }
                        }
                    }
                    // LeftTVDataView.selection was already set to 0 before this asynchronous
                    // callback, so the left highlight and its redraw are updated only when a
                    // preset channel beyond index 0 was chosen.
                    if(isPlay){
                        playClick();
                    }
                    if(index>0){
                        playClick();
                        LeftTVDataView.selection=index;
                        adapterLeft.notifyDataSetChanged();
                    }
                    channedlId="";
                }
            }
        });

        // The inflated stub is shown while the schedule is empty; setData sets its text.
        listRight.setEmptyView(viewStub);
        if(adapterRight==null){
            // the item list is repeated looperCount times
            adapterRight = new DataPageAdapter(getActivity(), "", RightTVItem.class,RightTVDataView.class){
                @Override
                public int getCount() {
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
                    return super.getTItem(position % super.getCount());
                }
            };
            adapterRight.clear();
            adapterRight.notifyDataSetChanged();
        }

        // Reset before the async left-list result arrives, so the first channel row is highlighted
        // by default.
        LeftTVDataView.selection=0;
        listRight.setAdapter(adapterRight);

        // Left click: repeats the first-load selection for row i, with isFirst false, then hides
        // the advertisement box and always calls playClick. Nothing happens while list is null or
        // empty.
        listLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(list!=null&&list.size()>0){
                    JSONObject object=SafeJsonUtil.getJSONObjectFromArray(list,i);
                    LeftTVDataView.selection=i;
                    adapterLeft.notifyDataSetChanged();
                    setData(list,i);
                    souce=SafeJsonUtil.getString(object,"code_source");
                    videoPath=SafeJsonUtil.getString(object,"link");
                    picUrl=SafeJsonUtil.getString(object,"head_url");
                    isFirst=false;
                    isNow="1".equals(SafeJsonUtil.getString(object,"is_now"));
                    setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                    JSONArray channelLists=SafeJsonUtil.getJSONArray(object,"channelList");
                    for(int j=0;j<channelLists.size();j++){
                        JSONObject objectChild=SafeJsonUtil.getJSONObjectFromArray(channelLists,j);
                        JSONArray arrayChild=SafeJsonUtil.getJSONArray(objectChild,"list");
                        for(int i1=0;i1<arrayChild.size();i1++){
                            JSONObject object1=SafeJsonUtil.getJSONObjectFromArray(arrayChild,i1);
                            String now=SafeJsonUtil.getString(object1,"is_now");
                            if("1".equals(now)){
                                souce=SafeJsonUtil.getString(object1,"code_source");
                                videoPath=SafeJsonUtil.getString(object1,"link");
                                isFirst=false;
                                isNow=true;
                                setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                                break;
                            }
                        }
                    }
                    if(TextUtils.isEmpty(videoPath)){
                        if(channelLists!=null&&channelLists.size()>0){
                            JSONObject tooObject=SafeJsonUtil.getJSONObjectFromArray(channelLists,0);
                            JSONArray tooArray=SafeJsonUtil.getJSONArray(tooObject,"list");
                            if(tooArray!=null&&tooArray.size()>0){
                                JSONObject nel=SafeJsonUtil.getJSONObjectFromArray(tooArray,0);
                                souce=SafeJsonUtil.getString(nel,"code_source");
                                videoPath=SafeJsonUtil.getString(nel,"link");
                                isNow="1".equals(SafeJsonUtil.getString(nel,"is_now"));
                                setVideo(videoPath,SafeJsonUtil.getString(object,"name"));
                            }
                        }
                    }
                    advertisementBoxV.setVisibility(View.GONE);
                    playClick();
                }
            }
        });
        // Schedule click: the item's string form is split on commas in the field order given
        // below. Fields that are absent keep their previous souce and isNow values; an empty link
        // shows a toast and stops, and exceptions are swallowed.
        adapterRight.setOnClickCallBack(new BeanAdapter.OnClickCallBack() {
            @Override
            public void OnClickCallBack(Object o, int position) {
                try{
                    // link,source,is_now,title
                    String[] contents=o.toString().split(",");
                    advertisementBoxV.setVisibility(View.GONE);
                    // For example "u,7,1,News" sets videoPath to u, souce to "7", isNow to true,
                    // and the title to News.
                    videoPath =contents[0];
                    if(contents.length>1){
                        souce =contents[1];
                    }
                    if(contents.length>2){
                        isNow ="1".equals(contents[2]);
                    }
                    if(TextUtils.isEmpty(videoPath)){
                        showToast("请先配置播放链接");
                        return;
                    }
                    String title="";
                    if(contents.length>3){
                        title=contents[3];
                    }
                    isFirst=false;
                    setVideo(videoPath,title);
                    playClick();
                    RightTVDataView.selection = position;
                    adapterRight.notifyDataSetChanged();
                }catch (Exception e){

                }
            }
        });
        adapterRight.notifyDataSetChanged();
    }

    /**
     * Plain-list layout: a new adapter on each call, loaded with next() instead of refresh(), and
     * the same first-page channel selection as the grid.
     */
    public void initListView(String id,boolean isPlay) {

        groupV.setVisibility(View.GONE);
        historicalProgramV.setVisibility(View.GONE);
        listBoxV.setVisibility(View.VISIBLE);
        magAdapter=new DataPageAdapter(getActivity(), "http://app.citytv.example/mag/city/v1/amusement/getTvList", WatchTvListItem.class, WatchTvListDataView.class);
        magAdapter.param("group_id",TextUtils.isEmpty(groupId)?id:groupId);
        magListView.setAdapter(magAdapter);
        magAdapter.next();
        magAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int c) {
                if(task.getResult()==null){
                    return;
                }
                if (task.getResult().success()) {
                    int index=0;
                    // As in the grid, only c equal to 1 selects a video; the list selection is set
                    // to index even when it is 0, but the adapter is notified only when index > 0.
                    if(c==1){
                        JSONArray array= (JSONArray) task.getResult().get("list");
                        if(array!=null&&array.size()>0){
                            if (!TextUtils.isEmpty(channedlId)) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object1 = SafeJsonUtil.getJSONObjectFromArray(array, i);
                                    String id1 = SafeJsonUtil.getString(object1, "id");
                                    if (channedlId.equals(id1)) {
                                        index=i;
                                        break;
                                    }
                                }
                            }
                            JSONObject object = SafeJsonUtil.getJSONObjectFromArray(array, index);
                            picUrl=SafeJsonUtil.getString(object,"head_url");
                            advertisementPicV.loadView(SafeJsonUtil.getString(object, "background_url"), R.color.image_def);
                            videoPath=SafeJsonUtil.getString(object,"link");
                            // isNow and isFirst change only when the link is non-empty, because
                            // the empty case returns first.
                            if(TextUtils.isEmpty(videoPath)){
                                showToast("请先配置播放链接");
                                return;
                            }else{
                                isNow="1".equals(SafeJsonUtil.getString(object,"is_now"));
                                isFirst=!isPlay;
                            }
                            souce=SafeJsonUtil.getString(object,"code_source");
                            WatchTvListDataView.selection=index;
                            setVideo(videoPath,SafeJsonUtil.getString(object, "name"));

                            if(isPlay){
                                playClick();
                            }
                            if(index>0){
                                playClick();
                                magAdapter.notifyDataSetChanged();
                            }
                            channedlId="";
                        }

                    }
                }
            }
        });

        // Like the schedule click, except that the fourth field sets picUrl, which setVideo passes
        // on as the player cover, and the title moves to the fifth field.
        magAdapter.setOnClickCallBack(new BeanAdapter.OnClickCallBack() {
            @Override
            public void OnClickCallBack(Object o, int i) {
                try{
                    // link,source,is_now,cover,title
                    String[] contents=o.toString().split(",");
                    advertisementBoxV.setVisibility(View.GONE);
                    videoPath =contents[0];
                    if(contents.length>1){
                        souce =contents[1];
                    }
                    if(TextUtils.isEmpty(videoPath)){
                        showToast("请先配置播放链接");
                        return;
                    }
                    if(contents.length>2){
                        isNow ="1".equals(contents[2]);
                    }
                    if(contents.length>3){
                        picUrl =contents[3];
                    }
                    String title="";
                    if(contents.length>4){
                        title=contents[4];
                    }
                    isFirst=false;
                    setVideo(videoPath,title);
                    playClick();
                    WatchTvListDataView.selection = i;
                    magAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }
        });

    }

    /**
     * Flattens one channel's channelList into rows: for each day it adds a header object with only
     * "day", then that day's entries. For example days d1 with entries a and b and d2 with entry c
     * give the rows {d1}, a, b, {d2}, c.
     */
    public void setData(JSONArray jsonArray,int index){
        array.clear();
        JSONObject object=SafeJsonUtil.getJSONObjectFromArray(jsonArray,index);
        JSONArray channelList= SafeJsonUtil.getJSONArray(object,"channelList");
        for (int i =0;i<channelList.size();i++){
            JSONObject tObject=new JSONObject();
            JSONObject list=SafeJsonUtil.getJSONObjectFromArray(channelList,i);
            String day=SafeJsonUtil.getString(list,"day");
            tObject.put("day",day);
            array.add(tObject);
            JSONArray child=SafeJsonUtil.getJSONArray(list,"list");
            for(int j=0;j<child.size();j++){
                JSONObject m=SafeJsonUtil.getJSONObjectFromArray(child,j);
                array.add(m);
            }
        }
        // The first item with is_now "1" is scrolled to and highlighted; header rows carry no
        // is_now, so they are never chosen. In the example above, if c is on air the selection
        // becomes 4. If none is on air the previous selection stays.
        List<RightTVItem> rightItems= JSON.parseArray(array.toJSONString(),RightTVItem.class);
        adapterRight.clear();
        adapterRight.addAll(rightItems);
        if(rightItems!=null&&rightItems.size()>0){
            for(int i=0;i<rightItems.size();i++){
                RightTVItem item=rightItems.get(i);
                if("1".equals(item.getIs_now())){
                    listRight.setSelection(i);
                    RightTVDataView.selection=i;
                    adapterRight.notifyDataSetChanged();
                    break;
                }
            }
        }
        emptyV.setText("暂无节目单");
    }

    /**
     * Passes the picUrl field as the cover, so callers set picUrl before calling this.
     */
    public void setVideo(String url,String title) {
        initAliyunPlayerView(picUrl,url,title);
    }

    private void initAliyunPlayerView(final String picUrl, final String url, final String title) {

        if(getActivity() instanceof FragmentDisplayActivity){
            isFirst=false;
        }
        mAliyunVodPlayerView.onDestroy();
        mAliyunVodPlayerView.againinit();

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);
        mAliyunVodPlayerView.setTvAutoPlay(isVisibleToUser);
        mAliyunVodPlayerView.setCirclePlay(true);
        mAliyunVodPlayerView.setCoverUri(picUrl);
        String aliUrl=url;

        if (url.indexOf(".m3u8") !=-1||url.indexOf("rtmp://") != -1) {
            // Source "7" puts the configured referrer domain into the player config and passes the
            // stream URL through UrlUtils.addUrl.
            if("7".equals(souce)){
                PlayerConfig playerConfig=mAliyunVodPlayerView.getPlayerConfig();
                playerConfig.mReferrer=siteConfig.global_refer_domain;
                mAliyunVodPlayerView.setPlayerConfig(playerConfig);
                LogUtil.i("xsx","df: "+UrlUtils.addUrl(url));
                liveShift.setUrl(UrlUtils.addUrl(url));
            }else{
                LogUtil.i("xsx","df: "+url);
                liveShift.setUrl(url);
            }

            // With open_client_auth_code "1" the time-shift timeline URL is built locally from the
            // stream URL; otherwise its base is fetched from the server. In both cases time-shift
            // is set up only when video_is_open_lhs is "1" and the entry is on air.
            if ("1".equals(siteConfig.open_client_auth_code)){
                if("1".equals(siteConfig.video_is_open_lhs)&&isNow){
                    // time-shift timeline covering one hour before and after now
                    Uri uri = Uri.parse(url);
                    String timeUrl =uri.getScheme()+"://"+uri.getAuthority()+"/openapi/timeline/query";
                    Long start_time = System.currentTimeMillis();
                    // For a path /live/ch1.m3u8, stream becomes ch1 (text before the first dot of
                    // the last segment), and app becomes live (the first path segment) unless
                    // video_lhs_app_name is configured; when the path has no such segment, app
                    // keeps its previous value.
                    stream=uri.getLastPathSegment();
                    String[] Streams=stream.split("\\.");
                    if(Streams!=null&&Streams.length>1){
                        stream=Streams[0];
                    }
                    if(TextUtils.isEmpty(siteConfig.video_lhs_app_name)){
                        String p=uri.getPath();
                        String[] paths=p.split("\\/");
                        if(paths!=null&&paths.length>1) {
                            app = paths[1];
                        }
                    }else{
                        app=siteConfig.video_lhs_app_name;
                    }
                    // The window is the current time in seconds plus or minus 3600; for example at
                    // 10,000 s the start is 6,400 and the end is 13,600.
                    timeUrl = timeUrl+"?app="+app+"&stream="+stream+"&format=ts&lhs_start_unix_s_0="+(start_time/1000-60*60)+"&lhs_end_unix_s_0="+(start_time/1000+60*60)+"&aliyunols=on";
                    if("7".equals(souce)){
                        timeUrl=UrlUtils.addUrl(timeUrl);
                    }
                    LogUtil.i("xsx","url: "+timeUrl);
                    mAliyunVodPlayerView.setCurrentTime(start_time);
                    mAliyunVodPlayerView.setLive(true);
                    liveShift.setTimeLineUrl(timeUrl);
                }else{
                    mAliyunVodPlayerView.setLive(false);
                }
                // The live source is handed to the player only after any timeline URL has been set
                // on it.
                mAliyunVodPlayerView.setLiveSource(liveShift);
            }else{
                if("1".equals(siteConfig.video_is_open_lhs)&&isNow){
                    Uri uri = Uri.parse(url);
                    stream=uri.getLastPathSegment();
                    String[] Streams=stream.split("\\.");
                    if(Streams!=null&&Streams.length>1){
                        stream=Streams[0];
                    }
                    if(TextUtils.isEmpty(siteConfig.video_lhs_app_name)){
                        String p=uri.getPath();
                        String[] paths=p.split("\\/");
                        if(paths!=null&&paths.length>1) {
                            app = paths[1];
                        }
                    }else{
                        app=siteConfig.video_lhs_app_name;
                    }
                    // Asynchronous request; the server's data string is the base, and the same
                    // query is appended with "&". Both error and success paths end with
                    // setLiveSource, so playback is still configured when the timeline lookup
                    // fails.
                    Net.url("http://app.citytv.example/mag/city/v1/amusement/nxxLiveTimelineUrl").get(new Task<Result>() {

                        @Override
                        public void onError() {
                            super.onError();
                            mAliyunVodPlayerView.setLiveSource(liveShift);
                        }

                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                // app and stream are fields, so this callback uses whatever values
                                // they hold when the response arrives.
                                String url=SafeJsonUtil.getString(result.json(),"data");
                                Long start_time = System.currentTimeMillis();
                                url = url+"&app="+app+"&stream="+stream+"&format=ts&lhs_start_unix_s_0="+(start_time/1000-60*60)+"&lhs_end_unix_s_0="+(start_time/1000+60*60)+"&aliyunols=on";
                                mAliyunVodPlayerView.setCurrentTime(start_time);
                                mAliyunVodPlayerView.setLive(true);
                                liveShift.setTimeLineUrl(url);
                                LogUtil.i("xsx","timeUrl: "+url);
                            }
                            mAliyunVodPlayerView.setLiveSource(liveShift);
                        }
                    });
                }else{
                    mAliyunVodPlayerView.setLive(false);
                    mAliyunVodPlayerView.setLiveSource(liveShift);
                }
            }
        } else {
            // Non-live URLs also get UrlUtils.addUrl for source "7". The reused UrlSource gets the
            // cover path and URI before it is handed to the player.
            if("7".equals(souce)){
                aliUrl=UrlUtils.addUrl(url);
            }
            urlSource.setCoverPath(picUrl);
            urlSource.setUri(aliUrl);
            mAliyunVodPlayerView.setLocalSource( urlSource);


        }

        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.i("xsx","errorInfo: "+errorInfo.getMsg());
            }
        });

        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(getActivity()));

        // The player's own screen-mode control is routed into changeScreenMode, so it follows the
        // same visibility gate and host-chrome handling as rotations.
        mAliyunVodPlayerView.setOnchangeScreenMode(new AliyunVodPlayerView.OnchangeScreenMode() {
            @Override
            public void onchangeScreenMode(ScreenMode screenMode, boolean isFlip) {
                changeScreenMode(screenMode,isFlip);
            }
        });


        // The title is stored in the shared statistics map before the prepared and completion
        // listeners report it.
        hashMap.put("title", title);


        // Retry rebuilds the whole player with the same cover, URL and title, but souce and isNow
        // are read from the fields as they are at retry time.
        mAliyunVodPlayerView.setOnListenerReTry(new AliyunVodPlayerView.OnListenerReTry() {
            @Override
            public void onListenerReTry() {
                initAliyunPlayerView(picUrl,url,title);
            }
        });
        // Prepared reports a start-watch event and completion reports an end-watch event, each
        // with the current duration added to the shared map.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                hashMap.put("contentLength", mAliyunVodPlayerView.getDuration());
                Statistics.startWatchVideo(getActivity(), UserApi.userMap, hashMap);
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                hashMap.put("contentLength", mAliyunVodPlayerView.getDuration());
                Statistics.endWatchVideo(getActivity(), UserApi.userMap, hashMap);
            }
        });
    }


    /**
     * Shows the grid container and reloads the current grid adapter with the given group id;
     * nothing is reloaded when no grid adapter has been built yet.
     */
    public void setSwitch(String id) {

        groupV.setVisibility(View.VISIBLE);
        historicalProgramV.setVisibility(View.GONE);

        if (adapter != null) {
            adapter.param("group_id", id);
            adapter.refresh();
        }
    }

    @OnClick(R.id.advertisement_pic)
    public void advertisementPicClick(){
        UrlScheme.toUrl(getActivity(), "https://www.baidu.com");
    }

    @OnClick(R.id.close_clcik)
    public void closeClcik(){
        // Hides the advertisement box until the next layout load or click hides or shows it again.
        advertisementBoxV.setVisibility(View.GONE);
    }

    /**
     * Statistics parameters shared by every video shown in this fragment; entries are overwritten,
     * never removed.
     */
    Map hashMap=new HashMap();
    @OnClick(R.id.play_click)
    public void playClick(){
    }

    @OnClick(R.id.navi_back)
    public void naviBackClick() {
        fullScreenImageClick();
    }

    /**
     * The assignment inside the condition flips isFullScreen and branches on its new value, so
     * false becomes true and enters full screen. Unlike changeScreenMode it ignores
     * isVisibleToUser, always requests plain landscape, leaves mCurrentScreenMode unchanged, and
     * on exit tells the player to update its screen-mode button.
     */
    public void fullScreenImageClick() {
        if(this.isFullScreen=!isFullScreen){
            if (activity != null) {
                activity.blankStatueV.setVisibility(View.GONE);
                activity.magicIndicator.setVisibility(View.GONE);
                activity.pageView.setScanScroll(false);
            }
            if (mediaFragment != null) {
                mediaFragment.navibarView.setVisibility(View.GONE);
                mediaFragment.magicIndicator.setVisibility(View.GONE);
                mediaFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }
            if (indexFragment != null) {
                indexFragment.navibarView.setVisibility(View.GONE);
                indexFragment.magicIndicator.setVisibility(View.GONE);
                indexFragment.tabViewV.setVisibility(View.GONE);
                indexFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }
            if (fragmentDisplayActivity!=null) {
                fragmentDisplayActivity.hideNaviBar(false);
                fragmentDisplayActivity.hideBlankForStatue();
            }
            if(videoContainerFragment!=null){
                videoContainerFragment.magicIndicator.setVisibility(View.GONE);
                videoContainerFragment.topLinearLayout.setVisibility(View.GONE);
                videoContainerFragment.pageView.setScanScroll(false);
                Ioc.get(EventBus.class).fireEvent("FullScreen");
            }

            naviBackV.setVisibility(View.VISIBLE);
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            ViewGroup.LayoutParams lp = videoPayBoxV.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPayBoxV.setLayoutParams(lp);


            // Same landscape sizing as in changeScreenMode; a height basis of 1980 gives 795 by
            // 435.
            int height=IUtil.getDisplayHeight()+IUtil.getStatusHeight();
            ViewGroup.LayoutParams lp1 = advertisementPicV.getLayoutParams();
            lp1.width = height*261/650;
            lp1.height = lp1.width* 143 / 261;

            advertisementPicV.setLayoutParams(lp1);
        }else{


            if (activity != null) {
                activity.blankStatueV.setVisibility(View.VISIBLE);
                activity.magicIndicator.setVisibility(View.VISIBLE);
                activity.pageView.setScanScroll(true);
            }
            if (mediaFragment != null) {
                mediaFragment.navibarView.setVisibility(View.INVISIBLE);
                mediaFragment.magicIndicator.setVisibility(View.VISIBLE);
                mediaFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            if (indexFragment != null) {
                indexFragment.navibarView.setVisibility(View.VISIBLE);
                indexFragment.magicIndicator.setVisibility(View.VISIBLE);
                indexFragment.tabViewV.setVisibility(View.VISIBLE);
                indexFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            if (fragmentDisplayActivity != null) {
                fragmentDisplayActivity.showNaviBar();
                fragmentDisplayActivity.showBlankForStatue();

            }
            if(videoContainerFragment!=null){
                videoContainerFragment.magicIndicator.setVisibility(View.VISIBLE);
                videoContainerFragment.topLinearLayout.setVisibility(View.VISIBLE);
                videoContainerFragment.pageView.setScanScroll(true);
                Ioc.get(EventBus.class).fireEvent("unFullScreen");
            }
            naviBackV.setVisibility(View.GONE);

            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup.LayoutParams lp = videoPayBoxV.getLayoutParams();
            lp.width = IUtil.getDisplayWidth();
            lp.height = lp.width * 9 / 16;
            videoPayBoxV.setLayoutParams(lp);

            setAdvertisementBoxV();

            if(mAliyunVodPlayerView!=null){
                mAliyunVodPlayerView.updateScreenModeBtn(false);
            }
        }

    }



    /**
     * A single source object of each kind is reused by every initAliyunPlayerView call and changed
     * in place.
     */
    UrlSource urlSource=new UrlSource();
    LiveShift liveShift=new LiveShift();

    private boolean portrait;//是否竖屏


    /**
     * Runs on each configuration change: landscape hides the action bar and sets the window
     * fullscreen flags, portrait undoes that, and the host activity, which must be a
     * MagBaseActivity for the cast, is told which mode applies.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait ;
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            portrait = true;
        }else{
            portrait = false;
        }
        this.portrait = portrait;
        tryFullScreen(!this.portrait);
        ((MagBaseActivity)getContext()).videoModeChange(!this.portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        ActionBar ab = getActivity().getActionBar();
        if (ab != null) {
            if (fullScreen) {
                ab.hide();
            } else {
                ab.show();
            }

        }
        setFullScreen(fullScreen);

    }

    /**
     * Adds or clears FLAG_FULLSCREEN through the window attributes and FLAG_LAYOUT_NO_LIMITS
     * through addFlags or clearFlags, so the video can draw under the system bars.
     */
    private void setFullScreen(boolean fullScreen) {
        android.view.WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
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



    /**
     * Last value from onHiddenChanged; onResume checks it so a hidden fragment neither restarts
     * the watchdog nor resumes playback.
     */
    private boolean hidden;


    /**
     * Hiding stops playback and rotation tracking; showing again restarts the watchdog and calls
     * seekToLiveTime, which also starts the player.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden= hidden;
        if (hidden) {
            if(mAliyunVodPlayerView!=null){
                mAliyunVodPlayerView.onStop();
            }
            if(mOrientationWatchDog!=null) {
                mOrientationWatchDog.stopWatch();
            }
        } else {
            if(mOrientationWatchDog!=null) {
                mOrientationWatchDog.startWatch();
            }
            if(mAliyunVodPlayerView!=null){
                seekToLiveTime();
            }
        }
    }

    /**
     * May be called before the views and the watchdog exist, which is why each is null-checked;
     * the flag set here also gates changeScreenMode and auto play in initAliyunPlayerView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        if(isVisibleToUser){
            if(mOrientationWatchDog!=null){
                mOrientationWatchDog.startWatch();
            }
            if(mAliyunVodPlayerView!=null){
               seekToLiveTime();
            }
        }else{
            if(mAliyunVodPlayerView!=null){
                mAliyunVodPlayerView.onStop();
            }
            if(mOrientationWatchDog!=null){
                mOrientationWatchDog.stopWatch();
            }

        }

    }

    /**
     * When time-shift is on and the entry is on air, the time-shift player jumps to its current
     * live time so playback resumes at live instead of the paused point; start is called in every
     * case.
     */
    private void seekToLiveTime() {
        if("1".equals(siteConfig.video_is_open_lhs)){
            if(isNow){
                if(mAliyunVodPlayerView.aliLiveShiftPlayer!=null){
                    mAliyunVodPlayerView.aliLiveShiftPlayer.seekToLiveTime(mAliyunVodPlayerView.aliLiveShiftPlayer.getCurrentLiveTime());
                }
            }
        }
        mAliyunVodPlayerView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback and rotation tracking stop with the fragment, and onResume restarts them.
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onStop();
        }
        if(mOrientationWatchDog!=null){
            mOrientationWatchDog.stopWatch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watchdog restarts only while the fragment is not hidden; playback resumes only when
        // the player is idle, the fragment is visible, and it is not hidden.
        if(mOrientationWatchDog!=null&&!hidden){
            mOrientationWatchDog.startWatch();
        }
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.showControlView();
            if (!mAliyunVodPlayerView.isPlaying()&&isVisibleToUser&&!hidden) {
                seekToLiveTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAliyunVodPlayerView!=null){
            // Both values are divided by 1000 before reporting; for example 125,000 and 30,000
            // become 125 and 30.
            hashMap.put("contentLength", mAliyunVodPlayerView.getDuration() / 1000);
            hashMap.put("readLength", mAliyunVodPlayerView.getmCurrentPosition() / 1000L);
            Statistics.watchVideo(getActivity(), UserApi.userMap, hashMap);
            mAliyunVodPlayerView.onDestroy();
        }
        // The selection fields and isFirst are static and outlive this instance, so they are reset
        // here for the next fragment that uses the data views.
        this.isFirst=true;
        WatchTVDataview.selection=-1;
        RightTVDataView.selection=-1;
        WatchTvListDataView.selection=-1;
        LeftTVDataView.selection=0;
        this.souce="";
        this.videoPath="";
        if(mOrientationWatchDog!=null){
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog=null;
        // Uses the same key as the registration in onActivityCreated.
        bus.unregisterListener("isInterceptBack", getClass().getSimpleName());
    }

    /**
     * Back presses toggle full screen in the same way as the navigation back button.
     */
    public void backPressed() {
        fullScreenImageClick();
    }



    /**
     * Time-shift app and stream names written by initAliyunPlayerView and read later inside its
     * asynchronous timeline callback; app keeps this initial value when no configured name or path
     * segment replaces it.
     */
    String app ="bdrm";
    String stream="";

    /**
     * Resets the shared selections and calls init again, which rebuilds the tabs and reloads the
     * current layout; a non-empty groupId still overrides the group being loaded.
     */
    @Override
    public void refresh() {
        super.refresh();
        WatchTVDataview.selection=-1;
        RightTVDataView.selection=-1;
        WatchTvListDataView.selection=-1;
        LeftTVDataView.selection=0;
        init();
    }
}
