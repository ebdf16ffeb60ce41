/*
 * encryption hashes the UTF-8 bytes of its input and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.zennoria.myStudyroom.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the app only as their MD5 digest, 32 lower-case hex digits.
 */
public class MD5Util {

    public static String encryption(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this exception is not expected.
            throw new IllegalStateException(e);
        }
    }
}
