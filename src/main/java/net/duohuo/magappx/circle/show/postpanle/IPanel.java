package net.duohuo.magappx.circle.show.postpanle;

import android.view.View;

/**
 * Something a PostPanelContainer shows.
 */
public interface IPanel {

    /**
     * Called each time the panel is added. The view must not already have another parent, or
     * adding it throws.
     */
    View getView();
}
