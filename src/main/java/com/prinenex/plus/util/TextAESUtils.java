/*
 * AES in CFB mode with no padding, an all-zero IV one block long and a key made from the string's
 * bytes, with ciphertext carried as Base64. encrypt and decrypt take the key as an argument.
 * getMessage and getTitle decrypt the stored fields with the class key, and SignatureCheckUtils
 * uses them for its dialog. Every method prints the exception and returns null on failure instead
 * of throwing.
 */
package com.prinenex.plus.util;

import com.ta.utdid2.android.utils.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextAESUtils {

    /**
     * CFB works as a stream mode, so the ciphertext is as long as the plaintext and no padding is
     * needed.
     */
    private static final String CipherMode = "AES/CFB/NoPadding";
    private static String key = "2222444466668888";
    private static String message = "l4MSBgTV9eqgvygy24xPnyHmQbmhA+EAL4EF2nUfhXt3n9B+uJ/WM+HYZodjBHkp4CYqKWgZjDIf\n" +
            "uITV2MJ1xd3EGE1rb8Rb93hNIc1IAVRg7sPo7crnTLjB4plbpWUg7vJh4dCGFREh4SeQ0wAWzQPP\n" +
            "Kr7m8sQ9ZNr2emjzujvxbJv9b5LaSVsHJuKRCyHGto7QyxnFN7dsTpRxdI5n3RtpIsDMTkz/doG1\n" +
            "AuHz";
    private static String title = "l5g7CRf29u2Avg4g";


    public static String getKey() {
        return key;
    }

    /**
     * AES加密
     *
     * @param key  加密key
     * @param text 加密串
     */
    public static String encrypt(String key, String text) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(CipherMode);
            // The key's bytes must be 16, 24 or 32 long for AES, or init throws and the method
            // returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            // The IV is a zero-filled array of the cipher's block size, and decrypt builds the
            // same one, so both sides agree without storing an IV.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] encrypted = cipher.doFinal(text.getBytes());
            // Base64.DEFAULT output includes line breaks, and decoding with DEFAULT accepts them.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * AES解密
     *
     * @param key  解密key
     * @param text 解密串
     */
    public static String decrypt(String key, String text) throws Exception {

        try {
            // Base64-decodes first, so the input must be the output form of encrypt.
            byte[] encrypted1 = Base64.decode(text.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "UTF-8");

            return originalString;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getMessage() throws Exception {
        try {
            // Same steps as decrypt, using the class's own key on the stored message; the line
            // breaks in the stored text are accepted by DEFAULT decoding.
            byte[] encrypted1 = Base64.decode(message.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "UTF-8");

            return originalString;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getTitle() throws Exception {
        try {
            // Same decryption as getMessage, applied to the stored title.
            byte[] encrypted1 = Base64.decode(title.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "UTF-8");
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
