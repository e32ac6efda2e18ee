package net.duohuo.magappx.common.util;

/**
 * Request codes shared by the screens.
 */
public class IntentUtils {

    /**
     * The codes differ so onActivityResult can tell the two results apart.
     */
    public static final int code_start_simple_edit = 0x2001;

    public static final int request_code_select_area = 0x2002;
}
