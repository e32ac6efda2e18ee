package net.duohuo.core;

import android.content.Context;

/**
 * The device-fingerprint service: onEvent gives the fingerprint sent with a post. Used only when
 * R.string.android_partner_key is set; nothing here provides one.
 */
public interface ITongdunOperation {

    String onEvent(Context context);
}
