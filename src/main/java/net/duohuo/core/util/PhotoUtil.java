package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files: reading them at a bounded size and scaling them down.
 */
public class PhotoUtil {

    /** The picture, sampled down so that it is not much larger than maxWidth x maxHeight. */
    public static Bitmap getLocalImage(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the picture's size, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles while both halved sides stay at or above the maximum. For 4000x3000
        // with a 1000x1000 maximum the sample is 2, giving 2000x1500; at 4 the height would be
        // 750, so it stops.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Scales the picture at path to width x height and writes it back as a JPEG of the quality. */
    public static File onPhotoZoom(String path, int width, int height, int quality) {
        File file = new File(path);
        Bitmap bitmap = getLocalImage(file, width, height);
        // An unreadable picture leaves the file untouched and returns it.
        if (bitmap == null) {
            return file;
        }
        // The bitmap is stretched to exactly width x height, whatever its aspect ratio.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // This overwrites the source file in place. The same File is returned even when the write
        // fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtil.e("PhotoUtil", "cannot write " + path + ": " + e);
        }
        return file;
    }
}
