package net.duohuo.magappx.common.util;

import net.duohuo.core.ioc.Ioc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The login page's background video bundled with the app (assets/login_bg_video.mp4), copied to a
 * file the player can open.
 */
public class LoginVideoHelper {

    /**
     * Computed when the class loads, so Ioc must already hold the application context.
     */
    public static final String loginbgVideoPath = new File(Ioc.getApplicationContext().getFilesDir(), "login_bg_video.mp4").getAbsolutePath();

    /** Copies the bundled video out once; without one bundled there is nothing to copy. */
    public static void copyVideo() {
        File target = new File(loginbgVideoPath);
        // An existing file is taken as a finished copy and is not copied again.
        if (target.exists()) {
            return;
        }
        try (InputStream in = Ioc.getApplicationContext().getAssets().open("login_bg_video.mp4");
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A failed copy is deleted so the next call tries again; with no asset the file was
            // never created.
            target.delete();
        }
    }
}
