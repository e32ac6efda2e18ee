/*
 * Wraps a Baidu LocationClient for a single fix. getLocation registers a one-shot listener and
 * starts the client; the first result unregisters that listener, stops the client and is then
 * passed to the caller's listener.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One location fix: getLocation starts the location client and hands its first result on.
 */
public class LocationCmp {

    final LocationClient client;

    public LocationCmp(Context context) {
        client = new LocationClient(context);
    }

    public void getLocation(final BDLocationListener listener) {
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping before forwarding keeps later fixes from reaching the
                // caller.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }
}
