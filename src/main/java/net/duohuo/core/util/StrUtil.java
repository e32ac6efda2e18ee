/*
 * Converts camelCase to snake_case by putting an underscore before each uppercase letter and
 * lowering it. For example, "URL" becomes "_u_r_l".
 */
package net.duohuo.core.util;

/**
 * String helpers.
 */
public class StrUtil {

    /** "cityId" -> "city_id". */
    public static String camel2Underline(String camel) {
        StringBuilder sb = new StringBuilder();
        for (char c : camel.toCharArray()) {
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
