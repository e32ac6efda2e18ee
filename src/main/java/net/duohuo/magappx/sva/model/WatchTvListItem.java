package net.duohuo.magappx.sva.model;

/**
 * A TV channel row of the plain list (the same channel as a grid card).
 */
public class WatchTvListItem extends WatchTVItem {
}
