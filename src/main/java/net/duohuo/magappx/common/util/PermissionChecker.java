package net.duohuo.magappx.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a permission and, when it is missing, asks for it (request code 100).
 */
public class PermissionChecker {

    public static final int REQUEST_CODE = 100;

    final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /** True when the camera may be used; else asks for it and answers false. */
    public boolean hasCameraPermission(Activity activity) {
        // With the permission already granted no dialog is shown.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        return false;
    }
}
