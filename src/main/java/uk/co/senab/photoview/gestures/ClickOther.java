/*
 * Decrypts data with an RSA public key, both given as Base64 text, and returns the result as a
 * UTF-8 string. The public method decodes the key and the data. The private overload then builds
 * an X.509 public key and runs RSA/ECB/PKCS1Padding in decrypt mode.
 */
package uk.co.senab.photoview.gestures;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import net.duohuo.magappx.common.util.Base64Utils;

/**
 * RSA公钥解密工具
 * <p>
 * 字符串格式的密钥和数据都为BASE64编码格式
 *
 */
public class ClickOther {

    /**
     * 加密算法RSA
     */
    private static final String KEY_ALGORITHM = "RSA";
    private static final String CHARSET = "UTF-8";

    /**
     * <p>
     * 用公钥解密
     * </p>
     */
    private static byte[] decryptByPublicKey(byte[] data, byte[] pubkey) throws Exception {
        // 创建公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubkey);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // The data must fit in one RSA block, no longer than the key's modulus. Key parsing,
        // padding and Base64 errors all reach the caller as exceptions.
        return cipher.doFinal(data);
    }

    /**
     * <p>
     * 公钥解密
     * </p>
     */
    public static String decryptByPublicKey(String data, String key) throws Exception {
        // 对密钥做Base64解码
        byte[] keyBytes = Base64Utils.getDecoder().decode(key);
        // 对数据解密
        byte[] decodedData = decryptByPublicKey(Base64Utils.getDecoder().decode(data), keyBytes);
        return new String(decodedData, CHARSET);
    }

}
