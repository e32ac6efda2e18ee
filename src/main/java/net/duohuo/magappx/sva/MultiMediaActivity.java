/*
 * Hosts four content pages behind a tab indicator: TV, radio, newspaper and on-demand video. The
 * fragments are created up front in onCreate and kept in one list, which both the navigator
 * adapter and the pager adapter read, so a tab index and its page index are the same. The tabs
 * array must hold at least as many titles as the list holds fragments. ViewPagerHelper links the
 * indicator to the pager, so swiping moves the indicator and a title click moves the pager. The
 * on-screen back button and the system back key both stop the TV and radio players before
 * finishing.
 */
package net.duohuo.magappx.sva;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.sva.fragment.ListenRadioFragment;
import net.duohuo.magappx.sva.fragment.ReadNewspaperFragment;
import net.duohuo.magappx.sva.fragment.WatchTVFragment;
import net.duohuo.magappx.video.fragment.MovieListFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.solrotix.R;

public class MultiMediaActivity  extends MagBaseActivity {

	@BindView(R.id.blank_for_statue)
	public  View blankStatueV;
	@BindView(R.id.magicIndicator)
	public  MagicIndicator magicIndicator;
	@BindView(R.id.viewPager)
	public CustomViewPager pageView;

	/**
	 * The order of adds below sets the page order, and it has to match the titles in tabs.
	 */
	List<Fragment> fragments = new ArrayList<>();
	String[] tabs = {"看电视","听广播","看报纸","爱点播"};
	WatchTVFragment watchTVFragment;
	ListenRadioFragment listenRadioFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages are made anew below, so saved ones are not restored beside them.
		super.onCreate(null);
		setContentView(R.layout.multi_media_activity);
		watchTVFragment = new WatchTVFragment();
		listenRadioFragment = new ListenRadioFragment();
		fragments.add(watchTVFragment);
		fragments.add(listenRadioFragment);
		fragments.add(new ReadNewspaperFragment());
		fragments.add(new MovieListFragment());
		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		// Adjust mode spreads the four titles evenly across the width instead of letting them
		// scroll.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setScrollPivotX(0.65f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final  int index) {
				SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
				// index comes from getCount, which is fragments.size(), so tabs must not be
				// shorter than the fragment list.
				simplePagerTitleView.setText(tabs[index]);
				simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.grey_shallow));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.grey_dark));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pageView.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the line at the fixed 20dp width set below, whatever the
				// title's width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(UIUtil.dip2px(context, 2));
				indicator.setLineWidth(UIUtil.dip2px(context,20));
				indicator.setRoundRadius(UIUtil.dip2px(context, 1));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(ContextCompat.getColor(getActivity(),R.color.link));
				return indicator;
			}

		});
		magicIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(magicIndicator, pageView);

		FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Each call puts a fresh Bundle, holding the position and a columnId of "1", on
				// the same kept fragment instance rather than creating a new one.
				Bundle bundle = new Bundle();
				bundle.putInt("lovePosition",position);
				bundle.putString("columnId","1");

				fragments.get(position).setArguments(bundle);
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public long getItemId(int position) {
				// FragmentPagerAdapter builds each fragment's tag from this id, so using the
				// instance hash ties the tag to that exact fragment object.
				return fragments.get(position).hashCode();
			}

			@Override
			public void finishUpdate(ViewGroup container) {
				try {
					super.finishUpdate(container);
				} catch (Exception e) {
				}
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE marks every page as stale when the data set changes, so each one
				// is removed and fetched again through getItem.
				return POSITION_NONE;
			}
		};

		// A limit of 3 with four pages keeps every page alive once it has been created. From any
		// position, the current page plus or minus 3 covers indices 0 to 3.
		pageView.setOffscreenPageLimit(3);
		pageView.setAdapter(fragmentPagerAdapter);
		pageView.setCurrentItem(0);


	}


	@OnClick(R.id.navi_back)
	public  void naviBackClick(){
		// The player view is null until that page has built it, so each stop call is guarded.
		if(watchTVFragment!=null&&watchTVFragment.mAliyunVodPlayerView!=null) {
			watchTVFragment.mAliyunVodPlayerView.onStop();
		}
		if(listenRadioFragment!=null&&listenRadioFragment.mAliyunVodPlayerView!=null) {
			listenRadioFragment.mAliyunVodPlayerView.onStop();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same stop-and-finish path as the on-screen back
		// button.
		naviBackClick();
	}
}
