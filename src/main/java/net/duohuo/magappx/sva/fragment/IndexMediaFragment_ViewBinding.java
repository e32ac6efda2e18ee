/*
 * Connects IndexMediaFragment's annotated fields to views under the given root and routes clicks
 * on the subscribe view to subcribeClick, with unbind undoing both. The constructor uses required
 * lookups, so a missing view or wrong type fails at bind time with the quoted field description in
 * the error. unbind may run once; it clears every bound field and removes the click listener.
 */
package net.duohuo.magappx.sva.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.chat.view.CustomMenuView;
import net.duohuo.magappx.common.view.RefreshScollStickyNavLayout;
import net.duohuo.magappx.common.view.SecTabView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class IndexMediaFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind, which makes a second unbind detectable.
	 */
	private IndexMediaFragment target;

	/**
	 * Kept only so unbind can remove the click listener it installed.
	 */
	private View subcribeClickView;

	public IndexMediaFragment_ViewBinding(IndexMediaFragment target, View source) {
		this.target = target;

		target.tabBox = Utils.findRequiredViewAsType(source,
				R.id.id_stickynavlayout_indicator, "field 'tabBox'",
				SecTabView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager,
				"field 'viewPager'", ViewPager.class);
		target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyNavLayout'",
				RefreshScollStickyNavLayout.class);
		target.observerV = Utils.findRequiredView(source, R.id.observer,
				"field 'observerV'");
		target.bgV = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bgV'",
				FrescoImageView.class);
		target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'",
				FrescoImageView.class);
		target.titleV = Utils.findRequiredViewAsType(source, R.id.title,
				"field 'titleV'", TypefaceTextView.class);
		target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'",
				TypefaceTextView.class);
		View view;
		// One lookup serves both the subcribeV field and the click handler, so the error text
		// names both.
		view = Utils.findRequiredView(source, R.id.subcribe,
				"field 'subcribeV' and method 'subcribeClick'");
		target.subcribeV = Utils.castView(view, R.id.subcribe,
				"field 'subcribeV'", TypefaceTextView.class);
		subcribeClickView = view;
		// Butterknife's debouncing listener drops clicks that follow one another too closely, so a
		// fast double tap gives one subcribeClick call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.subcribeClick(v);
			}
		});
		target.customlayoutV = Utils.findRequiredViewAsType(source, R.id.customlayout, "field 'customlayoutV'", CustomMenuView.class);
		target.bottomMenuLayoutV = Utils.findRequiredView(source, R.id.bottom_menu_layout,"field 'bottomMenuLayoutV'");
	}

	@Override
	public void unbind() {
		IndexMediaFragment target = this.target;
		// A second unbind throws IllegalStateException instead of clearing fields again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tabBox = null;
		target.viewPager = null;
		target.stickyNavLayout = null;
		target.observerV = null;
		target.bgV = null;
		target.picV = null;
		target.titleV = null;
		target.desV = null;
		target.subcribeV = null;
		target.customlayoutV = null;
		target.bottomMenuLayoutV = null;

		// Removing the listener stops the view from keeping this binding and its fragment
		// reachable through the click callback.
		subcribeClickView.setOnClickListener(null);
		subcribeClickView = null;

	}
}
