/*
 * Checks EventBus delivery. Three listeners on one event name are fired from a worker thread,
 * fired again after one is removed, and fired once more after the name is cleared.
 */
package net.duohuo.core.eventbus;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void listenersHearTheirEventOnTheMainThreadUntilRemoved() throws Exception {
        EventBus bus = new EventBus();
        List<String> heard = new ArrayList<>();
        bus.registerListener("Subscribe", "a", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Records whether this ran on the main looper, so "atrue" shows that a fire from a
                // background thread is delivered on the UI thread.
                heard.add("a" + (Looper.myLooper() == Looper.getMainLooper()));
                return super.doInUI(event);
            }
        });
        bus.registerListener("Subscribe", "b", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                heard.add("b");
                // b returns true, and c is never heard while b is registered. The test therefore
                // expects a true return to stop delivery to later listeners, and a's super call to
                // return false, since b is still reached.
                return true;
            }
        });
        bus.registerListener("Subscribe", "c", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                heard.add("c");
                return false;
            }
        });
        Thread fire = new Thread(() -> bus.fireEvent("Subscribe"));
        fire.start();
        // join only ensures that fireEvent has returned; delivery to the main thread is awaited
        // separately with waitUntil.
        fire.join();
        waitUntil(() -> heard.size() == 2);
        assertEquals("[atrue, b]", heard.toString());

        bus.unregisterListener("Subscribe", "b");
        // Fired on the test's own thread, the outcome is checked with no wait, so here delivery is
        // expected at once. "other" has no listeners and adds nothing.
        bus.fireEvent("Subscribe");
        bus.fireEvent("other");
        assertEquals("[atrue, b, atrue, c]", heard.toString());

        bus.clearEvents("Subscribe");
        bus.fireEvent("Subscribe");
        // After clearEvents no listener remains on that name, so the count stays at 4.
        assertEquals(4, heard.size());
    }
}
