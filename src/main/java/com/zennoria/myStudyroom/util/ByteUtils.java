/*
 * Returns a byte's unsigned value, so (byte)0xF0 gives 240.
 */
package com.zennoria.myStudyroom.util;

/**
 * byte转化
 */
public class ByteUtils {
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }
}
