package net.duohuo.magappx.common.model;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.ioc.Ioc;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The launcher's tabs (tabs) and how each draws its bar, read from assets/tab_config.json.
 */
public class TabConfig {

    static TabConfig instance;

    private List<TabBean> tabs;

    public static TabConfig getInstance() {
        if (instance == null) {
            try (InputStream in = Ioc.getApplicationContext().getAssets().open("tab_config.json")) {
                instance = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), TabConfig.class);
            } catch (Exception e) {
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

    /** A launcher tab: its title, its page's link, and its bar (middle title on/off, colours). */
    public static class TabBean {

        private String title;
        private String link;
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
