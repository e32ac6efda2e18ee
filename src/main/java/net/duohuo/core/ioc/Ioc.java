package net.duohuo.core.ioc;

import android.app.Application;
import android.content.Context;

/**
 * Shortcut to the shared container and the application context.
 */
public class Ioc {

    static Application application;

    /** Called once the app starts; instances made for an earlier start are dropped. */
    public static void initApplication(Application app) {
        application = app;
        // The container's own lock, so the clear can't fall in the middle of a get; bindings are
        // kept.
        synchronized (IocContainer.share) {
            IocContainer.share.instances.clear();
        }
    }

    public static Context getApplicationContext() {
        // Null until initApplication.
        return application;
    }

    public static <T> T get(Class<T> clazz) {
        return IocContainer.getShare().get(clazz);
    }
}
