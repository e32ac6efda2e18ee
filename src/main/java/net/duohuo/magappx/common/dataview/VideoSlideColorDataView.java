/*
 * Shows a horizontally paged banner in which each page is a video player with a cover picture, a
 * title and a sound toggle. bindView sizes the pager from the item's style. It then uses the
 * item's own pictures or, when there are none, fetches them by place; both paths end in bindPic,
 * which builds one ViewHolder per page, and in setDot, which ties the page dots to the pager. The
 * shared topImages list backs the pager adapter and every start, pause, stop and mute loop. Page
 * selection, a one-second delayed handler message, fragment resume and pause, and the host
 * activity's stop and destroy events drive playback, while isRemove, set in onRemove, blocks later
 * starts.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.PicItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.dataview.model.VideoBannerItem;
import net.duohuo.magappx.common.view.PageDotView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

/**
 * Serves as the click listener of every page view; each page view carries its item's link as its
 * tag.
 */
public class VideoSlideColorDataView extends DataView<VideoBannerItem> implements View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.dot1s)
    PageDotView dot1V;
    @BindView(R.id.title)
    TypefaceTextView titleV;//原title
    @BindView(R.id.style1)
    View styleOutsideV;//背景样式

    @BindView(R.id.style_inner)
    View styleInnerV;//背景样式
    @BindView(R.id.pic_slide_item)
    View picSlideItemV;
    @BindView(R.id.title_inner)
    TypefaceTextView titleInnerV;


    /**
     * Items come from the bound VideoBannerItem or from the network reply; their indices match
     * topImages only up to the first item without pictures, where bindPic stops.
     */
    private List<PicItem> picItems;
    /**
     * Set in onRemove and never cleared in this class; after that, page selection, startMsg and
     * startVideoView(ViewHolder) do nothing.
     */
    private boolean isRemove;
    /**
     * The only message code handled; startMsg posts it to start the first page's video.
     */
    private static final int IMG = 0;
    private boolean isDragging;
    /**
     * The pager's layout params from the last non-null bind, reused by bindPic to size each cover;
     * null until then.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * One holder per page, in page order; the adapter reads it, and bindPic clears and refills it.
     */
    private ArrayList<ViewHolder> topImages = new ArrayList<>();
    private HorizontalPagerAdapter adapter = new HorizontalPagerAdapter();

    /**
     * Bound to the looper of the thread that builds this view; on IMG it starts the first page
     * only if a page exists.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IMG) {
                if (topImages != null && topImages.size() > 0) {
                    startVideoView(topImages.get(0));
                }
            }
        }
    };
    UrlSource urlSource = new UrlSource();
    LayoutInflater inflater;

    public VideoSlideColorDataView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.video_slide_layout
                , null, false);
        setView(view);
        //添加生命周期
        VideoObserver videoObserver = new VideoObserver();
        // The context must be a MagBaseActivity or a FragmentActivity, because the observer needs
        // a lifecycle to register with.
        if (context instanceof MagBaseActivity) {
            ((MagBaseActivity) context).getLifecycle().addObserver(videoObserver);
        } else {
            ((FragmentActivity) context).getLifecycle().addObserver(videoObserver);
        }
    }

    @Override
    public void bindView(VideoBannerItem item) {
        // A null item hides the whole banner and binds nothing else.
        picSlideItemV.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item == null) return;
        params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The height is a ratio of the screen width: style 1 and unknown styles give a square, 2
        // gives 3/4, 3 gives 9/16, 4 gives 1/4 and 5 gives 1/5; for example, style 3 on a 1080 px
        // screen gives 1080 * 9 / 16 = 607 px.
        switch (item.getStyle()) {
            default:
            case 1:
                params.height = IUtil.getDisplayWidth();
                break;
            case 2:
                params.height = IUtil.getDisplayWidth() * 3 / 4;
                break;
            case 3:
                params.height = IUtil.getDisplayWidth() * 9 / 16;
                break;
            case 4:
                params.height = IUtil.getDisplayWidth() * 1 / 4;
                break;

            case 5:
                params.height = IUtil.getDisplayWidth() * 1 / 5;
                break;
            case 6://自适应
                // Uses the item's own height over width, with 7 and 16 as defaults; sh 9 and sw 16
                // on a 1080 px screen give 607 px, because the product is taken before the integer
                // division.
                params.height = IUtil.getDisplayWidth() * SafeJsonUtil.getInteger(item.getSh(), 7) / SafeJsonUtil.getInteger(item.getSw(), 16);
                break;
        }
        viewPager.setLayoutParams(params);
        //背景颜色
        styleOutsideV.setVisibility(View.GONE);

        styleInnerV.setVisibility(item.getTitleShow() ? View.VISIBLE : View.GONE);//是否显示标题

        // The page listeners are set anew on every bind, so repeated binds don't stack them.
        addListener();
        // Bundled items count as fresh, so bindPic(false) schedules autoplay; without them, the
        // items are fetched by place.
        if (item.getPicItems() != null && item.getPicItems().size() > 0) {
            picItems = item.getPicItems();
            titleV.setText(picItems.get(0).getTitle());
            titleInnerV.setText(picItems.get(0).getTitle());
            bindPic(false);
            setDot(item);
        } else {
            toNet(item);
        }
    }

    /**
     * The reply may come from cache, as results.isCache() reports, and bindPic then skips
     * autoplay. A failed or empty reply hides the banner; otherwise the first title, the pages and
     * the dots are bound in the same order as in bindView.
     */
    private void toNet(PicSlideItem item) {
        Net net = Net.url("http://portal.example//mag/operative/v1/ad/listNotEndByPlace");
        net.param("place", item.getPlace());
        net.showProgress(false);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result results) {
                picSlideItemV.setVisibility(results.success() ? View.VISIBLE : View.GONE);
                if (!results.success()) return;
                // The reply list is serialized back to a JSON string and parsed into PicItem
                // objects.
                picItems = JSON.parseArray(results.getList().toJSONString(), PicItem.class);
                boolean isGoneEnable = picItems == null || picItems.size() == 0;
                picSlideItemV.setVisibility(isGoneEnable ? View.GONE : View.VISIBLE);
                if (isGoneEnable) return;
                titleV.setText(picItems.get(0).getTitle());
                titleInnerV.setText(picItems.get(0).getTitle());
                bindPic(results.isCache());
                setDot(item);
            }
        });
    }

    /**
     * Rebuilds one ViewHolder per item and resets the adapter; the players of the earlier bind are
     * stopped. The loop stops at the first item with no pictures, so later items are dropped. The
     * first picture is the cover and the first video, if any, is the source.
     */
    public void bindPic(boolean isCache) {
        // Stopping must come before the clear, because once the list is cleared the earlier
        // players can no longer be reached.
        stopAllVideo();
        topImages.clear();
        for (int i = 0; i < picItems.size(); i++) {
            if (picItems.get(i).getPicArr() == null || picItems.get(i).getPicArr().size() == 0) break;
            ViewHolder vh = new ViewHolder(context);
            vh.itemView.setTag(picItems.get(i).getLink());
            vh.itemView.setOnClickListener(this);

            vh.videoView.removeSubView();
            vh.videoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);//视频剪切
            vh.videoView.setAutoPlay(false);//是否自动播放
            vh.videoView.setCirclePlay(true);//是否循环播放
            vh.videoView.setCoverUri(picItems.get(i).getPicArr().get(0).getUrl());//设置封面

            UrlSource urlSource = new UrlSource();
            // An item without a video shows its cover only.
            List<String> videos = picItems.get(i).getVideos();
            if (videos != null && !videos.isEmpty()) {
                urlSource.setUri(videos.get(0));
                vh.videoView.setLocalSource(urlSource);//设置本地数据源
            }

            // With params still null, each cover keeps the size its layout gives it.
            if (params != null) {
                ViewGroup.LayoutParams coverParams = vh.coverImage.getLayoutParams();
                coverParams.height = params.height;
                coverParams.width = params.width;
                vh.coverImage.setLayoutParams(coverParams);//设置封面大小
            }

            topImages.add(vh);

            // Autoplay is scheduled for the first page of fresh data only; a cached reply shows
            // covers until a page is selected or the fragment resumes.
            if (i == 0 && !isCache) {
                startMsg();
            }
        }
        // The adapter is set after the list is filled, so it reads the final page count.
        viewPager.setAdapter(adapter);
    }

    /**
     * The dot count comes from topImages, so it matches the pages bindPic built rather than the
     * number of items.
     */
    private void setDot(PicSlideItem item) {
        dot1V.removeAllViews();
        dot1V.setDotSize(IUtil.dip2px(context, 1));
        dot1V.bindPgeView(viewPager, topImages.size());
    }

    private void addListener() {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // After removal, page changes no longer touch the titles or the players.
                if (isRemove) return;
                if (picItems == null || position > picItems.size()) return;
                PicItem data = picItems.get(position);
                titleV.setText(data.getTitle());
                titleInnerV.setText(data.getTitle());
                // Starts the selected page's player and pauses every other one.
                startVideoView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * isRemove is set first so that any later start is refused; then the queued start message is
     * dropped and every player stopped.
     */
    @Override
    public void onRemove() {
        super.onRemove();
        isRemove = true;
        removeAllMsg();
        stopAllVideo();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (viewPager != null) {
            startVideoView(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        pauseAllVideo();
    }


    @Override
    public void onClick(View v) {
        // The tag is the String link that bindPic stored on the page view.
        String url = (String) v.getTag();
        UrlScheme.toUrl(context, url);
    }


    /**
     * 打开消息
     */
    public void startMsg() {
        // Clearing first keeps at most one pending start, so a second call within the second
        // restarts the one-second wait.
        if (handler != null && !isRemove) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(IMG, 1 * 1000);
        }
    }

    /**
     * 删除消息
     */
    public void removeAllMsg() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Starts the holder at index id and pauses every other holder; an id outside the list pauses
     * them all.
     */
    private void startVideoView(int id) {
        if (topImages != null) {
            for (int i = 0; i < topImages.size(); i++) {
                if (i == id) {
                    startVideoView(topImages.get(i));
                } else {
                    pauseVideoView(topImages.get(i));
                }
            }
        }
    }

    /**
     * Each start installs the sound toggle's listener again, replacing the old one: checked sets
     * the volume to 0 and unchecked sets it to 1.
     */
    private void startVideoView(ViewHolder vh) {
        if (vh.videoView != null && !isRemove) {
            vh.videoView.start();
            vh.voiceV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    vh.videoView.setCurrentVolume(isChecked ? 0.0f : 1.0f);
                }
            });
        }
    }

    public void pauseVideoView(ViewHolder vh) {
        if (vh.videoView != null) {
            vh.videoView.pause();
        }
    }

    public void stopAllVideo() {
        if (topImages != null) {
            for (int i = 0; i < topImages.size(); i++) {
                stopVideoView(topImages.get(i));
            }
        }
    }

    public void pauseAllVideo() {
        if (topImages != null) {
            for (int i = 0; i < topImages.size(); i++) {
                pauseVideoView(topImages.get(i));
            }
        }
    }

    /**
     * Used when players are discarded (rebind, removal, destroy), while pauseVideoView is used
     * where playback may resume.
     */
    private void stopVideoView(ViewHolder vh) {
        if (vh.videoView != null) {
            vh.videoView.onStop();
        }
    }

    /**
     * Registered on the host activity's lifecycle in the constructor.
     */
    public class VideoObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            // Muting also checks each toggle, so the toggle matches the volume and the sound stays
            // off until the user unchecks it.
            setAllVolumeMute();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestory() {
            // Drops the pending start and stops the players without setting isRemove.
            removeAllMsg();
            stopAllVideo();
        }

    }

    public void setAllVolumeMute() {
        if (topImages != null) {
            for (int i = 0; i < topImages.size(); i++) {
                topImages.get(i).videoView.setCurrentVolume(0.0f);
                topImages.get(i).voiceV.setChecked(true);
            }
        }
    }

    /**
     * Pages are the holder views built in advance by bindPic; the pager only adds them to the
     * container and removes them as it pages.
     */
    class HorizontalPagerAdapter extends PagerAdapter {

        public int getCount() {
            return topImages == null ? 0 : topImages.size();
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(topImages.get(position).itemView);
            return topImages.get(position).itemView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches it.
            return view == object;
        }
    }

    /**
     * Inflates one page and looks up its player, cover and sound toggle; the adapter attaches the
     * view later.
     */
    static class ViewHolder {
        View itemView;
        AliyunVodPlayerView videoView;
        FrescoImageView coverImage;
        ToggleButton voiceV;

        public ViewHolder(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_video_slide_color, null);
            videoView = itemView.findViewById(R.id.video_texture_view);
            coverImage = itemView.findViewById(R.id.cover_image);
            voiceV = itemView.findViewById(R.id.voice);
        }
    }
}
