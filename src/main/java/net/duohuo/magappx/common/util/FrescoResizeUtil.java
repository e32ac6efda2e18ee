/*
 * Sets a Fresco drawee's image from an address. When the view's layout params give a fixed
 * positive width and height, the request asks Fresco to decode the image down to that size.
 */
package net.duohuo.magappx.common.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads a picture decoded at the size of its view (when it has one), not at full size.
 */
public class FrescoResizeUtil {

    public static void loadPic(SimpleDraweeView view, String url) {
        // A null or empty address clears the view's image instead of building a request.
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        int width = view.getLayoutParams() == null ? 0 : view.getLayoutParams().width;
        int height = view.getLayoutParams() == null ? 0 : view.getLayoutParams().height;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so only explicit pixel sizes
        // resize. For example, 200x150 decodes near 200x150, while 0 or missing params load at
        // full size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it rather than build a fresh one for each
        // load.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController())
                .setImageRequest(request.build()).build());
    }
}
