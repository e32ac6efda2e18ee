package net.duohuo.magappx.common.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches how the device is held and reports each change between portrait, landscape and
 * reversed landscape; the flag says whether the change came from the other kind (portrait to
 * landscape or back), not just from one landscape to the other.
 */
public class OrientationWatchDog {

    public interface OnOrientationListener {
        void changedToLandForwardScape(boolean fromPort);

        void changedToLandReverseScape(boolean fromPort);

        void changedToPortrait(boolean fromLand);
    }

    /**
     * Land is the device turned so that OrientationEventListener reports about 270, ReverseLand
     * about 90.
     */
    enum Orientation {Port, Land, ReverseLand}

    OrientationEventListener listener;
    OnOrientationListener onOrientationListener;
    /**
     * The device is taken as upright until the first reading in a known band.
     */
    Orientation last = Orientation.Port;

    public OrientationWatchDog(Context context) {
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                changed(degrees);
            }
        };
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.onOrientationListener = listener;
    }

    /** degrees as OrientationEventListener gives them (clockwise; -1 when flat). */
    void changed(int degrees) {
        Orientation now;
        // -1 means the device lies flat; that says nothing about orientation, so it is ignored.
        if (degrees < 0) {
            return;
        } else if (degrees <= 30 || degrees >= 330) {
            now = Orientation.Port;
        } else if (degrees >= 240 && degrees <= 300) {
            now = Orientation.Land;
        } else if (degrees >= 60 && degrees <= 120) {
            now = Orientation.ReverseLand;
        } else {
            return;
        }
        Orientation before = last;
        // last is updated even with no listener, so a listener set later sees only real changes.
        last = now;
        if (now == before || onOrientationListener == null) {
            return;
        }
        if (now == Orientation.Port) {
            // now differs from before here, so before was a landscape and the flag is always true.
            onOrientationListener.changedToPortrait(true);
        } else if (now == Orientation.Land) {
            // False when the device turned straight from reversed landscape.
            onOrientationListener.changedToLandForwardScape(before == Orientation.Port);
        } else {
            onOrientationListener.changedToLandReverseScape(before == Orientation.Port);
        }
    }

    public void startWatch() {
        listener.enable();
    }

    public void stopWatch() {
        listener.disable();
    }

    public void destroy() {
        stopWatch();
        // Dropping the listener lets a late reading reach nobody.
        onOrientationListener = null;
    }
}
