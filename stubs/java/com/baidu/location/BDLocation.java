/*
 * Stand-in for the location SDK (not part of this build): a place by name, as LocationClient
 * reports it.
 */
package com.baidu.location;

public class BDLocation {

    String province;
    String city;
    String district;
    String town;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }
}
