/*
 * Builds an MD5 signature over a parameter map: entries with non-empty values, except signature
 * and signMethod, are sorted by key and joined as key=value&, then the MD5 of the app key is
 * appended and the whole string is hashed again.
 */
package org.cocos2dx.sdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys, so the signature does not depend on the caller's map order.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            String key = e.getKey(), value = e.getValue();
            if (value != null && !value.isEmpty() && !key.equals("signature") && !key.equals("signMethod")) {
                sb.append(key).append('=').append(value).append('&');
            }
        }
        return md5(sb + md5(appKey));
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Formats the digest as an unsigned number of exactly 32 lowercase hex digits,
            // zero-padded on the left.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
