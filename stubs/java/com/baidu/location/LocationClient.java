/*
 * Stand-in for the location SDK (see BDLocation): there is no positioning here, so start() reports
 * the place the system properties location.province, location.city, location.district and
 * location.town give; none set, a location with no city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        final BDLocation location = new BDLocation();
        location.province = System.getProperty("location.province");
        location.city = System.getProperty("location.city");
        location.district = System.getProperty("location.district");
        location.town = System.getProperty("location.town");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * Empty here, unlike the SDK, which stops positioning. Each start() posts one report.
     */
    public void stop() {
    }
}
