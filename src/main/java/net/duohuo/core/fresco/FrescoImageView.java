package net.duohuo.core.fresco;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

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
        // Set on every load, so a reused view drops an earlier circle.
        getHierarchy().setRoundingParams(circle ? RoundingParams.asCircle() : null);
        // An empty or null URL loads nothing, so only the placeholder shows.
        setImageURI(TextUtils.isEmpty(url) ? null : url);
    }

    /** A round picture; border: with a thin white ring. */
    public void loadCircleView(String url, int placeholder, boolean border) {
        RoundingParams rounding = RoundingParams.asCircle();
        if (border) {
            // 2 dp: at density 3 the ring is 6 px wide.
            rounding.setBorder(Color.WHITE, 2 * getResources().getDisplayMetrics().density);
        }
        getHierarchy().setPlaceholderImage(placeholder);
        getHierarchy().setRoundingParams(rounding);
        setImageURI(TextUtils.isEmpty(url) ? null : url);
    }

    /** A picture file of this device. */
    public void loadLocalImage(String path, int placeholder) {
        getHierarchy().setPlaceholderImage(placeholder);
        // path must not be null; new File(null) throws.
        setImageURI(Uri.fromFile(new File(path)));
    }

    public void setWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet in a layout has no params, so plain ones are made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // Applied again even when changed in place, so the view lays out anew.
        setLayoutParams(params);
    }
}
