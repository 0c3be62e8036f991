/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex, in lower or upper
 * case; a null source throws NullPointerException.
 */
package com.aigestudio.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringCodec {
    /**
     * MD5 摘要<p>MD5 hex digest of the UTF-8 bytes: 32 characters, or the middle 16 in short form</p>
     */
    public static String encode(String source, boolean shortForm, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            // The full form is 32 hex digits; the short form keeps characters 8 to 23, dropping 8
            // from each end.
            return shortForm ? hex.substring(8, 24) : hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
