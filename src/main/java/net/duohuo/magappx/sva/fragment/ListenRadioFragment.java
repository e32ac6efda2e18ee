/*
 * Shows radio channel groups as a row of tabs, lists the channels of the chosen group in a paged
 * list, and plays the chosen channel in the embedded player. onActivityCreated sizes the player
 * box, reads the "channelId" and "groupId" arguments and calls init. init fetches the groups,
 * builds the tabs and a new list adapter, auto-plays the channel matching channedlId on the first
 * page, and wires row taps to play or pause. Every handler records the selected row and play state
 * in the shared jo object and then redraws the adapter.
 */
package net.duohuo.magappx.sva.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;
import com.umeng.commonsdk.statistics.UMServerURL;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.constants.PlayParameter;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.util.UrlUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.dataview.ListenRadioDataView;
import net.duohuo.magappx.sva.model.ListenRadioItem;
import net.solrotix.R;

public class ListenRadioFragment extends TabFragment {

    @BindView(R.id.fm_box)
    ViewGroup fmBoxV;

    @BindView(R.id.listview)
    MagListView listView;

    @BindView(R.id.pic_back)
    FrescoImageView picBackV;

    @BindView(R.id.tabs_view)
    LinearLayout tabsViewV;

    @BindView(R.id.tabs_box)
    HorizontalScrollView scrollView;

    /**
     * Text color of the selected tab; grey_dark below colors every other tab.
     */
    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.grey_dark)
    int grey_dark;

    /**
     * Stream address of the channel last started, taken from the matched channel's "link" or from
     * the first field of a tapped row's value.
     */
    String fmUrl = "";
    public DataPageAdapter adapter;
    /**
     * Handed to the adapter as "catObj", so rows read it on every redraw. "catid" holds the
     * highlighted channel id, or the literal "catid" when none is highlighted. "isPlaying" holds
     * the play or pause label. Writers set both keys and then call notifyDataSetChanged.
     */
    public JSONObject jo = new JSONObject();
    /**
     * Parsed rows indexed by adapter position; the row click handler uses it to look up the id and
     * background of the tapped row.
     */
    List<ListenRadioItem> listenRadioItems = new ArrayList<>();

    @BindView(R.id.video_view)
    public AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * Adapter position of the channel loaded into the player, or -1 when none. Row clicks compare
     * against it to choose between toggling and switching streams.
     */
    private int currentPosition = -1;
    private boolean isOnError;
    /**
     * Read by initAliyunPlayerView to decide whether to set a referrer; written from "code_source"
     * or from the second comma field of a tapped row.
     */
    String codeSource = "";

    /**
     * Replaced by the "channelId" argument in onActivityCreated, and cleared after its channel
     * auto-plays once.
     */
    String channedlId = "59";          //默认播放的频道id

    /**
     * Once the user taps a tab this is cleared, so a later init falls back to the first group and
     * highlights the first tab.
     */
    String groupId = "";             //分组 id
    /**
     * Both sources are reused across calls to initAliyunPlayerView; only their address is
     * replaced.
     */
    UrlSource urlSource = new UrlSource();      //自适应播放器输出流
    LiveShift liveShift = new LiveShift();           //直播播放器输出流

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.listen_radio_fragment, null);
        // Fills the @BindView and @BindColor fields through the generated binding class; every
        // later method relies on them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the player box to the display width with a 16:9 height, e.g. width 1080 gives
        // 1080 * 9 / 16 = 607 after integer truncation.
        ViewGroup.LayoutParams lp = fmBoxV.getLayoutParams();
        lp.width = IUtil.getDisplayWidth();
        lp.height = lp.width * 9 / 16;
        fmBoxV.setLayoutParams(lp);
        // Requires arguments to be set; a missing key yields null, which the later
        // TextUtils.isEmpty checks treat as empty.
        channedlId = getArguments().getString("channelId");
        groupId = getArguments().getString("groupId");
        init();
    }

    /**
     * 获取广播电台 分组 第一次 头部 tab列表
     */
    public void init() {
        // Tabs, adapter and callbacks are built only when the request succeeds with a non-empty
        // list; otherwise the current views stay as they are.
        Net.url("http://app.radio-site.example/mag/city/v1/amusement/getBroadcastGroup").get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONArray list = result.get("data");
                    if (list != null && list.size() > 0) {
                        // The first group is the fallback when no groupId is requested.
                        JSONObject jsonObject = SafeJsonUtil.getJSONObjectFromArray(list, 0);
                        // A single group needs no tab strip, so the strip is hidden.
                        scrollView.setVisibility(list.size() == 1?View.GONE:View.VISIBLE);
                        //初始化头部 tab视图
                        tabsViewV.removeAllViews();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabsViewV.getLayoutParams();
                        // For example, four tabs are vertically centered so the row starts at the
                        // left and can scroll, while two or three are centered horizontally.
                        if(list.size() > 3){//数量大于 三个就需要滚动
                            layoutParams.gravity = Gravity.CENTER_VERTICAL ;
                        }else{
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        }
                        tabsViewV.setLayoutParams(layoutParams);
                        List<TypefaceTextView> textViews = new ArrayList<>();
                        List<View> views = new ArrayList<>();
                        textViews.clear();
                        views.clear();
                        // Index of the tab whose id equals groupId. It stays 0 when groupId is
                        // empty or unmatched, e.g. groupId "12" with ids [5, 12, 20] gives 1.
                        int groupIndex = 0;
                        for (int i = 0; i < list.size(); i++) {
                            //不为空判断 树组中的ID与value 比较 找出 选中 哪个tab
                            if(!TextUtils.isEmpty(groupId)){
                                JSONObject o = SafeJsonUtil.getJSONObjectFromArray(list,i);
                                String id = SafeJsonUtil.getString(o,"id");
                                if(groupId.equals(id)){
                                    groupIndex = i;
                                    break;
                                }
                            }
                        }
                        // textViews and views get one entry per group in list order, so the click
                        // handler can index them by tab position.
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject jsonTab = SafeJsonUtil.getJSONObjectFromArray(list, i);
                            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tabs_view_item, null);
                            TypefaceTextView textView = viewGroup.findViewById(R.id.tab_name);
                            View view = viewGroup.findViewById(R.id.tab_line);

                            tabsViewV.addView(viewGroup);
                            textView.setText(SafeJsonUtil.getString(jsonTab, "name"));
                            // The position stored here is read back in onClick to find which tab
                            // was tapped.
                            viewGroup.setTag(i);
                            textViews.add(textView);
                            views.add(view);
                            if(i == groupIndex){
                                textView.setTextColor(link);
                                view.setVisibility(View.VISIBLE);
                            }else{
                                textView.setTextColor(grey_dark);
                                view.setVisibility(View.INVISIBLE);
                            }

                            viewGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clearing groupId means a later refresh reopens the first
                                    // group rather than the one from the arguments.
                                    int index = new Integer(v.getTag().toString());   //下标
                                    groupId = "";
                                    for(int i = 0; i < list.size(); i++){
                                        TypefaceTextView textV = textViews.get(i);
                                        View lineV = views.get(i);
                                        if(i == index){
                                            JSONObject jsonObject1 = SafeJsonUtil.getJSONObjectFromArray(list, i);
                                            textV.setTextColor(link);
                                            lineV.setVisibility(View.VISIBLE);
                                            // setSwitch also runs when the tab that is already
                                            // selected is tapped, which reloads that group.
                                            setSwitch(SafeJsonUtil.getString(jsonObject1,"id"));
                                        }else{
                                            textV.setTextColor(grey_dark);
                                            lineV.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }

                        //接口数据
                        scrollView.setSmoothScrollingEnabled(true);
                        // A new adapter is created on every init, replacing the previous one and
                        // its callbacks.
                        adapter = new DataPageAdapter(getActivity(), "http://app.radio-site.example/mag/city/v1/amusement/getBroadcastList", ListenRadioItem.class, ListenRadioDataView.class);
                        adapter.param("group_id", TextUtils.isEmpty(groupId)?SafeJsonUtil.getString(jsonObject, "id"):groupId);
                        // The adapter holds jo itself, so later puts on jo reach the rows once the
                        // adapter redraws.
                        adapter.set("catObj", jo);
                        jo.put("catid", "catid");
                        jo.put("isPlaying", "播放");
                        listView.setAdapter(adapter);
                        // Runs after every page load. Auto-play happens only while channedlId is
                        // non-empty, which after the first match is never, so refreshes and group
                        // switches do not start playback.
                        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                            @Override
                            public void onLoadSuccess(Task task, int currentPage) {
                                if (task != null) {
                                    if (task.getResult() != null) {
                                        // Only the first page triggers auto-play and replaces
                                        // listenRadioItems; later pages are added to them, so every
                                        // row's position has its item.
                                        if (currentPage > 1 && task.getResult().success()) {
                                            listenRadioItems.addAll(JSON.parseArray(task.getResult().getList().toJSONString(), ListenRadioItem.class));
                                        }
                                        if (currentPage == 1) {
                                            if (task.getResult().success()) {
                                                JSONArray list = task.getResult().getList();
                                                listenRadioItems.clear();
                                                listenRadioItems = JSON.parseArray(list.toJSONString(), ListenRadioItem.class);
                                                if (listenRadioItems != null && listenRadioItems.size() > 0) {
                                                    //默认第一个背景图片
                                                    picBackV.loadView(listenRadioItems.get(0).getBackgroundUrl(), R.color.image_def);
                                                }
                                                //设置默认播放url
                                                if (!TextUtils.isEmpty(channedlId)) {
                                                    // Searches the raw JSON rows for the default
                                                    // channel; for example, a match at index 3 plays its
                                                    // link, sets currentPosition to 3 and highlights
                                                    // that row.
                                                    for (int i = 0; i < list.size(); i++) {
                                                        JSONObject jsonObject = SafeJsonUtil.getJSONObjectFromArray(list, i);
                                                        String id = SafeJsonUtil.getString(jsonObject, "id");
                                                        if (channedlId.equals(id)) {
                                                            picBackV.loadView(SafeJsonUtil.getString(jsonObject, "background_url"), R.color.image_def);
                                                            codeSource = SafeJsonUtil.getString(jsonObject, "code_source");
                                                            fmUrl = SafeJsonUtil.getString(jsonObject, "link");
                                                            //设置默认播放url
                                                            setVideo(fmUrl);
                                                            currentPosition = i;
                                                            jo.put("catid", id);
                                                            jo.put("isPlaying", "播放");
                                                            adapter.notifyDataSetChanged();
                                                            //重置 默认频道id  保证 每次刷新都不会在这里执行
                                                            channedlId = "";
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        // Requests the first page, which fires the load callback above.
                        adapter.next();
                        // The value is a comma-separated string: the first field is the stream URL
                        // and the optional second field is codeSource. For example, "a.m3u8,3"
                        // gives fmUrl "a.m3u8" and codeSource "3". Without a comma, codeSource
                        // keeps its previous value.
                        adapter.setOnClickCallBack(new BeanAdapter.OnClickCallBack() {
                            @Override
                            public void OnClickCallBack(Object value, int po) {
                                try {
                                    isOnError = true;
                                    //再次点击当前项 切换播放/暂停
                                    if (currentPosition == po) {
                                        jo.put("catid", listenRadioItems.get(po).getId());
                                        if (mAliyunVodPlayerView.isPlaying()) {
                                            mAliyunVodPlayerView.pause();
                                            jo.put("isPlaying", "暂停");

                                        } else {
                                            mAliyunVodPlayerView.start();
                                            jo.put("isPlaying", "播放");

                                        }
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    String item = value.toString();
                                    String[] splitItem = item.split(",");
                                    fmUrl = splitItem[0];
                                    if(splitItem .length > 1){
                                        codeSource = splitItem[1];
                                    }
                                    if (TextUtils.isEmpty(fmUrl)) {
                                        showToast("请先配置播放链接");
                                        return;
                                    }
                                    // Stops the current stream before the new source is set.
                                    mAliyunVodPlayerView.onStop();
                                    //设置点击项的播放url
                                    setVideo(fmUrl);
                                    //设置选中
                                    if (listenRadioItems != null) {
                                        // The loop matches only at po, so the highlight and
                                        // currentPosition change only when po is within
                                        // listenRadioItems.
                                        for (int i = 0; i < listenRadioItems.size(); i++) {
                                            if (i == po) {
                                                currentPosition = po;
                                                jo.put("catid", listenRadioItems.get(i).getId());
                                                jo.put("isPlaying", "播放");
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    // Any exception in this handler is swallowed, leaving the
                                    // tap without effect.
                                    picBackV.loadView(listenRadioItems.get(po).getBackgroundUrl(), R.color.image_def);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /***
     * 把当前播放重置 并切换分组
     * @param id  分组 id
     */
    public void setSwitch(String id) {
        // Stops playback, clears the highlight and reloads the list with the new group_id.
        // currentPosition is reset, so the next row tap starts a new stream instead of toggling.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        jo.put("isPlaying", "暂停");
        jo.put("catid", "catid");
        adapter.notifyDataSetChanged();
        adapter.param("group_id", id);
        adapter.refresh();
        currentPosition = -1;
    }

    /**
     * Starts the given URL with no cover image.
     */
    public void setVideo(String videoUrl) {
        initAliyunPlayerView("", videoUrl);
    }

    /***
     * @param coverUri:封面图
     * @param url 播放地址
     */
    private void initAliyunPlayerView(String coverUri, String url) {
        mAliyunVodPlayerView.isHideNetChangeView = true;
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        PlayParameter.PLAY_PARAM_URL = UMServerURL.DEFAULT_URL;
        //皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Red);
        mAliyunVodPlayerView.setTvAutoPlay(true);
        mAliyunVodPlayerView.setCoverUri(coverUri);
        if (url.indexOf(".m3u8") == -1 && url.indexOf("rtmp://") == -1 && url.indexOf("RTMP://") == -1) {
            urlSource.setUri(url);
            mAliyunVodPlayerView.setLocalSource(urlSource);
        } else if (url.indexOf(".m3u8") != -1 || url.indexOf("rtmp://") != -1 || url.indexOf("RTMP://") != -1) {
            // Only when codeSource equals "7" is the referrer set to SiteConfig's
            // global_refer_domain; other values leave the player config unchanged.
            if ("7".equals(codeSource)) {
                PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
                SiteConfig siteConfig = Ioc.get(SiteConfig.class);
                playerConfig.mReferrer = siteConfig.global_refer_domain;
                mAliyunVodPlayerView.setPlayerConfig(playerConfig);
            }
            liveShift.setUrl(UrlUtils.addUrl(url));
            mAliyunVodPlayerView.setLiveSource(liveShift);
        }
        // Listeners are set again on every call, replacing the previous ones.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        // On failure this clears the highlight, shows the pause label and pauses. currentPosition
        // is kept, so tapping the same row afterwards takes the toggle branch and calls start
        // without reloading the source.
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.i("ListenRadio", "errorInfo: " + errorInfo.getMsg());
                showToast("广播播放异常： " + errorInfo.getMsg());
                jo.put("catid", "catid");
                jo.put("isPlaying", "暂停");
                mAliyunVodPlayerView.pause();
                adapter.notifyDataSetChanged();
                isOnError = false;
            }
        });
    }

    /**
     * Hiding the fragment pauses a playing stream and resets the rows to no highlight with the
     * pause label.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
                mAliyunVodPlayerView.pause();
                jo.put("catid", "catid");
                jo.put("isPlaying", "暂停");
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * May run before the views are bound, hence the null checks on the player and the adapter
     * before pausing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mAliyunVodPlayerView != null) {
                if (mAliyunVodPlayerView.isPlaying() && adapter != null) {
                    mAliyunVodPlayerView.pause();
                    jo.put("catid", "catid");
                    jo.put("isPlaying", "暂停");
                    adapter.notifyDataSetChanged();

                }
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Releases the player and resets the selection so nothing refers to a row from this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        currentPosition = -1;
    }

    /**
     * Rebuilds the tabs and the adapter from scratch. channedlId was cleared after the first
     * auto-play, so a refresh does not start playback.
     */
    @Override
    public void refresh() {
        super.refresh();
        init();
    }
}
