/*
 * Copies a subclass's public instance fields to and from SharedPreferences by reflection, keyed by
 * field name. The store is a file named after the subclass's fully qualified class name. load()
 * reads String, int, long, boolean and float fields and leaves other types untouched. commit()
 * writes each supported value in one editor and blocks until it is stored.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the saved settings: a subclass's public fields are kept in SharedPreferences under
 * its class name. load() reads them (Ioc calls it when it makes the instance), commit() writes them.
 */
public class Preference {

    SharedPreferences getSharedPreferences() {
        // The file name is the runtime class name, so renaming or moving a subclass makes it read
        // a different file with none of the old values.
        return Ioc.getApplicationContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void load() {
        SharedPreferences sp = getSharedPreferences();
        for (Field field : getClass().getFields()) {
            // Keys that were never stored are skipped, so field initialisers such as SiteConfig's
            // "1" survive the first load; static fields are skipped because they are not per
            // instance.
            if (Modifier.isStatic(field.getModifiers()) || !sp.contains(field.getName())) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                String name = field.getName();
                if (type == String.class) {
                    field.set(this, sp.getString(name, null));
                } else if (type == int.class) {
                    field.setInt(this, sp.getInt(name, 0));
                } else if (type == long.class) {
                    field.setLong(this, sp.getLong(name, 0));
                } else if (type == boolean.class) {
                    field.setBoolean(this, sp.getBoolean(name, false));
                } else if (type == float.class) {
                    field.setFloat(this, sp.getFloat(name, 0));
                }
            } catch (IllegalAccessException e) {
                // getFields yields only public fields, so an access failure is unexpected and is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    public void commit() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // field.get boxes primitives, so an int field arrives as an Integer and matches
                // the instanceof checks below.
                Object value = field.get(this);
                String name = field.getName();
                if (value == null) {
                    // A null String removes the key, so the next load leaves that field at its
                    // initialiser instead of setting it to null.
                    editor.remove(name);
                } else if (value instanceof String) {
                    editor.putString(name, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(name, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(name, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(name, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(name, (Float) value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // commit() writes synchronously, unlike apply(), so the values are on disk when this
        // method returns.
        editor.commit();
    }
}
