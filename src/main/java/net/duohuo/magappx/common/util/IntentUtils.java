package net.duohuo.magappx.common.util;

/**
 * Request codes shared by the screens.
 */
public class IntentUtils {

    public static final int code_start_simple_edit = 0x2001;
}
