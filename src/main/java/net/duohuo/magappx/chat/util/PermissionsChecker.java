package net.duohuo.magappx.chat.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether permissions are still missing.
 */
public class PermissionsChecker {

    final Context context;

    public PermissionsChecker(Context context) {
        // The application context is kept so the checker holds no activity.
        this.context = context.getApplicationContext();
    }

    /** True when any of the permissions is not granted. */
    public boolean judgePermissions(String... permissions) {
        // An empty list gives false. The first denied permission ends the loop.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
