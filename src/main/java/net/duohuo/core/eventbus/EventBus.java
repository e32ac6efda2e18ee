/*
 * Keeps, for each event name, an insertion-ordered map from key to listener. fireEvent copies that
 * event's listeners under the lock, then calls them in registration order on the main thread. It
 * runs them at once when already on the main thread, otherwise through a posted message.
 */
package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named events: listeners register under an event name and a key of their own (one listener a
 * key), and every fire reaches them on the main thread.
 */
public class EventBus {

    final Map<String, LinkedHashMap<String, OnEventListener>> listeners = new HashMap<>();

    public synchronized void registerListener(String event, String key, OnEventListener listener) {
        LinkedHashMap<String, OnEventListener> map = listeners.get(event);
        if (map == null) {
            map = new LinkedHashMap<>();
            listeners.put(event, map);
        }
        // Registering an existing key replaces its listener but keeps its original place in the
        // order.
        map.put(key, listener);
    }

    public synchronized void unregisterListener(String event, String key) {
        Map<String, OnEventListener> map = listeners.get(event);
        if (map != null) {
            map.remove(key);
        }
    }

    /** Drops every listener of the event. */
    public synchronized void clearEvents(String event) {
        listeners.remove(event);
    }

    public void fireEvent(String name, Object... params) {
        final Event event = new Event(name, params);
        final List<OnEventListener> targets;
        synchronized (this) {
            Map<String, OnEventListener> map = listeners.get(name);
            // Listeners can register or unregister while an event is being delivered, because
            // delivery works on the copy. A name with no listeners reaches nobody.
            targets = map == null ? new ArrayList<OnEventListener>() : new ArrayList<>(map.values());
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                for (OnEventListener listener : targets) {
                    // The first listener that returns true ends delivery, and the listeners after
                    // it never see the event.
                    if (listener.doInUI(event)) {
                        return;
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            // Off the main thread the listeners run later, so fireEvent returns before they do.
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
