package net.duohuo.magappx.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Backgrounds drawn in code.
 */
public class ShapeUtil {

    /** A rectangle of the colour ("#rrggbb") with round corners of the radius (px). */
    public static void shapeRect(View view, int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        // parseColor also takes "#aarrggbb" and throws IllegalArgumentException on anything it
        // can't read.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** A rectangle fading from one colour ("#rrggbb") to the other, like a shadow, in the direction. */
    public static void shapeRectShadow(View view, String from, String to, int radius, GradientDrawable.Orientation orientation) {
        // The first colour is drawn at the start of orientation, the second at its end.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{Color.parseColor(from), Color.parseColor(to)});
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
