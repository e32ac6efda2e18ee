/*
 * Shows a horizontal list of video banners that moves one page at a time, where only the page that
 * has settled fully on screen plays. The outer startCurVideoView runs once after the first layout
 * and again whenever scrolling goes idle. It finds that page by its position tag, stops the
 * previous one and hands the new holder to the adapter. The adapter's mCurViewHolder is the single
 * player that start, pause, stop and mute act on, and activity stop, fragment pause and detaching
 * the adapter stop or pause it.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.VideoBannerItem;
import net.duohuo.magappx.video.widget.VideoLinearLayout;
import net.solrotix.R;

public class VideoBannerDataView extends DataView<Object> {


    /**
     * Position of the page last started; -1 means none yet, so the first settled position, e.g. 0,
     * counts as a change.
     */
    private int mCurrentPosition = -1;
    @BindView(R.id.recycleview)
    RecyclerView mVideoList;
    private VideoBannerAdapter mVideoBannerAdapter;
    @BindView(R.id.video_banner)
    VideoLinearLayout videoLinearLayout;

    public VideoBannerDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_video_banner, null));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        mVideoList.setLayoutManager(manager);
        mVideoList.setHasFixedSize(true);
        // Snapping settles each swipe on a single page, so the last completely visible position
        // names the page to play.
        new PagerSnapHelper().attachToRecyclerView(mVideoList);
        List<VideoBannerItem> list = new ArrayList<>();
        for (int i = 0;i<5;++i){
            list.add(new VideoBannerItem());
        }
        mVideoBannerAdapter = new VideoBannerAdapter(list);
        mVideoList.setAdapter(mVideoBannerAdapter);
        videoLinearLayout.bindAdapter(mVideoBannerAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);
        VideoObserver videoObserver = new VideoObserver();
        // A context that is neither a MagBaseActivity nor a FragmentActivity fails this cast and
        // throws ClassCastException.
        if(context instanceof MagBaseActivity) {
            ((MagBaseActivity) context).getLifecycle().addObserver(videoObserver);
        }else {
            ((FragmentActivity) context).getLifecycle().addObserver(videoObserver);
        }
        // Posting defers the first start until after layout; before layout
        // findLastCompletelyVisibleItemPosition returns -1 and nothing would play.
        mVideoList.post(new Runnable() {
            @Override
            public void run() {
                startCurVideoView();
            }
        });
    }
    public class VideoObserver implements LifecycleObserver{
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop(){
            // Stopping on ON_STOP shows the cover again and makes a tap on it restart the current
            // page.
            mVideoBannerAdapter.stopCurVideoView();
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestory(){

        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Only pauses the current player; onFragmentResume does not restart it, so playback
        // resumes only from a tap.
        mVideoBannerAdapter.pauseCurVideoView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void bindView(Object data) {

    }

    public class VideoBannerAdapter extends RecyclerView.Adapter<VideoBannerAdapter.ViewHolder>  {

        private List<VideoBannerItem> mItemList;
        private VideoBannerAdapter.ViewHolder mCurViewHolder;
        /**
         * One UrlSource is shared by every start; each start overwrites its URI with the current
         * holder's path before giving it to the player.
         */
        UrlSource urlSource = new UrlSource();

        public VideoBannerAdapter(List<VideoBannerItem> itemList) {
            mItemList = itemList;
        }

        @Override
        public VideoBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_banner, parent, false);
            return new VideoBannerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoBannerAdapter.ViewHolder holder, int position) {
            VideoBannerItem item = mItemList.get(position);
            holder.videoPath = item.getVideoPath();
            holder.coverPath = item.getCoverPath();
            holder.coverImage.loadView(item.getCoverPath(),R.color.image_def);
            // The position tag lets the outer startCurVideoView find this page with
            // findViewWithTag; the Integer boxed here equals the one boxed there.
            holder.holderRootView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull VideoBannerAdapter.ViewHolder holder) {
            // The first attached holder becomes current; after that only the outer
            // startCurVideoView changes it, once scrolling settles, so a page that attaches during a
            // swipe that snaps back does not take over.
            if (mCurViewHolder == null) {
                mCurViewHolder = holder;
            }
            holder.pausePlayImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            LogUtil.e("TAG","onViewAttachedToWindow"+ holder.toString());
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull VideoBannerAdapter.ViewHolder holder) {
            // Leaving the screen stops this page's player but does not clear mCurViewHolder, so a
            // detached holder can stay current until the next settled page replaces it.
            holder.videoView.onStop();
            holder.pausePlayImage.setVisibility(View.VISIBLE);
            LogUtil.e("TAG","onViewDetachedFromWindow"+ holder.toString());
        }

        public void setCurViewHolder(ViewHolder curViewHolder) {
            mCurViewHolder = curViewHolder;
        }

        public void startCurVideoView(){
            // Does nothing when there is no current holder or it is already playing, so repeated
            // starts on a playing page do not reload it.
            if (mCurViewHolder != null && !mCurViewHolder.videoView.isPlaying()){
                mCurViewHolder.pausePlayImage.setVisibility(View.GONE);
                // The player is cleared of sub views and set to fill the page keeping aspect
                // before the source is set; playback and hiding the cover wait for onPrepared.
                mCurViewHolder.videoView.removeSubView();
                mCurViewHolder.videoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                urlSource.setUri(mCurViewHolder.videoPath);
                mCurViewHolder.videoView.setLocalSource(urlSource);
                final ViewHolder prepared = mCurViewHolder;
                mCurViewHolder.videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        // Starts the holder whose player was prepared, even if the current holder
                        // changed in between.
                        prepared.videoView.start();
                        prepared.coverImage.setVisibility(View.GONE);
                    }
                });
            }
        }

        public void pauseCurVideoView(){
            if (mCurViewHolder != null){
                // Pausing leaves the cover as it is and only shows the pause icon; a later tap on
                // top_view goes back through startCurVideoView.
                mCurViewHolder.videoView.pause();
                mCurViewHolder.pausePlayImage.setVisibility(View.VISIBLE);
            }
        }

        public void stopCurVideoView(){
            if (mCurViewHolder != null){
                //彻底停止
                mCurViewHolder.videoView.onStop();
                mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
                mCurViewHolder.pausePlayImage.setVisibility(View.VISIBLE);
                // After a full stop, tapping the cover calls the adapter's startCurVideoView,
                // which loads the source of whichever holder is current at tap time.
                mCurViewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCurVideoView();
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            stopCurVideoView();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            View holderRootView;
            AliyunVodPlayerView videoView;
            FrescoImageView coverImage;
            TextView nameText;
            TextView detailText;
            ImageButton pausePlayImage;
            View topView;
            ImageView voiceV;
            String videoPath;
            String coverPath;
            /**
             * Starts muted; the flag belongs to this holder, while voiceClick applies it to the
             * current holder's player.
             */
            private boolean isMute = true;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding attaches the debounced clicks of top_view and voice; the fields below
                // are looked up directly by id.
                ButterKnife.bind(this,itemView);
                holderRootView = itemView;
                videoView = itemView.findViewById(R.id.video_texture_view);
                coverImage = itemView.findViewById(R.id.cover_image);
                nameText = itemView.findViewById(R.id.name_text);
                detailText = itemView.findViewById(R.id.detail_text);
                pausePlayImage = itemView.findViewById(R.id.image_pause_play);
                topView = itemView.findViewById(R.id.top_view);
                voiceV = itemView.findViewById(R.id.voice);
            }

            @OnClick(R.id.top_view)
            public void topViewClick(){
                // The check reads this holder's player, but pause and start act on the current
                // holder; the two match once this page has settled and become current.
                if (videoView.isPlaying()){
                    pauseCurVideoView();
                }else {
                    startCurVideoView();
                }
            }

            @OnClick(R.id.voice)
            public void voiceClick(){
                isMute = !isMute;
                voiceV.setImageResource(isMute ? R.drawable.openscreen_icon_mute : R.drawable.openscreen_icon_voice);
                if (mVideoBannerAdapter.mCurViewHolder != null){
                    mVideoBannerAdapter.mCurViewHolder.videoView.setMute(isMute);
                }
            }
        }
    }

    private void startCurVideoView(){
        // Example: a swipe from page 0 settles on page 1, so position is 1 and mCurrentPosition is
        // 0; page 0 stops, page 1 becomes current and starts. A swipe that snaps back to page 0
        // returns here early.
        int position = ((LinearLayoutManager)mVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (position < 0 || mCurrentPosition == position){
            return;
        }
        mVideoBannerAdapter.stopCurVideoView();
        // The position is recorded even when its view is not found below, so a later idle at the
        // same position will not retry.
        mCurrentPosition = position;
        View rootView = mVideoList.findViewWithTag(position);
        if (rootView != null){
            VideoBannerAdapter.ViewHolder holder = (VideoBannerAdapter.ViewHolder)mVideoList.getChildViewHolder(rootView);
            mVideoBannerAdapter.setCurViewHolder(holder);
            mVideoBannerAdapter.startCurVideoView();
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView,newState);
            // Only the idle state triggers a start, so a page is chosen after the snap has
            // finished, not during the drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                startCurVideoView();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };
}
