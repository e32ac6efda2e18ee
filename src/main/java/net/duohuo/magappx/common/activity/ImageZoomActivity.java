/*
 * Loads a local picture with `PhotoUtil` using bounds of 1080 and displays it. On 完成 it crops the
 * centred square, writes it as a JPEG to the `topath` extra and returns `RESULT_OK`. A failed read
 * or write shows a toast and leaves the screen open with no result set.
 */
package net.duohuo.magappx.common.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.core.util.PhotoUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a picture (extra file) and, on 完成, writes its middle square as a JPEG of quality
 * compress to topath and closes with RESULT_OK.
 */
public class ImageZoomActivity extends MagBaseActivity {

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setTitle("裁剪");
        // `bitmap` stays null if the picture can't be read; `crop` checks for that.
        bitmap = PhotoUtil.getLocalImage(new File(getIntent().getStringExtra("file")), 1080, 1080);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    void crop() {
        if (bitmap == null) {
            showToast("图片读取失败");
            return;
        }
        // The side of the square is the shorter edge, and the offsets centre it. For example,
        // 1080×720 gives side 720, x offset (1080−720)/2 = 180 and y offset 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // The `compress` extra is parsed by `SafeJsonUtil`, with 80 passed as its fallback value.
        int quality = SafeJsonUtil.getInteger(getIntent().getStringExtra("compress"), 80);
        // Try-with-resources closes the stream on both paths. An `IOException`, such as an
        // unwritable `topath`, returns before any result is set.
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("topath"))) {
            square.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
