package net.duohuo.magappx.common.util;

import android.net.Uri;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.SiteConfig;

/**
 * Stream addresses.
 */
public class UrlUtils {

    /**
     * The address signed for the stream server: auth_key=&lt;expiry&gt;-0-0-&lt;md5 of
     * "path-expiry-0-0-key"&gt;, valid for an hour, with SiteConfig.live_auth_key. Without a key the
     * address is returned as it is.
     */
    public static String addUrl(String url) {
        String key = Ioc.get(SiteConfig.class).live_auth_key;
        // With no key or no address the address goes out unsigned.
        if (key == null || key.isEmpty() || url == null) {
            return url;
        }
        // Expiry is in seconds, an hour ahead: a clock at 1000 s gives 4600.
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        // Only the path is signed; query and host stay out of the hash.
        String path = Uri.parse(url).getPath();
        String hash = MD5Encoder.encode(path + "-" + expiry + "-0-0-" + key);
        // A "?" already present means the address has parameters, so auth_key is added with "&".
        return url + (url.contains("?") ? "&" : "?") + "auth_key=" + expiry + "-0-0-" + hash;
    }
}
