package net.duohuo.core;

import android.content.Context;

/**
 * Implemented by the generated "$$Proxy" classes: reads a host's extras and wires its events.
 */
public interface IProxy<T> {

    /**
     * ProxyTool passes the host's activity when there is one, else the application context.
     */
    void inject(Context context, T host);

    void injectEvent(T host);

    /**
     * ProxyTool never calls this; a host that wired its events must undo them itself.
     */
    void unInjectEvent(T host);
}
