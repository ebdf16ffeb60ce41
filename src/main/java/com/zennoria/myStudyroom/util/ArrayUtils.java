/*
 * Byte array helpers that AESUtils uses to join arrays and to cut them either to a fixed length or
 * after their last non-zero byte.
 */
package com.zennoria.myStudyroom.util;

public class ArrayUtils {

  public static byte[] concat(byte[] first, byte[] second) {
  
    // Either argument null returns null rather than throwing.
    if (first == null || second == null) {
        return null;
    }

    byte[] bytes = new byte[first.length + second.length];
    System.arraycopy(first, 0, bytes, 0, first.length);
    System.arraycopy(second, 0, bytes, first.length, second.length);
    return bytes;
}
  /**
     * 返回指定长度的字节数组；length不大于0时去掉末尾的0
     */
    public static byte[] noPadding(byte[] data, int length) {
        if (data == null) {
            return null;
        }
        // A positive length only truncates; an array already that short is returned as the same
        // instance.
        if (length > 0) {
            if (data.length <= length) {
                return data;
            } else {
                byte[] bytes = new byte[length];
                System.arraycopy(data, 0, bytes, 0, length);
                return bytes;
            }
        } else {
            int position = paddingIndex(data);
            if (position > 0) {
                byte[] bytes = new byte[position];
                System.arraycopy(data, 0, bytes, 0, position);
                return bytes;
            }
            // An empty or all-zero array yields null, not an empty array.
            return null;
        }
    }

    private static int paddingIndex(byte[] bytes) {
        for (int i = bytes.length - 1; i >= 0; i--) {
            if (bytes[i] != 0) {
                // Gives the length up to and including the last non-zero byte, so {5, 0, 0} gives
                // 1 and noPadding returns {5}.
                return i + 1;
            }
        }
        return -1;
    }
}
