/*
 * Subclasses LRecyclerView without adding behaviour; its constructor only passes context and
 * attributes on, so the view can be inflated from layout XML.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The app's pull-to-refresh RecyclerView.
 */
public class MagScollerRecyclerView extends LRecyclerView {

    public MagScollerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
