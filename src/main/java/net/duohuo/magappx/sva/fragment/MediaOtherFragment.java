/*
 * Shows two linked lists for one media type: on the left, groups fetched for the typeId argument;
 * on the right, the accounts of every group, each group led by a header row. When the left load
 * succeeds, the right list is rebuilt from the same data, with each row tagged with its group id.
 * The shared JSON object jo carries the current group id to both adapters. Scrolling the right
 * list moves the left highlight, and clicking a left group scrolls the right list to that group's
 * header, with isOnSelect stopping the scroll handler from overriding the click. Subscription,
 * login and sign-out events reload the left list of whichever MediaOtherFragment is currently
 * shown.
 */
package net.duohuo.magappx.sva.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.circle.circle.model.CircleListRightItem;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.MediaSelfActivity;
import net.duohuo.magappx.sva.dataview.LeftReadNewspaperDataView;
import net.duohuo.magappx.sva.dataview.RightMediaOtherDataView;
import net.duohuo.magappx.sva.model.LeftReadNewspaperItem;
import net.duohuo.magappx.sva.model.RightMediaOtherItem;
import net.solrotix.R;

public class MediaOtherFragment extends TabFragment {
    @BindView(R.id.listleft)
    ListView listLeft;
    @BindView(R.id.listright)
    ListView listRight;
    /**
     * Public so that refreshData() can refresh this adapter on whichever instance is currently
     * visible.
     */
    public DataPageAdapter adapterLeft;
    DataPageAdapter adapterRight;
    /**
     * Parsed from the same response as the left adapter, so its indices match the left list's
     * positions. It stays null until the first successful load, and the click handler does nothing
     * until then.
     */
    List<LeftReadNewspaperItem> listLeftItems;
    List<RightMediaOtherItem> listRightItems;
    EventBus bus;
    /**
     * Set just before a click-driven setSelection; the next scroll callback then skips the catid
     * update and clears the flag.
     */
    boolean isOnSelect = false;
    boolean isChooseForPost = false;
    boolean isDirectPost = false;
    /**
     * Handed to both adapters as catObj and changed in place; catid marks the group currently
     * highlighted.
     */
    JSONObject jo = new JSONObject();
    /**
     * Multiplier on the right list's length. Positions beyond one copy are mapped back with a
     * modulo, so with 1 each row appears once. Items are only requested while the count is
     * positive, which keeps the modulo from dividing by zero.
     */
    private int looperCount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.read_newspaper_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched before the listeners are registered, and kept for onDestroy to unregister them.
        bus = Ioc.get(EventBus.class);
        init();
        // All three listeners are keyed by this class's simple name, the same key onDestroy uses
        // to remove them.
        bus.registerListener("Subscribe", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                refreshData();
                return super.doInUI(event);
            }
        });
        bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                refreshData();
                return super.doInUI(event);
            }
        });
        bus.registerListener("sign_out", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                refreshData();
                return super.doInUI(event);
            }
        });
    }

    public void init() {
        adapterLeft = new DataPageAdapter(getActivity(), "https://app.citymedia.example/mag/city/v1/media/getMediaGroups", LeftReadNewspaperItem.class, LeftReadNewspaperDataView.class);
        // typeId comes from the arguments set by LocalMediaFragment's pager; a fragment created
        // without arguments throws here.
        adapterLeft.param("media_type_id", getArguments().getString("typeId"));

        adapterLeft.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result rs, int page) {
                // A failed response gives null instead of a list.
                if (rs.success()) {
                    String data = ((JSONArray) rs.get("data")).toJSONString();
                    return TypeBean.parseList(data, LeftReadNewspaperItem.class);
                }
                return null;
            }
        });

        adapterLeft.set("catObj", jo);
        adapterLeft.next();
        listLeft.setAdapter(adapterLeft);
        jo.put("catid", "catid");
        jo.put("isChoose", isChooseForPost);
        jo.put("isDirectPost", isDirectPost);

        adapterLeft.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int p) {
                if (task.getResult().success()) {
                    JSONArray jsonArrays = (JSONArray) task.getResult().get("data");
                    // Emptied first, so reloading the left list does not append the groups to the
                    // right list again.
                    adapterRight.clear();
                    listLeftItems = JSON.parseArray(jsonArrays.toJSONString(), LeftReadNewspaperItem.class);
                    for (int i = 0; i < jsonArrays.size(); i++) {
                        JSONObject jo = jsonArrays.getJSONObject(i);
                        // A group without account_list has no accounts.
                        JSONArray data = jo.getJSONArray("account_list"); //二级分类
                        if (data == null) {
                            data = new JSONArray();
                        }
                        for (int j = 0; j < data.size(); j++) { //并跟进以及分类 将id加入进去
                            JSONObject o = data.getJSONObject(j);
                            // Each account row carries its group's id, which the scroll handler
                            // copies into jo to highlight that group on the left.
                            o.put("catid", jo.getString("id"));
                        }

                        // For example, a group with id 7, name News and two accounts becomes three
                        // rows: a header with title News, catid 7 and isDefault false, then both
                        // accounts with catid 7. A group without accounts gives just a header with
                        // isDefault true.
                        JSONObject jt = new JSONObject();  //每个二级分类组装第一行为一级分类
                        jt.put("title", jo.getString("name"));
                        jt.put("catid", jo.getString("id")); //让adapter的数据的catid为一级id，可以让他更新左边列表
                        if (data == null || data.size() < 1) {
                            jt.put("isDefault", true);
                        } else {
                            jt.put("isDefault", false);
                        }

                        data.add(0, jt);
                        // Once the loop ends, this holds only the rows of the group parsed last.
                        listRightItems = JSON.parseArray(data.toJSONString(), RightMediaOtherItem.class);
                        adapterRight.addAll(listRightItems);
                    }
                }
            }
        });

        adapterRight = new DataPageAdapter(getActivity(), "", RightMediaOtherItem.class, RightMediaOtherDataView.class) {
            @Override
            public int getCount() {
                return super.getCount() * looperCount;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // With looperCount 2 and 4 rows, position 6 shows row 2.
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
        listRight.setAdapter(adapterRight);
        adapterRight.set("catObj", jo);
        listRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }


            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Header views are subtracted so the first visible data row is used; its catid
                // replaces the one in jo, and the left list is redrawn to highlight that group.
                if (totalItemCount != 0 && firstVisibleItem - listRight.getHeaderViewsCount() >= 0 && isOnSelect == false) {
                    CircleListRightItem item = (CircleListRightItem) adapterRight.getItem(firstVisibleItem - listRight.getHeaderViewsCount());
                    String catid = item.getCatid();
                    if (!TextUtils.isEmpty(catid)) {
                        if (jo.getString("catid") != catid) {
                            jo.put("catid", catid);
                            adapterLeft.notifyDataSetChanged();
                        }
                    }
                } else if (isOnSelect) {
                    // After a click-driven jump this branch runs once and turns scroll tracking
                    // back on.
                    isOnSelect = false;
                }
            }
        });

        listLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long l) {
                if (listLeftItems != null) {
                    for (int i = 0; i < listLeftItems.size(); i++) {
                        // Only the clicked position updates catid, and only when it lies within
                        // the loaded groups.
                        if (i == position) {
                            jo.put("catid", listLeftItems.get(position).getId());
                            adapterLeft.notifyDataSetChanged();
                        }
                    }

                    // The right-list index of a group's header is the accounts of all earlier
                    // groups plus one header per earlier group. For groups holding 2 and 3
                    // accounts, clicking the third group gives pos 5 and selects row 7.
                    int pos = 0;
                    for (int i = 0; i < position; i++) {
                        pos += listLeftItems.get(i).getAccountLists() == null ? 0 : listLeftItems.get(i).getAccountLists().size();
                    }
                    // Set before the jump so the scroll callback it triggers does not overwrite
                    // the catid chosen here.
                    isOnSelect = true;
                    listRight.setSelection(pos + position);
                }
            }
        });
        adapterRight.notifyDataSetChanged();
    }

    public void refreshData() {
        // Refreshes the left list of the page currently shown in the parent pager, which may be a
        // different MediaOtherFragment from the one that received the event; the lookup below does
        // the same when the host is MediaSelfActivity.
        if (getParentFragment() instanceof LocalMediaFragment) {
            LocalMediaFragment localMediaFragment = (LocalMediaFragment) getParentFragment();
            if (localMediaFragment != null) {
                if (localMediaFragment.fragments.get(localMediaFragment.pageView.getCurrentItem()) instanceof MediaOtherFragment) {
                    ((MediaOtherFragment) localMediaFragment.fragments.get(localMediaFragment.pageView.getCurrentItem())).adapterLeft.refresh();
                }
            }
        }

        if (getActivity() instanceof MediaSelfActivity) {
            MediaSelfActivity mediaSelfActivity = (MediaSelfActivity) getActivity();
            if (mediaSelfActivity != null) {
                if (mediaSelfActivity.fragments.get(mediaSelfActivity.pageView.getCurrentItem()) instanceof MediaOtherFragment) {
                    ((MediaOtherFragment) mediaSelfActivity.fragments.get(mediaSelfActivity.pageView.getCurrentItem())).adapterLeft.refresh();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same event names and key as the registrations.
        bus.unregisterListener("Subscribe", getClass().getSimpleName());
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
        bus.unregisterListener("sign_out", getClass().getSimpleName());
    }
}
