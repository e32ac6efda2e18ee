package net.solrotix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.magappx.main.MainActivity;
import net.duohuo.magappx.main.login.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: starts the stub server, points the app at it, runs
 * the Application and the launcher or the screen that -Dlink names, lets the network settle, saves the window to
 * target/start/&lt;name&gt;.png and prints the screen and the texts shown. -Dphone and -Dcode log in first; the
 * permissions are granted; -Dlocation.city (and .province, .district, .town) is where the device is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started first, so net.host is set before the app reads it.
        TestApp.server();
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        String link = System.getProperty("link", "");
        if (System.getProperty("phone") != null) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The code defaults to empty. If the login never succeeds, waitUntil fails with "timed
            // out" after about ten seconds.
            new UserApi(host).loginByPhone(System.getProperty("phone"), System.getProperty("code", ""), "", "1", null);
            TestApp.waitUntil(UserApi::checkLogin);
        }
        // With no -Dlink, the launcher screen is opened.
        Activity activity = link.isEmpty() ? Robolectric.buildActivity(MainActivity.class).setup().get() : TestApp.open(link);
        // Settling lets the replies draw before the window is measured.
        settle();
        View root = activity.getWindow().getDecorView();
        // Matches the @Config qualifiers at xxhdpi, density 3: 360 × 3 = 1080 and 640 × 3 = 1920
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = link.isEmpty() ? "main" : link.replaceAll("^[^:]*://", "").replaceAll("\\?.*", "");
        File png = new File("target/start/" + name + ".png");
        // Creates target/start on the first run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
        // A screen that finishes in onCreate, as the WeChat callback stub does, is reported as
        // closed.
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed itself)" : ""));
        printTexts(root);
    }

    /** Runs the main looper for about two seconds, so replies arrive and their screens draw. */
    static void settle() throws InterruptedException {
        // 100 rounds × 20 ms is about two seconds. idle() runs only tasks already due, and the
        // sleep gives replies from other threads time to be posted.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void printTexts(View view) {
        // Both INVISIBLE and GONE skip the view and all its children, so only shown text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
