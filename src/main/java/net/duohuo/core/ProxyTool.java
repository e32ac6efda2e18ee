/*
 * Looks for a class named after the host's class with "$$Proxy" appended and, when one exists,
 * lets it fill the host's extras and then wire its events. The context it passes is the best one
 * the host can give.
 */
package net.duohuo.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import net.duohuo.core.ioc.Ioc;

/**
 * Runs the "$$Proxy" class written for a host, when there is one.
 */
public class ProxyTool {

    @SuppressWarnings("unchecked")
    public static void inject(Object target) {
        IProxy<Object> proxy;
        try {
            // A missing proxy class is normal for a host with nothing to inject, so it returns
            // quietly. Any other failure becomes an IllegalStateException.
            proxy = (IProxy<Object>) Class.forName(target.getClass().getName() + "$$Proxy").newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Context context = Ioc.getApplicationContext();
        // An Activity is its own context, and an attached Fragment uses its Activity. Anything
        // else, or a detached Fragment, gets the application context.
        if (target instanceof Activity) {
            context = (Context) target;
        } else if (target instanceof Fragment && ((Fragment) target).getActivity() != null) {
            context = ((Fragment) target).getActivity();
        }
        proxy.inject(context, target);
        proxy.injectEvent(target);
    }
}
