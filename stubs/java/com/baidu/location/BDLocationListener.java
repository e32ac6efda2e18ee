/*
 * Stand-in for the location SDK (see BDLocation).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
