/*
 * Encrypts a string with AES under a string key and returns lowercase hex, and Decrypt reverses
 * it. Each call builds a fresh Cipher from the same transformation and key derivation, and the two
 * private hex helpers connect the cipher bytes to text, so Decrypt only accepts hex produced by
 * Encrypt with the same key. Checked JCE exceptions pass straight to the caller.
 */
package com.zennoria.myStudyroom.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESCryption {
    //KEY_ALGORITHM：秘钥算法 "AES"；
    //CIPHER_ALGORITHM:加解密算法、工作模式、填充方式
    private static final  String KEY_ALGORITHM = "AES";
    private static final  String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**初始化密钥
     * @param key 密钥
     * @return SecretKeySpec 秘钥：使用给定的字节数组根据指定秘钥算法构造一个密钥
     * @see  SecretKeySpec ：key参数必须是指定长度的byte[]数组；
     */
    private static SecretKeySpec initSecretKeySpec(String key) {
        // The key bytes come from the platform default charset, and cipher.init throws
        // InvalidKeyException unless they number 16, 24 or 32.
        return new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
    }

    /**加密
     * @param content 待加密内容
     * @param key 密钥
     * @return 加密后的十六进制字符串
     */
    public static String Encrypt(String content, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, initSecretKeySpec(key));
        // With PKCS5 padding the ciphertext is always a non-empty multiple of 16 bytes, so 5 UTF-8
        // bytes become 16 bytes and 32 hex characters.
        return bytesToHex(cipher.doFinal(content.getBytes("UTF-8")));
    }

    /**解密
     * @param content 待解密内容
     * @param key 密钥
     * @return 解密之后的字符串
     */
    public static String Decrypt(String content, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, initSecretKeySpec(key));
        // Input whose decoded length is not a multiple of 16 raises IllegalBlockSizeException, and
        // a wrong key usually surfaces as BadPaddingException.
        byte[] bytes = cipher.doFinal(hexToBytes(content));
        return new String(bytes,"UTF-8");
    }

    /**
     * 将二进制转换成16进制
     *
     * @param bytes：要转码的字节数组
     * @return 十六进制的字符串
     */
    private static String bytesToHex(byte bytes[]) {
        if (bytes == null || bytes.length < 1)
            throw new NullPointerException();

        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes positive and %02x pads to two digits, so
            // (byte)-1 gives "ff" and 10 gives "0a".
            hexString.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return hexString.toString();
    }

    /**
     * 将16进制转换为二进制
     *
     * @param hexString：要转换的16进制字符串
     * @return byte[]数组
     */
    private static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            throw new NullPointerException();
        }
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < (hexString.length() / 2); i++) {
            // Each character pair is parsed in base 16 and narrowed to a byte, so "0aff" yields
            // {10, -1}; an odd trailing character is ignored and a non-hex pair throws
            // NumberFormatException.
            byteArray[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return byteArray;
    }
}
