package net.duohuo.magappx.common.util;

import com.facebook.drawee.generic.RoundingParams;

import net.duohuo.core.fresco.FrescoImageView;

/**
 * Picture shapes.
 */
public class PicSetUitl {

    /** Round corners of 4dp. */
    public static void picWithRadius(FrescoImageView picV) {
        // dp to px: at density 3 the radius is 12 px.
        picV.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(4 * picV.getResources().getDisplayMetrics().density));
    }

    /** The pictures of a video module: round corners of 6dp. */
    public static void assemblyPicWithRadius(FrescoImageView picV) {
        // At density 3 the radius is 18 px.
        picV.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(6 * picV.getResources().getDisplayMetrics().density));
    }
}
