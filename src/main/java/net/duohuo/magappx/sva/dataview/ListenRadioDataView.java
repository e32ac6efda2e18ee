/*
 * Shows one radio station row with cover picture, name, remark and a play state. The constructor
 * sizes the cover from the display width and gives the description box the same height. A tap on
 * the item calls the adapter's onClickCallBack with the link and code source packed into one
 * string, plus the position. bindView reads "catid" and "isPlaying" from the shared "catObj" JSON.
 * It uses them to mark the matching station as live or paused and every other station as not
 * playing.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.ListenRadioItem;
import net.solrotix.R;

public class ListenRadioDataView extends DataView<ListenRadioItem> {

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(butterknife.R.id.title)
    TypefaceTextView titleV;

    @BindView(R.id.des)
    TypefaceTextView desV;


    @BindView(R.id.des_box)
    ViewGroup desBoxV;

    @BindView(R.id.play)
    View playV;

    @BindView(R.id.play_icon)
    ImageView playIconV;

    @BindView(R.id.start_time)
    TypefaceTextView startTimeV;

    @BindColor(R.color.grey_light)
    int grey_light;
    String picUrl="http://pic.media-cdn.example/pic/20181227/cover.jpg"; String fm1="http://rtmpcnr001.cnr.cn/live26/zgzs/playlist.m3u8";
    String fm2="http://rtmpcnr003.cnr.cn/live/yyzs/playlist.m3u8";
    String fm4="rtmp://live.jlradio.cn/live/am738";
    public ListenRadioDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.listen_radio_item,null));
        int width =IUtil.getDisplayWidth() * 97 / 375;
        // picV and desBoxV are used right after setView, so the views must already be bound when
        // setView returns.
        ViewGroup.LayoutParams layoutParams = picV.getLayoutParams();
        layoutParams.width = width;
        // The cover is 97/375 of the display width, and its height keeps a 73:97 ratio, using
        // integer division. For example, a 1080 px wide display gives 1080*97/375 = 279 px wide
        // and 279*73/97 = 209 px high.
        int height = width * 73 / 97;
        layoutParams.height = height;
        picV.setWidthAndHeight(width, layoutParams.height);
        picV.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams desLp = desBoxV.getLayoutParams();
        // The description box gets the cover's height so the text column lines up with the
        // picture.
        desLp.height = height;
        desBoxV.setLayoutParams(desLp);
    }

    @OnClick( R.id.item)
    public void playClick() {
        // The tap does nothing when the adapter has no callback. The link and code source are
        // joined with a comma, so link L and code source 3 give "L,3".
        if (getAdapter().onClickCallBack != null) {
            String fmUrl= getData().getLink();
            getAdapter().onClickCallBack.OnClickCallBack(fmUrl+","+getData().getCodeSource(),getPosition());
        }
    }

    @Override
    public void bindView(ListenRadioItem data) {
        JSONObject catObj= (JSONObject) get("catObj");
        String selection= catObj.getString("catid");
        // When selection matches this item, statue must be non-null, because equals is called on
        // it.
        String statue= catObj.getString("isPlaying");
        if(!TextUtils.isEmpty(selection)){
            // For the selected station, the start-time text turns red. An isPlaying of "播放" shows
            // "直播中" with the pause icon, and any other value shows "暂停" with the play icon.
            if(selection.equals(""+data.getId())){
                startTimeV.setTextColor(Color.parseColor("#d40000"));
                if (statue.equals("播放")){
                    startTimeV.setText("直播中");
                    playIconV.setImageResource(R.drawable.fm_icon_pause);
                }else {
                    startTimeV.setText("暂停");
                    playIconV.setImageResource(R.drawable.fm_icon_play);
                }
            }else {
                // Every other station gets the neutral icon, the grey_light color and "点击播放". When
                // catid is empty, the icon and text keep whatever they had.
                playIconV.setImageResource(R.drawable.fm_icon_normal);
                startTimeV.setTextColor(grey_light);
                startTimeV.setText("点击播放");
            }
        }

        titleV.setText(data.getName());
        desV.setText(data.getRemark());

         picV.loadView(data.getHeardUrl(),R.drawable.radio_cover_icon);

    }
}
