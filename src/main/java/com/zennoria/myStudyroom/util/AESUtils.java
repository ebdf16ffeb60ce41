/*
 * Encrypts and decrypts raw bytes with AES in a no-padding mode, adding and removing padding by
 * hand through ArrayUtils, and returns an empty array whenever the cipher step throws.
 */
package com.zennoria.myStudyroom.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class AESUtils {

    /**
     * AES加密
     *
     * @param plaintext 要加密的数据
     * @param seed      加密秘钥
     * @return 加密后数据
     */
    public static byte[] encrypt(byte[] plaintext, byte[] seed) {
        // Pads to the next multiple of 16 with stuffNum copies of the value stuffNum, so 20 bytes
        // get twelve bytes of 12 and a 16-byte input gets a full extra block of 16.
        int stuffNum = 16 - (plaintext.length % 16);
        for (int i = 0; i < stuffNum; i++) {
            plaintext = ArrayUtils.concat(plaintext, new byte[]{(byte) stuffNum});
        }

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(plaintext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] ciphertext, byte[] seed) {
        // Trailing zero bytes of the ciphertext are stripped first; an all-zero input gives null,
        // which makes doFinal throw and the method return an empty array.
        byte[] noPadding = ArrayUtils.noPadding(ciphertext, -1);
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] bytes = cipher.doFinal(noPadding);
            // The kept length is the fifth plaintext byte read as unsigned plus five, so a value
            // of 10 keeps the first 15 bytes; a plaintext under five bytes throws and returns an
            // empty array.
            return ArrayUtils.noPadding(bytes, ByteUtils.byteToInt(bytes[4]) + 2 + 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }
}
