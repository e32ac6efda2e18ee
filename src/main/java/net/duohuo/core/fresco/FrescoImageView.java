package net.duohuo.core.fresco;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image loaded by Fresco from a URL, with a placeholder (a drawable or a colour) until it comes.
 */
public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(String url, int placeholder) {
        loadView(url, placeholder, false);
    }

    /** circle: the image is cut to a circle. */
    public void loadView(String url, int placeholder, boolean circle) {
        getHierarchy().setPlaceholderImage(placeholder);
        getHierarchy().setRoundingParams(circle ? RoundingParams.asCircle() : null);
        setImageURI(TextUtils.isEmpty(url) ? null : url);
    }

    public void setWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
