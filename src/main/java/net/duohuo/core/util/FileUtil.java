package net.duohuo.core.util;

import net.duohuo.core.ioc.Ioc;

import java.io.File;

/**
 * The app's folders.
 */
public class FileUtil {

    /** Where pictures being edited are kept (shared through the FileProvider's cache-path). */
    public static File getCacheDir() {
        return Ioc.getApplicationContext().getCacheDir();
    }

    /** Where downloads are kept. */
    public static File getDownloadDir() {
        File dir = new File(Ioc.getApplicationContext().getFilesDir(), "download");
        // The result of mkdirs is not checked, so a folder that cannot be made only shows up when
        // a file is written into it.
        dir.mkdirs();
        return dir;
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDir(File dir) {
        // listFiles answers null for a plain file or an unreadable folder, which ends the
        // recursion; the entry itself is still deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
