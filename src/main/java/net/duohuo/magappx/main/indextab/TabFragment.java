package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.common.base.BaseFragment;

/**
 * A page shown as a tab of another screen; on its own an empty page.
 */
public class TabFragment extends BaseFragment {
}
