package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view (it draws with the system font).
 */
public class TypefaceTextView extends TextView {

    /**
     * Both constructors only pass on, and nothing here changes the typeface.
     */
    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
