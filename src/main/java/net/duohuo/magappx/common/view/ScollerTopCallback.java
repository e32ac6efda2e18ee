package net.duohuo.magappx.common.view;

/**
 * Told when the user asks a page to go back to its top (a tap on its bar).
 */
public interface ScollerTopCallback {

    /**
     * The page scrolls its content back to the top here.
     */
    void scollToTop();
}
