/*
 * Hashes the UTF-8 bytes of a text with MD5, SHA-1 or SHA-256. The three public methods share
 * digest, which turns every byte into two lower-case hex digits.
 */
package com.selritor.pksitinerary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of a text's UTF-8 bytes, as lower-case hex.
 */
public class EncryptionTool {

    public static String MD5(String text) {
        return digest("MD5", text);
    }

    public static String SHA1(String text) {
        return digest("SHA-1", text);
    }

    public static String SHA256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The mask turns the signed byte into 0..255, so each byte gives exactly two
                // digits. For example, byte -1 becomes 255, which is written as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // This is reached only if the platform lacks the named algorithm, and it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
