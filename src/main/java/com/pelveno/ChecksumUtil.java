/*
 * Holds one static helper that hashes a string's ISO-8859-1 bytes with MD5 and renders the 16-byte
 * digest as lowercase hex.
 */
package com.pelveno;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Identifies data by content: equal strings give equal checksums.
 */
public class ChecksumUtil {

    /**
     * The MD5 of the string's ISO-8859-1 bytes, as 32 hex digits.
     */
    public static String computeChecksum(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("ISO-8859-1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xFF turns a signed byte into 0 to 255 so %02x gives exactly two digits,
                // e.g. -1 becomes ff.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
