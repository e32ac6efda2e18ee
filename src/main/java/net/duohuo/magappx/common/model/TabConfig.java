/*
 * Loads the tab configuration lazily into one static instance. getInstance calls isZipValid, reads
 * either the unpacked file or the bundled asset, parses it with fastjson, and records configType.
 * isZipValid also rewrites the static unZipPath, so that field is only current after a check has
 * run; getInstance runs the check itself. setInstance replaces the cached object, and passing null
 * makes the next getInstance reload and recheck the time window.
 */
package net.duohuo.magappx.common.model;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.AppPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The launcher's tabs (tabs), how each draws its bar, and the login page's looks (config): from
 * a downloaded configuration while one is in force (configType 2, files under unZipPath), else
 * from assets/tab_config.json (configType 1).
 */
public class TabConfig {

    /**
     * A path relative to unZipPath, so the unpacked archive must keep this folder layout. The
     * bundled asset is opened by its bare name instead.
     */
    static final String FILE = "app/src/main/assets/tab_config.json";

    /** The kind of configuration this build asks the server for. */
    public static int buildType = 1;
    /** 1: the bundled configuration, 2: a downloaded one. */
    public static int configType = 1;
    /** Where the downloaded configuration was unpacked. */
    public static String unZipPath;

    /**
     * Set only after a successful parse, so a failed load leaves it null and the next call tries
     * again.
     */
    static TabConfig instance;

    private List<TabBean> tabs;
    private Config config;

    /** Whether a downloaded configuration is unpacked and in force now. */
    public static boolean isZipValid() {
        AppPreference preference = Ioc.get(AppPreference.class);
        // Milliseconds are divided down to whole seconds, the unit this check compares startTime
        // and endTime in.
        long now = System.currentTimeMillis() / 1000;
        // Both bounds are strict. With startTime 100 and endTime 200, the download is in force
        // only for 101 through 199.
        boolean valid = preference.unZipPath != null && new File(preference.unZipPath, FILE).isFile()
                && now > preference.startTime && now < preference.endTime;
        // Clearing the path when invalid means a path from an earlier valid check does not linger
        // after the window closes.
        unZipPath = valid ? preference.unZipPath : null;
        return valid;
    }

    public static TabConfig getInstance() {
        if (instance == null) {
            // The check runs once per load. After caching, a window that opens or closes does not
            // switch the configuration until instance is reset.
            boolean remote = isZipValid();
            // Try-with-resources closes whichever stream was opened, whether parsing succeeds or
            // fails.
            try (InputStream in = remote ? new FileInputStream(new File(unZipPath, FILE))
                    : Ioc.getApplicationContext().getAssets().open("tab_config.json")) {
                // The whole file is read into memory and decoded as UTF-8 before fastjson maps it
                // onto tabs and config.
                instance = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), TabConfig.class);
                // configType changes only after a successful parse, so after a failure it keeps
                // its former value.
                configType = remote ? 2 : 1;
            } catch (Exception e) {
                // Any read or parse failure becomes an unchecked exception that carries the cause.
                // There is no fallback to the asset when the downloaded file cannot be read.
                throw new IllegalStateException("cannot read the tab configuration", e);
            }
        }
        return instance;
    }

    public static void setInstance(TabConfig tabConfig) {
        instance = tabConfig;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /** The login page: background type (2 picture, 3 video), picture type (2: dark), middle (2 title, 3 logo). */
    public static class Config {

        private int type;
        private int picType;
        private int middleType;
        private String middleText;
        private String middleTextColor;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public int getMiddleType() {
            return middleType;
        }

        public void setMiddleType(int middleType) {
            this.middleType = middleType;
        }

        public String getMiddleText() {
            return middleText;
        }

        public void setMiddleText(String middleText) {
            this.middleText = middleText;
        }

        public String getMiddleTextColor() {
            return middleTextColor;
        }

        public void setMiddleTextColor(String middleTextColor) {
            this.middleTextColor = middleTextColor;
        }
    }

    /** A launcher tab: its title, its page's link, its bar (middle title on/off, colours), its sub-tabs. */
    public static class TabBean {

        private String title;
        private String link;
        /**
         * Sub-tabs reuse TabBean, so they can nest further. The field is null when the JSON has no
         * sub_tabs.
         */
        private List<TabBean> sub_tabs;
        private int navi_middle;
        private String navi_title;
        private String navi_title_color;
        private String navi_bg_color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<TabBean> getSub_tabs() {
            return sub_tabs;
        }

        public void setSub_tabs(List<TabBean> sub_tabs) {
            this.sub_tabs = sub_tabs;
        }

        public int getNavi_middle() {
            return navi_middle;
        }

        public void setNavi_middle(int navi_middle) {
            this.navi_middle = navi_middle;
        }

        public String getNavi_title() {
            return navi_title;
        }

        public void setNavi_title(String navi_title) {
            this.navi_title = navi_title;
        }

        public String getNavi_title_color() {
            return navi_title_color;
        }

        public void setNavi_title_color(String navi_title_color) {
            this.navi_title_color = navi_title_color;
        }

        public String getNavi_bg_color() {
            return navi_bg_color;
        }

        public void setNavi_bg_color(String navi_bg_color) {
            this.navi_bg_color = navi_bg_color;
        }
    }
}
