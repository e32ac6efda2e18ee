/*
 * Bean for one day of a channel's schedule: id, name and the day's programmes.
 */
package net.duohuo.magappx.sva.model;

import com.alibaba.fastjson.JSONArray;

/**
 * A day of a channel's programmes (list: the programmes).
 */
public class WatchTvDetailLeftItem {

    private String id;
    private String name;
    /**
     * Left as a raw JSONArray; turning its elements into programme beans is up to the reader.
     */
    private JSONArray list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }
}
