package com.selritor.pksitinerary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the chat question and the deep-link login token.
 */
public class AESTool {

    /**
     * The IV must be 16 bytes and the key 16, 24 or 32 bytes, or init throws to the caller.
     */
    public static byte[] EncryptAES(byte[] iv, byte[] key, byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(text);
    }

    /**
     * Decrypts a deep-link token (URL-safe Base64 of the cipher text). The key is the SHA-256 of
     * keyText and the IV the first 16 bytes of the SHA-256 of ivText. Returns null when the token
     * does not decrypt.
     */
    public static String DecryUrlToken(String keyText, String ivText, String token) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            // SHA-256 gives 32 bytes, so the key is AES-256; the IV keeps only the 16 bytes of one
            // AES block.
            byte[] iv = Arrays.copyOf(sha.digest(ivText.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // URL_SAFE decoding expects '-' and '_' where standard Base64 has '+' and '/'.
            return new String(cipher.doFinal(Base64.decode(token, Base64.URL_SAFE)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here.
            return null;
        }
    }
}
