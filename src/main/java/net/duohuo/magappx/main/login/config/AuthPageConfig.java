package net.duohuo.magappx.main.login.config;

/**
 * How the one-tap login page looks for a login type.
 */
public interface AuthPageConfig {

    /** Gives the page's looks and extra views to the sign-in helper. */
    void configAuthPage();

    /** Lets go of what the page held. */
    void release();
}
