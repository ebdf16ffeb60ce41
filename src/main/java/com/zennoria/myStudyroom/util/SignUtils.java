package com.zennoria.myStudyroom.util;

import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * MD5 of the parameters sorted by name as k1=v1&k2=v2..., followed by the secret.
     */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return MD5Util.encryption(sb.append(secret).toString());
    }
}
