/*
 * Checks that ClickOther.decryptByPublicKey undoes PKCS#1 RSA encryption made with the matching
 * private key. The ciphertext and the X.509-encoded public key go in as Base64 text, and the
 * original UTF-8 string must come back.
 */
package uk.co.senab.photoview.gestures;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class ClickOtherTest {

    @Test
    public void decryptsWhatThePrivateKeyEncrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        byte[] secret = cipher.doFinal("城市台 test".getBytes(StandardCharsets.UTF_8));

        // Base64.DEFAULT wraps lines, and 128 cipher bytes from a 1024-bit key become 172
        // characters, so the decoder must accept line breaks.
        String data = Base64.encodeToString(secret, Base64.DEFAULT);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        assertEquals("城市台 test", ClickOther.decryptByPublicKey(data, key));
    }
}
