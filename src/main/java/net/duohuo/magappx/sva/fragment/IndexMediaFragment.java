/*
 * Shows a media account page: a header with cover, avatar, name, description and a subscribe
 * button, an optional bottom menu, and a tabbed ViewPager of content pages inside a sticky
 * pull-to-refresh layout. loadCircleInfo(false) fetches mediaAccountInfo for the "id" argument,
 * fills the header and, on that first load, builds the pager whose pages come from each tab's
 * link. A pull-to-refresh calls loadCircleInfo(true), which updates the header and tabs only, and
 * then refreshes the current page's adapter, whose temporary callback closes the refresh
 * indicator. The subscribe button toggles isOrder through orderAccount or disOrderAccount after
 * login, asking for confirmation before unsubscribing.
 */
package net.duohuo.magappx.sva.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.view.CustomMenuView;
import net.duohuo.magappx.common.base.BaseFragment;
import net.duohuo.magappx.common.dataview.model.Tab;
import net.duohuo.magappx.common.view.RefreshScollStickyNavLayout;
import net.duohuo.magappx.common.view.SecTabView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.solrotix.R;

public class IndexMediaFragment extends TabFragment {

	@BindView(R.id.observer)
	View observerV;

	@BindView(R.id.sticky)
	RefreshScollStickyNavLayout stickyNavLayout;

	@BindView(R.id.id_stickynavlayout_indicator)
	SecTabView tabBox;

	@BindView(R.id.id_stickynavlayout_viewpager)
	ViewPager viewPager;

	@BindView(R.id.bg)
	FrescoImageView bgV;

	@BindView(R.id.pic)
	FrescoImageView picV;

	@BindView(R.id.title)
	TypefaceTextView titleV;

	@BindView(R.id.des)
	TypefaceTextView desV;

	@BindView(R.id.subcribe)
	TypefaceTextView subcribeV;

	@BindView(R.id.customlayout)
	CustomMenuView customlayoutV;

	@BindView(R.id.bottom_menu_layout)
	View bottomMenuLayoutV;

	/**
	 * Parsed from the response's "tab" array; its size is the pager's page count and each tab's
	 * link becomes a page.
	 */
	List<Tab> tabs;

	View view;

	FragmentStatePagerAdapter pagerAdapter;

	/**
	 * Page cache parallel to tabs: a null slot means the page has not been created yet, and
	 * getItem fills it on first request.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	JSONArray array = new JSONArray();
	/**
	 * Subscription state from "is_order"; it picks the endpoint in isAdd, decides whether to
	 * confirm, and is flipped after a successful call.
	 */
	boolean isOrder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.index_media_fragment, null);
			// The loading animation starts here and is stopped by the first loadCircleInfo result;
			// the cast requires the forground image's drawable to be an AnimationDrawable.
			ImageView foreground = (ImageView) view.findViewById(R.id.forground);
			AnimationDrawable animationDrawable = (AnimationDrawable) foreground.getDrawable();
			animationDrawable.start();
			view.setBackgroundResource(R.color.white);
			ButterKnife.bind(this, view);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	public void init() {
		stickyNavLayout.initViewPagerHeight(IUtil.dip2px(getContext(), 120));
		stickyNavLayout.setObserverView(observerV);
		stickyNavLayout.setOnRefreshListener(new RefreshScollStickyNavLayout.RefreshListener() {
			@Override
			public void onRefresh() {
				try {
					// pagerAdapter is only set once the first load succeeds, so a pull before then
					// does nothing here.
					if (pagerAdapter != null) {
						loadCircleInfo(true);
						// The current page is cast to BaseFragment; a page of another type, such
						// as the bare Fragment fallback, throws here and lands in the catch below.
						BaseFragment f = ((BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem()));
						DataPageAdapter adapter = f.getAdapter();
						if (adapter != null) {
							adapter.setTempOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
								@Override
								public void onLoadSuccess(Task task, int pageIndex) {
									if (task.getResult() == null) {
										return;
									}
									// The indicator closes with a done text on success or with the
									// server's message otherwise.
									stickyNavLayout.onTopBack(true,
											task.getResult().success() ? "刷新完成" : task.getResult().msg());
								}
							});
							adapter.refresh();
						} else {
							// A page without a DataPageAdapter is taken to use a
							// MagRecycleAdapter; if that is null too, the exception reaches the
							// catch below.
							MagRecycleAdapter recycleAdapter = f.getRecycleAdapter();
							recycleAdapter.setTempOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
								@Override
								public void onLoadSuccess(Task task, int pageIndex) {
									if (task.getResult() == null) {
										return;
									}
									stickyNavLayout.onTopBack(true,
											task.getResult().success() ? "刷新完成" : task.getResult().msg());
								}
							});
							recycleAdapter.refresh();
						}
					}
				} catch (Exception e) {
					// Any exception in this refresh path closes the indicator with a failure text.
					stickyNavLayout.onTopBack(true, "刷新失败");
				}
			}
		});
		loadCircleInfo(false);
	}

	private void loadCircleInfo(final boolean refresh) {

		// Precondition: the arguments carry an "id", which is sent both here and as account_id in
		// isAdd.
		LogUtil.i("xsx", "id: " + getArguments().getString("id"));
		Net net = Net.url("http://app.city.example/mag/city/v1/media/mediaAccountInfo");
		net.param("id", getArguments().getString("id"));

		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// The animation stops before success is checked, so a failed first load still
				// hides it; refreshes skip this since it is already gone.
				if (!refresh) {
					ImageView foreground = (ImageView) view.findViewById(R.id.forground);
					AnimationDrawable animationDrawable = (AnimationDrawable) foreground.getDrawable();
					animationDrawable.stop();
					foreground.setVisibility(View.GONE);
				}
				if (result.success()) {
					JSONObject data = result.getData();

					JSONArray menuArray = SafeJsonUtil.getJSONArray(result.json(), "menu");
					// The bottom menu is shown only for a non-empty "menu" array; a missing or
					// empty array hides it.
					if (menuArray != null && menuArray.size() > 0) {
						bottomMenuLayoutV.setVisibility(View.VISIBLE);
						customlayoutV.setData(menuArray);
					} else {
						bottomMenuLayoutV.setVisibility(View.GONE);
					}

					bgV.loadView(SafeJsonUtil.getString(data, "pic"), R.color.image_def);
					picV.loadView(SafeJsonUtil.getString(data, "head_pic"), R.color.image_def, true);
					titleV.setText(SafeJsonUtil.getString(data, "name"));
					desV.setText(SafeJsonUtil.getString(data, "remark"));
					isOrder = SafeJsonUtil.getBoolean(data, "is_order");
					subcribeV.setText(isOrder ? "已订阅" : "订阅");
					subcribeV.setBackgroundResource(isOrder ? R.drawable.bg_sva_subscribe : R.drawable.bg_sva_link_subscribe);

					array.clear();
					array = SafeJsonUtil.getJSONArray(result.json(), "tab");
					// A refresh keeps the pages the pager shows, so the next refresh reaches them.
					if (!refresh) {
						// Only the first load sizes the cache: for 3 tabs it becomes [null, null,
						// null], and getItem fills slots as the pager asks for them.
						fragments.clear();
						for (int i = 0; i < array.size(); i++) {
							fragments.add(null);
						}
					}
					tabs = SafeJsonUtil.parseList(array, Tab.class);
					tabBox.addTabs(tabs);
					// The tab strip and navigation show only with more than one tab; a single tab
					// hides the strip.
					stickyNavLayout.hasNavi(tabs.size() > 1);
					tabBox.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
					if (refresh) {
						// A refresh stops here, keeping the existing pager, adapter and listeners.
						return;
					}
					pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
						@Override
						public int getCount() {
							return tabs.size();
						}

						@Override
						public Fragment getItem(int index) {
							// A cached page is returned as is; otherwise the page is built from
							// the tab's link with its own refresh turned off, both by setter and
							// by the "refreshable" argument, so refreshing goes through onRefresh
							// above.
							if (fragments.get(index) != null) {
								return fragments.get(index);
							}
							Fragment f = UrlScheme.urlToFragment(tabs.get(index).link);
							if (f instanceof BaseFragment) {
								((BaseFragment) f).setRefreshable(false);
							}
							if (f == null) {
								// A link with no fragment yields a bare Fragment that is not
								// cached, so the next request for that index tries the link again.
								return new Fragment();
							}
							// Existing arguments from the link are kept and only the "refreshable"
							// flag is added.
							Bundle bundle = f.getArguments();
							if (bundle == null) {
								bundle = new Bundle();
							}
							bundle.putBoolean("refreshable", false);
							f.setArguments(bundle);
							fragments.set(index, f);
							return fragments.get(index);
						}

						@Override
						public void finishUpdate(ViewGroup container) {
							try {
								// A NullPointerException from the base finishUpdate is caught and
								// ignored so it does not reach the pager.
								super.finishUpdate(container);
							} catch (NullPointerException nullPointerException) {
							}
						}

						@Override
						public void destroyItem(ViewGroup container, int position, Object object) {
							super.destroyItem(container, position, object);
						}

						@Override
						public int getItemPosition(Object object) {
							// On any data set change the pager drops and re-requests every page;
							// getItem still hands back the cached instances from fragments.
							return POSITION_NONE;
						}
					};

					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(0);
					tabBox.bindPage(viewPager);

					tabBox.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {
							// The sticky layout is given the current time whenever a tab is
							// selected, and once more after the pager is first built.
							stickyNavLayout.setSystemTime(System.currentTimeMillis());
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});

					stickyNavLayout.setSystemTime(System.currentTimeMillis());
				}
			}
		});
	}

	@OnClick(R.id.subcribe)
	public void subcribeClick(View v) {
		UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// Unsubscribing asks for confirmation first; subscribing calls isAdd directly.
				if (isOrder) {
					IocContainer.getShare().get(IDialog.class).showDialog(getContext(), "", "确定取消订阅吗？", "取消", "确定", new DialogCallBack() {
						@Override
						public void onClick(int which) {
							// Only the positive button proceeds; any other choice leaves the
							// subscription unchanged.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								isAdd();
							}
						}
					});
				} else {
					isAdd();
				}
			}
		});
	}

	public void isAdd() {
		// isOrder picks the endpoint: true calls disOrderAccount, false calls orderAccount.
		Net net = Net.url(isOrder ? "http://app.city.example/mag/city/v1/media/disOrderAccount" : "http://app.city.example/mag/city/v1/media/orderAccount");
		net.param("account_id", getArguments().getString("id"));
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					// On success the "Subscribe" event fires, then the state flips and the button
					// text and background follow it; a failed call changes nothing.
					Ioc.get(EventBus.class).fireEvent("Subscribe");
					isOrder = !isOrder;
					subcribeV.setText(isOrder ? "已订阅" : "订阅");
					subcribeV.setBackgroundResource(isOrder ? R.drawable.bg_sva_subscribe : R.drawable.bg_sva_link_subscribe);
				}
			}
		});
	}
}
