/*
 * Bean for one media group from JSON: its id, name and the raw account array.
 */
package net.duohuo.magappx.sva.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A media group of the left-hand list, with its accounts.
 */
public class LeftReadNewspaperItem {

    private String id;
    private String name;
    /**
     * Maps the JSON key account_list onto accountLists; the array stays unparsed JSON.
     */
    @JSONField(name = "account_list")
    private JSONArray accountLists;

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

    public JSONArray getAccountLists() {
        return accountLists;
    }

    public void setAccountLists(JSONArray accountLists) {
        this.accountLists = accountLists;
    }
}
