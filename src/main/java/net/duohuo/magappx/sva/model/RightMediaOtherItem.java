package net.duohuo.magappx.sva.model;

/**
 * A media account of the media groups' right-hand list (or its group's title row); isOrder: the
 * user subscribes to it.
 */
public class RightMediaOtherItem extends RightReadNewspaperItem {

    /**
     * Defaults to false when the response doesn't carry it.
     */
    public boolean isOrder;
}
