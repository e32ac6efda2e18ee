/*
 * Loads the newspaper groups once into the left list and, from the same response, builds the right
 * list in fillRight as one title row per group followed by its papers, recording in groupRows
 * where each group starts. The shared JSONObject jo holds the selected group's catid, and both
 * adapters receive it as catObj so their rows can compare against it. A left tap jumps the right
 * list to groupRows[position] and sets isOnSelect so the next scroll callback is ignored.
 * Otherwise each scroll makes the group of the first visible right row the selected one. refresh
 * reloads the left list, and that load rebuilds the right one.
 */
package net.duohuo.magappx.sva.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.API;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.dataview.NewspaperLeftDataView;
import net.duohuo.magappx.sva.dataview.RightReadNewspaperDataView;
import net.duohuo.magappx.sva.model.NewspaperLeftItem;
import net.duohuo.magappx.sva.model.RightReadNewspaperItem;
import net.solrotix.R;

import java.util.List;

/**
 * Newspapers in two panes: the groups on the left, on the right each group's title row and then
 * its papers. Tapping a group scrolls to it, scrolling selects the group in view, tapping a paper
 * opens its link.
 */
public class ReadNewspaperFragment extends TabFragment {

    ListView listLeft;
    ListView listRight;
    /**
     * adapterLeft loads the groups from the network; adapterRight has an empty address and gets
     * its rows only from fillRight.
     */
    DataPageAdapter adapterLeft;
    DataPageAdapter adapterRight;
    /** "catid": the group shown as selected, shared with both lists' rows as "catObj". */
    final JSONObject jo = new JSONObject();
    /** Each group's title row in the right list. */
    int[] groupRows = new int[0];
    /**
     * Set by a left tap and cleared by the very next onScroll call, which it turns into a no-op.
     */
    boolean isOnSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.read_newspaper_fragment, container, false);
        listLeft = view.findViewById(R.id.listleft);
        listRight = view.findViewById(R.id.listright);
        // init needs both lists, so it runs only after they are found.
        init();
        return view;
    }

    void init() {
        // Gives catid a value before the groups load; fillRight replaces it with the first group's
        // id.
        jo.put("catid", "catid");
        adapterLeft = new DataPageAdapter(getActivity(), API.Media.getNewspaperGroups, NewspaperLeftItem.class, NewspaperLeftDataView.class);
        adapterLeft.singlePage();
        adapterLeft.set("catObj", jo);
        adapterLeft.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // The groups are the response's data array, each parsed into a NewspaperLeftItem.
                return JSON.parseArray(result.json().getString("data"), NewspaperLeftItem.class);
            }
        });
        adapterRight = new DataPageAdapter(getActivity(), "", RightReadNewspaperItem.class, RightReadNewspaperDataView.class);
        adapterRight.set("catObj", jo);
        // The right list is fed from this same response, so it is rebuilt on every successful
        // group load, refresh included; a failed result leaves the right list as it was.
        adapterLeft.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success()) {
                    fillRight(task.getResult().json().getJSONArray("data"));
                }
            }
        });
        listLeft.setAdapter(adapterLeft);
        listRight.setAdapter(adapterRight);
        // Starts the only network load; the right list and the first selection follow from its
        // callback.
        adapterLeft.next();
        listLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // groupRows is empty until the first successful load, so taps before then do
                // nothing; the check also skips a left row with no recorded group.
                if (position < groupRows.length) {
                    jo.put("catid", ((NewspaperLeftItem) adapterLeft.getItem(position)).getId());
                    adapterLeft.notifyDataSetChanged();
                    // Without the flag, a group too near the end to bring its title to the top
                    // would lose the selection to whichever group is first in view after the jump.
                    isOnSelect = true;
                    listRight.setSelection(groupRows[position]);
                }
            }
        });
        listRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (isOnSelect) {
                    isOnSelect = false;
                } else if (first < adapterRight.getCount()) {
                    // Every row, title or paper, carries its group's id, so the first visible row
                    // names the group in view.
                    String catid = ((RightReadNewspaperItem) adapterRight.getItem(first)).getCatid();
                    // Rebinds the left rows only when the group changes, not on every scroll step.
                    if (catid != null && !catid.equals(jo.getString("catid"))) {
                        jo.put("catid", catid);
                        adapterLeft.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /** A title row for each group, then its papers. */
    void fillRight(JSONArray groups) {
        // Empties the previous rows so a reload replaces them instead of appending.
        adapterRight.clear();
        groupRows = new int[groups.size()];
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONArray papers = group.getJSONArray("newspaper_list");
            JSONObject title = new JSONObject();
            title.put("title", group.getString("name"));
            // A group without newspaper_list still gets its title row.
            papers = papers == null ? new JSONArray() : papers;
            papers.add(0, title);
            for (int j = 0; j < papers.size(); j++) {
                papers.getJSONObject(j).put("catid", group.getString("id"));
            }
            // Example: group A with 2 papers and group B with no list; A fills rows 0 to 2 (title
            // plus 2), B starts at row 3 with only its title, so groupRows is {0, 3}.
            groupRows[i] = row;
            row += papers.size();
            adapterRight.addAll(JSON.parseArray(papers.toJSONString(), RightReadNewspaperItem.class));
        }
        // Selects the first group after each load; with no groups the selection stays as it was.
        if (groups.size() > 0) {
            jo.put("catid", groups.getJSONObject(0).getString("id"));
            adapterLeft.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        adapterLeft.refresh();
    }
}
