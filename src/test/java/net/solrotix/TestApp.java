package net.solrotix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.login.UserApi;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Test helpers: the stub server on this machine, waiting for replies, logging in. */
public class TestApp {

    static StubServer server;

    /** Starts the stub server once and points the app at it. */
    public static StubServer server() throws Exception {
        // Started only on the first call. Later calls reuse it and only set the property again.
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("net.host", server.address());
        return server;
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds (at most
     * about ten seconds).
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The condition is checked before each round. 1000 rounds × 10 ms of looper clock is the
        // ten-second limit, and the sleep is skipped once the condition holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // On timeout the test fails here instead of going on with a half-loaded screen.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Clicks and lets the main looper run, so that ButterKnife's debounced click listeners take
     * the next click again.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app link as the app does and runs the screen it starts. */
    public static Activity open(String link) throws ClassNotFoundException {
        // from a screen, as a tap does, so that needlogin=1 asks for a login first
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(host, link);
        // If the link starts no activity, intent is null and the next line throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Logs the seeded user in through the app's own login call. */
    public static void login(Activity activity, String phone, String code) {
        // Same arguments the start command uses for -Dphone and -Dcode.
        new UserApi(activity).loginByPhone(phone, code, "", "1", null);
        waitUntil(UserApi::checkLogin);
    }
}
