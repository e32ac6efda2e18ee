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
}
