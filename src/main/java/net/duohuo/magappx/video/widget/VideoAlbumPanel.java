/*
 * Shows the parts of one video as a single-page list loaded from API.Video.takeApartList, and
 * reports to an OnClickListener. The constructor inflates the layout, binds listView and wires the
 * adapter, and callers show the view from getView. After a load, one callback passes the first
 * page's take_apart_title to onLoadSuccess and another scrolls to the current video's row. Tapping
 * any other row sends its video id and cover picture to onClick.
 */
package net.duohuo.magappx.video.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.postpanle.IPanel;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.video.dataview.VideoAlbumPanelDataView;
import net.duohuo.magappx.video.model.VideoDetailItem;
import net.solrotix.R;

public class VideoAlbumPanel implements IPanel{

    private Activity mContext;
    private View rootView;
    @BindView(R.id.album_listview)
    LocalListView listView;

    private DataPageAdapter adapter;
    /**
     * Current video id: it is sent as video_content_id and compared with each row's video id, both
     * to ignore taps on that row and to pick the row to select.
     */
    private String id;

    public VideoAlbumPanel(Activity context,String id){
        this.mContext = context;
        this.id = id;
        rootView = LayoutInflater.from(context).inflate(R.layout.video_album_panel_view,null);
        // Binding must run before initView, which needs listView set.
        ButterKnife.bind(this,rootView);
        initView();
    }

    private void initView() {
        adapter = new DataPageAdapter(mContext, API.Video.takeApartList, VideoDetailItem.TakeApartList.class, VideoAlbumPanelDataView.class);
        adapter.param("video_content_id",id);
        adapter.set("id",id);
        listView.setAdapter(adapter);
        adapter.singlePage();
        adapter.next();
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int pageStart) {
                // Only a successful first page reports the title. Later pages and failures send
                // nothing, and nothing is sent while no listener is set.
                if(pageStart == 1 && task.getResult().success()){//加载成功
                    if(onClickListener!=null){
                        onClickListener.onLoadSuccess(SafeJsonUtil.getString(task.getResult().json(),"take_apart_title"));
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position){
                if(onClickListener!=null&&data!=null){
                    // Any exception here, such as a row whose data is not a TakeApartList, ends
                    // the tap with no callback.
                    try {
                        VideoDetailItem.TakeApartList takeApartList = (VideoDetailItem.TakeApartList) data;
                        // Tapping the video already shown does nothing, so onClick only sees other
                        // videos.
                        if(id.equals(takeApartList.getVideoId())) {
                            return;
                        }
                        onClickListener.onClick(takeApartList.getVideoId(),takeApartList.getCoverPic());
                    }catch (Exception e){
                    }
                }
            }
        });
        // Selects the current video once the list has loaded and laid out.
        adapter.addOnLoadSuccessCallBack((task, pageStart) -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the title callback, this runs after every load, whatever the page or
                // result. It picks the first row whose video id equals id: with the current video
                // third in the list, setSelection(2) runs; with no match the list keeps its
                // position.
                List<TypeBean> values = adapter.getValues();
                if(values!=null){
                    for (int i=0;i<values.size();i++){
                        VideoDetailItem.TakeApartList takeApartList = (VideoDetailItem.TakeApartList) values.get(i).getData();
                        if(takeApartList.getVideoId().equals(id)){
                            listView.setSelection(i);
                            return;
                        }
                    }
                }
            }
        },200));

    }

    public View getView() {
        return rootView;
    }

    /**
     * Stays null until setOnClickListener is called; both callbacks check it, so the panel works
     * without one.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick(String id,String  iamge);
        void onLoadSuccess(String title);
    }

}
