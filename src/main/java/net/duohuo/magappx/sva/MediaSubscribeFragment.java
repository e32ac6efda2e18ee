/*
 * Shows the user's subscribed media items as a paged list, with a header tool view above it. The
 * view is inflated once and kept in a field, so binding, injection and init run only on the first
 * onCreateView. Each loaded page has a read flag set on every item before it is parsed into
 * InfoItem objects, and the first successful page also feeds its "data" array to the header.
 * Subscribe, login and sign-out events from the shared EventBus each refresh the list. All three
 * listeners use the class simple name as their key and are removed in onDestroy.
 */
package net.duohuo.magappx.sva;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.util.ReadRecordUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.dataview.SubscribeToolDataView;
import net.solrotix.R;

public class MediaSubscribeFragment extends  TabFragment{

    @BindView(R.id.listview)
    MagListView listview;

    View view;

    SubscribeToolDataView subscribeToolDataView;

    DataPageAdapter adapter;

    EventBus bus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning to this tab reuses the same list, adapter and listeners instead of building
        // them and registering them a second time.
        if(view == null){
            view = inflater.inflate(R.layout.include_listview,null);
            view.setBackgroundResource(R.color.white);
            // Binding has to happen before init, because init uses listview straight away.
            ButterKnife.bind(this,view);
            ProxyTool.inject(this);
            init();

        }
        return view;
    }

    private void init(){
        bus = Ioc.get(EventBus.class);
        subscribeToolDataView = new SubscribeToolDataView(getActivity());
        // The header is added before the adapter is set below, which older ListView versions
        // require.
        listview.addHeaderView(subscribeToolDataView.getRootView());
        adapter = new DataPageAdapter(getActivity(),"http://app.example/mag/city/v1/media/orderAccountPage","info_item");
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // A failed result yields null instead of a list, so nothing is parsed for that
                // page.
                if(result.success()){
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    // When "list" is missing, an empty array is used, so the page parses to an
                    // empty list instead of throwing on size().
                    if(jsonArray==null){
                        jsonArray = new JSONArray();
                    }
                    for(int index=0;index<jsonArray.size();index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        // The flag is looked up by item id under the "info_item" record type. For
                        // example, an item whose id was recorded as read gets isReadContent true,
                        // and any other item gets false.
                        boolean isRead = ReadRecordUtil.isReadRecord(jsonObject.getString("id"), "info_item");
                        jsonObject.put("isReadContent",isRead);
                    }
                    // The array is serialized again so that TypeBean parses the JSON with the
                    // added flags in it.
                    return TypeBean.parseList(jsonArray.toJSONString(), InfoItem.class);
                }
                return null;
            }
        });
        listview.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
               // Only page 1 updates the header, so loading later pages leaves it as it is.
               if(page == 1&&task.getResult().success()){
                  subscribeToolDataView.setData(SafeJsonUtil.getJSONArray(task.getResult().json(),"data"));
               }
            }
        });
        adapter.refresh();
        // All three registrations share one key and differ only by event name, and each handler
        // does the same refresh.
        bus.registerListener("Subscribe",this.getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("loginSuccess",this.getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("sign_out",this.getClass().getSimpleName(), new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister call must use the same event name and key pair as its registration
        // above.
        bus.unregisterListener("Subscribe",this.getClass().getSimpleName());
        bus.unregisterListener("loginSuccess",this.getClass().getSimpleName());
        bus.unregisterListener("sign_out",this.getClass().getSimpleName());
    }
}
