package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;

/**
 * The gap below a module: its size code n gives n x 5dp; 0 or none hides it.
 */
public class BottomBlankDataView extends TopBlankDataView {

    /**
     * Binds exactly as the top gap does; only the view passed in differs.
     */
    public BottomBlankDataView(Context context, View blank) {
        super(context, blank);
    }
}
