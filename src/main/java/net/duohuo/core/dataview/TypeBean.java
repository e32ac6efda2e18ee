package net.duohuo.core.dataview;

import net.duohuo.core.util.SafeJsonUtil;

import java.util.List;

/**
 * A list row: its item and the type name that picks its DataView (null: the adapter's own).
 */
public class TypeBean {

    /**
     * A name that isn't registered falls back to the adapter's DataView too.
     */
    final String type;
    final Object data;

    /**
     * data goes to the row's setData as it is, null included.
     */
    public TypeBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /** Items of the class from a JSON array text (an empty list when it can't be read). */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return SafeJsonUtil.parseList(json, clazz);
    }
}
