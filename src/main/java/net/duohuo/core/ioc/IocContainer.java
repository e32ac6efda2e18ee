/*
 * Builds each requested class once and keeps it. get looks up a bound implementation, creates it
 * with the application context or a no-argument constructor, loads it when it is a Preference, and
 * caches it under the requested class.
 */
package net.duohuo.core.ioc;

import android.content.Context;

import net.duohuo.core.util.Preference;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance per class; an interface resolves to the implementation bound to it.
 */
public class IocContainer {

    static final IocContainer share = new IocContainer();

    final Map<Class<?>, Object> instances = new HashMap<>();
    final Map<Class<?>, Class<?>> bindings = new HashMap<>();

    public static IocContainer getShare() {
        return share;
    }

    public synchronized <T> void bind(Class<T> type, Class<? extends T> implementation) {
        bindings.put(type, implementation);
        // Dropping the cached instance makes the next get build the newly bound class.
        instances.remove(type);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            Class<?> implementation = bindings.containsKey(clazz) ? bindings.get(clazz) : clazz;
            try {
                try {
                    // A constructor taking a Context is preferred. Only when there is none is the
                    // no-argument constructor tried.
                    instance = implementation.getConstructor(Context.class).newInstance(Ioc.getApplicationContext());
                } catch (NoSuchMethodException e) {
                    instance = implementation.getDeclaredConstructor().newInstance();
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            if (instance instanceof Preference) {
                ((Preference) instance).load();
            }
            // The instance is cached under the requested class, not the implementation. Asking for
            // an interface and for its implementation class can therefore give two instances.
            instances.put(clazz, instance);
        }
        return (T) instance;
    }
}
