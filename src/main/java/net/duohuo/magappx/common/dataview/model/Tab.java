package net.duohuo.magappx.common.dataview.model;

/**
 * A tab of a page: its name and the link of its content.
 */
public class Tab {

    /**
     * Public fields filled directly with no checks, so either may be null.
     */
    public String name;
    public String link;
}
