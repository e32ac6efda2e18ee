/*
 * Shows a city's paged content list from the city pageContent endpoint, with a header of operation
 * views built from the first page's "operate_config" array. onCreateView inflates and binds the
 * list layout once, then onActivityCreated reads "cityId" from the arguments and calls init, which
 * adds the header, attaches a DataPageAdapter and starts loading.
 */
package net.duohuo.magappx.sva.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.dataview.DataViewHelper;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.solrotix.R;

public class CityFixedChannelFragment extends TabFragment {

	@BindView(R.id.listview)
	MagListView listview;

	View view;

	LinearLayout topLayout;
	DataPageAdapter adapter;

	private DataViewHelper dataViewHelper = new DataViewHelper();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a later onCreateView returns the same view
		// without inflating or binding again.
		if (view == null) {
			view = inflater.inflate(R.layout.include_listview, null);
			view.setBackgroundResource(R.color.white);
			ButterKnife.bind(this, view);
			ProxyTool.inject(this);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments must be set and should carry "cityId"; with no arguments getArguments()
		// returns null and this call throws.
		init(getArguments().getString("cityId"));
	}

	public void init(String cityId) {
		// topLayout is kept in a field because the load callback below refills it after each first
		// page arrives.
		topLayout = new LinearLayout(getActivity());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		listview.addHeaderView(topLayout);

		adapter = new DataPageAdapter(getActivity(), "http://app.city.example/mag/city/v1/city/pageContent",
				"info_item");
		adapter.param("id", cityId);
		listview.setAdapter(adapter);

		adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
			@Override
			public void onLoadSuccess(Task task, int pageIndex) {
				// Only the first page carries the header config; later pages only add rows, so the
				// header is rebuilt just when pageIndex is 1.
				if (pageIndex == 1) {
					if (task.getResult().success()) {
						JSONArray operateArray = SafeJsonUtil.getJSONArray(task.getResult().json(),
								"operate_config");
						// Clearing first makes a repeated first-page load replace the header views
						// instead of stacking a second copy.
						topLayout.removeAllViews();
						dataViewHelper.addView(topLayout, operateArray);
					}
				}
			}
		});
		// The success callback is registered before this call, so the first page's result reaches
		// it.
		adapter.next();
	}

}
