package net.duohuo.magappx.common.widget;

/**
 * How a player is shown: in its box, or over the whole screen.
 */
public enum ScreenMode {
    /**
     * Small keeps the player inside its box; Full covers the whole screen.
     */
    Small, Full
}
