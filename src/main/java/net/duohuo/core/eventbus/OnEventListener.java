package net.duohuo.core.eventbus;

/**
 * Listens for an event; doInUI runs on the main thread. Returning true stops the event there.
 */
public abstract class OnEventListener {

    /**
     * By default nothing is done and the event goes on.
     */
    public boolean doInUI(Event event) {
        return false;
    }
}
