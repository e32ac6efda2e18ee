/*
 * Reads the app's version name once in the constructor, then adds the same three params to every
 * Net passed to setNetParams.
 */
package net.duohuo.magappx.common.net;

import android.content.Context;
import android.os.Build;

import net.duohuo.core.net.Net;

/**
 * The client facts a post carries: platform, system version and app version.
 */
public class NetParams {

    final String appVersion;

    public NetParams(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        // Both a failed lookup and a null versionName end as an empty string, so app_version is
        // never sent as null.
        appVersion = version == null ? "" : version;
    }

    public void setNetParams(Net net) {
        net.param("platform", "android");
        net.param("os_version", Build.VERSION.RELEASE);
        net.param("app_version", appVersion);
    }
}
