package net.duohuo.magappx.common.util;

import android.util.Base64;

/**
 * Base64 (the format keys and encrypted data travel in).
 */
public class Base64Utils {

    public static Decoder getDecoder() {
        return new Decoder();
    }

    public static class Decoder {
        public byte[] decode(String text) {
            // DEFAULT accepts line breaks; malformed padding throws IllegalArgumentException.
            return Base64.decode(text, Base64.DEFAULT);
        }
    }
}
