/*
 * Decodes URL form encoding as UTF-8, which also turns + into a space.
 */
package com.zennoria.myStudyroom.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    /**
     * Decodes a form-encoded value as UTF-8.
     */
    public static String getURLDecoderString(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this exception is not expected.
            throw new IllegalStateException(e);
        }
    }
}
