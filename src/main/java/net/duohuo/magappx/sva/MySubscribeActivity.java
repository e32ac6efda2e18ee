/*
 * Lists the user's media subscriptions from a paged server list. An empty-state box is shown when
 * there are none; its button, like the "添加" action in the navigator, opens the media center.
 * onCreate sets the layout and obtains the bus before init inflates the empty box and starts the
 * first load. A listener for "Subscribe" events is registered in onStart and removed in onStop, so
 * the list refreshes only while the activity is started.
 */
package net.duohuo.magappx.sva;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.sva.dataview.MySubscribeDataView;
import net.duohuo.magappx.sva.model.MySubscribeItem;
import net.solrotix.R;

public class MySubscribeActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.empty_box)
    ViewStub stub;

    View viewStub;

    ImageView imageView;

    TypefaceTextView textView;

    TypefaceTextView btnTextView;

    DataPageAdapter adapter;

    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_subscribe_activity);
        setTitle("我的订阅");
        bus = Ioc.get(EventBus.class);
        getNavigator().setActionText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.mediaCenter(getActivity()).go();
            }
        });
        init();

    }

    public void init(){
        // Inflating replaces the stub in its parent, so a second call would throw; init must run
        // only once.
        viewStub = stub.inflate();
        imageView = viewStub.findViewById(R.id.list_empty_image);
        textView = viewStub.findViewById(R.id.list_empty_text);
        btnTextView = viewStub.findViewById(R.id.login);
        imageView.setImageResource(R.drawable.message);
        textView.setText("您还没有任何订阅，订阅查看更多资讯");
        btnTextView.setText("立即订阅");
        ShapeUtil.shapeRect(btnTextView,IUtil.dip2px(getActivity(),2),"#f6f6f6");
        // The list shows this box whenever the adapter has no rows.
        listView.setEmptyView(viewStub);
        View view = LayoutInflater.from(this).inflate(R.layout.textview_item,null);
        TypefaceTextView textView= view.findViewById(R.id.text_view);
        textView.setText("你已经看到我的底线了");
         adapter = new DataPageAdapter(getActivity(), "http://app.example/mag/city/v1/media/getMyOrder", MySubscribeItem.class, MySubscribeDataView.class);
        // Caching is switched on before the adapter is attached and the first load starts.
        adapter.cache();
        listView.setAdapter(adapter);
        // This starts loading from the server; later pages are not requested here.
        adapter.next();
        btnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.mediaCenter(getActivity()).go();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bus is set in onCreate, which runs before onStart; a user who is not logged in leaves.
        if(bus!=null){
            bus.registerListener("Subscribe",this.getClass().getSimpleName(), new OnEventListener(){
                @Override
                public boolean doInUI(Event event) {
                    adapter.refresh();
                    return super.doInUI(event);
                }
            });
        }
        // The listener is registered even for a user who is not logged in. finish then leads to
        // onStop, which removes it again.
        if(!UserApi.checkLogin()){
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(bus!=null){
            bus.unregisterListener("Subscribe",this.getClass().getSimpleName());
        }
    }
}
