/*
 * Shows a paged list of one group's pushes. The title extra becomes the screen title, and an
 * adapter fetches pages from the group push API filtered by groupid, rendering each GroupPushBean
 * through GroupPushDataView, with a hint and picture shown when the list is empty.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;

import butterknife.BindView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.GroupPushBean;
import net.duohuo.magappx.chat.dataview.GroupPushDataView;
import net.duohuo.magappx.common.adapter.IncludeEmptyAdapter;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class GroupPushActivity extends MagBaseActivity {

    @Extra(def = "")
    String groupid;
    @Extra(def = "群推送")
    String title;

    @BindView(R.id.listView)
    MagListView listView;
    private IncludeEmptyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_push);
        setTitle(title);
        init();
    }

    private void init() {
        adapter = new IncludeEmptyAdapter<GroupPushBean>(getActivity(), API.Chat.getGroupPushPage, GroupPushBean.class, GroupPushDataView.class);
        adapter.param("groupid", groupid);
        adapter.set(adapter.EMPTY_KEY_HINT, "暂无推送");
        adapter.set(adapter.EMPTY_KEY_PIC, R.drawable.exception_empty);
        adapter.cache();
        listView.setAdapter(adapter);
        // The request parameter, empty-state settings and cache are all set before next() asks for
        // the first page, so even that first request carries groupid.
        adapter.next();
    }

}
