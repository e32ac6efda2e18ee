/*
 * A horizontal row of pictures ending in a + tile. Tapping + opens the album, or after
 * `setTypeCamera()` an action sheet that also offers the camera. The host activity must pass its
 * results to `onActivityResult`, which sends each returned path to `upload`. `upload` inserts a
 * tile before +, records a `Pic` in `pics` and posts the file. A success stores the URL; a failure
 * labels the tile and drops the record. `checkUploadOk` and `getValues` only read `pics`. The
 * view's context must be an Activity.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.common.view.ActionSheet;
import net.solrotix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of pictures to send with a post: the + tile picks from the album (and, after
 * setTypeCamera(), from the camera), each picture is uploaded at once, and getValues() gives the
 * uploaded URLs, comma separated. The host activity hands its results on to onActivityResult.
 */
public class PicUploadLayout extends LinearLayout {

    /**
     * The host must pass these request codes back unchanged; other codes are ignored.
     */
    static final int code_pick = 0x3001;
    static final int code_camera = 0x3002;

    /** One picture: its file and, once uploaded, its URL. */
    static class Pic {
        String path;
        String url;
        /**
         * The tile is kept so that the upload callback can update that tile's state label.
         */
        View tile;
    }

    /**
     * The order here is the order of adding, which `getValues` keeps.
     */
    final List<Pic> pics = new ArrayList<>();
    final View addV;
    boolean typeCamera;
    /**
     * This is set just before the camera starts and read when its result returns.
     */
    String cameraPath;

    public PicUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addV = LayoutInflater.from(context).inflate(R.layout.item_pic_upload_add, this, false);
        addView(addV);
        addV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    /** The + tile offers the camera too. */
    public void setTypeCamera() {
        typeCamera = true;
    }

    void add() {
        // The cast throws if the view was inflated with a context that isn't an Activity.
        final Activity activity = (Activity) getContext();
        if (!typeCamera) {
            pickFromAlbum(activity);
            return;
        }
        ActionSheet sheet = new ActionSheet(activity);
        sheet.setItems(new String[]{"拍照", "手机相册中选择"});
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer result) {
                // Sheet index 0 is the camera; any other index opens the album.
                if (result == 0) {
                    takePicture(activity);
                } else {
                    pickFromAlbum(activity);
                }
            }
        });
        sheet.show(activity);
    }

    void pickFromAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PicPickAlbumActivity.class), code_pick);
    }

    void takePicture(Activity activity) {
        // Without camera permission, the method returns without starting the camera.
        if (!new PermissionChecker(activity).hasCameraPermission(activity)) {
            return;
        }
        // The file is named by the current time in milliseconds, inside the cache directory.
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "net.solrotix.fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, code_camera);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results do nothing, and `cameraPath` keeps its last value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == code_pick && data != null) {
            // The album returns a JSON array of paths, and each path is uploaded separately.
            JSONArray paths = JSON.parseArray(data.getStringExtra("result"));
            for (int i = 0; paths != null && i < paths.size(); i++) {
                upload(paths.getString(i));
            }
        } else if (requestCode == code_camera && cameraPath != null) {
            upload(cameraPath);
        }
    }

    void upload(String path) {
        final Pic pic = new Pic();
        pic.path = path;
        pic.tile = LayoutInflater.from(getContext()).inflate(R.layout.item_pic_upload, this, false);
        ((FrescoImageView) pic.tile.findViewById(R.id.pic)).loadLocalImage(path, R.color.image_def);
        pics.add(pic);
        // The + tile is always the last child, so inserting at `childCount−1` keeps it last. With
        // 2 pictures there are 3 children, so the new tile goes to index 2 and + moves to 3.
        addView(pic.tile, getChildCount() - 1);
        Net net = Net.url(API.Common.uploadPic);
        net.param("file", new File(path));
        net.upload(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                TextView stateV = pic.tile.findViewById(R.id.state);
                if (result.success()) {
                    // The picture's URL is taken from the result's "data" field.
                    pic.url = result.get("data");
                    stateV.setVisibility(GONE);
                } else {
                    stateV.setText("上传失败");
                    // The failed picture leaves the list, so it neither blocks `checkUploadOk` nor
                    // appears in `getValues`. Its tile stays in the row showing 上传失败.
                    pics.remove(pic);
                }
            }
        });
    }

    /** True when every picture has been uploaded. */
    public boolean checkUploadOk() {
        // An empty list counts as done, so this returns true.
        for (Pic pic : pics) {
            if (pic.url == null) {
                return false;
            }
        }
        return true;
    }

    public String getValues() {
        StringBuilder values = new StringBuilder();
        for (Pic pic : pics) {
            if (pic.url != null) {
                // Commas go only between URLs, and pictures still uploading are skipped. For
                // example, URLs a and b give "a,b", and no pictures gives "".
                values.append(values.length() == 0 ? "" : ",").append(pic.url);
            }
        }
        return values.toString();
    }
}
