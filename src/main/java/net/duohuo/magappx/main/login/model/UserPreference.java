/*
 * Keeps the logged-in user's session token and profile strings in public fields, with a getter for
 * userId and setters for head and phone.
 */
package net.duohuo.magappx.main.login.model;

import net.duohuo.core.util.Preference;

/**
 * The logged-in user. An empty token means nobody is logged in.
 */
public class UserPreference extends Preference {

    /**
     * Every field starts as an empty string, not null, so readers can compare or show it without a
     * null check until someone assigns null.
     */
    public String token = "";
    public String userId = "";
    public String name = "";
    public String head = "";
    public String phone = "";
    public String city_id = "";
    public String county_id = "";
    public String town_id = "";
    public String town_name = "";

    public String getUserId() {
        return userId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
