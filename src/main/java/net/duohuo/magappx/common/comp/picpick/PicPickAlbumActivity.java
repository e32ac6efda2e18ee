/*
 * Lists the device's image file paths once, newest first, and shows them in a grid. `picked`
 * records ticked paths in tap order. In single mode a tap ends the screen at once; otherwise 完成
 * does. The result is `picked` serialized as a JSON string under "result", the form
 * `PicUploadLayout` parses.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures, newest first. With extra single=true a tap returns that picture;
 * otherwise taps tick pictures and 完成 returns them. The result extra "result" is a JSON array
 * of file paths.
 */
public class PicPickAlbumActivity extends MagBaseActivity {

    /**
     * This is filled once in `onCreate` and not reloaded.
     */
    final List<String> paths = new ArrayList<>();
    /**
     * The JSON array serves as an ordered set; `contains` and `remove` compare paths by equality.
     */
    final JSONArray picked = new JSONArray();
    boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_pick_album);
        setTitle("相册");
        single = getIntent().getBooleanExtra("single", false);
        // The DATA column gives each file's path. A null cursor is allowed as a try-with-resources
        // resource and is then simply not closed.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        // Single mode gets no 完成 button because a tap already returns.
        if (!single) {
            getNavigator().setActionText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });
        }
        ((GridView) findViewById(R.id.grid)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public String getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pic_pick, parent, false);
                }
                final String path = getItem(position);
                ((FrescoImageView) convertView.findViewById(R.id.pic)).loadLocalImage(path, R.color.image_def);
                // The tick is recomputed on every bind, because recycled views may carry another
                // path's tick.
                convertView.findViewById(R.id.select).setVisibility(picked.contains(path) ? View.VISIBLE : View.GONE);
                // The listener is reset on every bind so that a recycled view picks its current
                // path.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(path);
                        // This redraws the ticks after the toggle.
                        notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        });
    }

    void pick(String path) {
        // The toggle works because `remove` returns true if the path was there. Taps on A, B, A
        // leave ["B"].
        if (!picked.remove(path)) {
            picked.add(path);
        }
        if (single) {
            // In single mode one tap returns a one-element array. Leaving with Back sets no
            // result, so the caller sees `RESULT_CANCELED`.
            done();
        }
    }

    void done() {
        // 完成 with nothing ticked returns "[]" with `RESULT_OK`.
        setResult(RESULT_OK, new Intent().putExtra("result", picked.toJSONString()));
        finish();
    }
}
