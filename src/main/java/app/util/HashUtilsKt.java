/*
 * String helpers: a null-or-blank test, a UTF-8 hex encoder whose digits come from HexTable, and a
 * SHA-1 hex digest in which a second string is fed into the hash ahead of the text.
 */
package app.util;

import common.HexTable;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtilsKt {
    public static final boolean isBlankOrNull(String text) {
        // null and empty strings return true before StringsKt.isBlank is ever called.
        return text == null || text.length() == 0 || (text != null && StringsKt.isBlank(text));
    }

    public static final String toHex(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        // Each byte becomes two characters, so the array is twice the byte length.
        char[] chars = new char[bytes.length << 1];
        int index = 0;
        for (int value : bytes) {
            // Masking turns negative bytes into 0..255, so both table indexes stay within 0..15.
            int unsigned = value & 255;
            int next = index + 1;
            HexTable hexTable = HexTable.instance;
            // The high nibble is written first. For 'A' (byte 65) the indexes are 65 >>> 4 = 4 and
            // 65 & 15 = 1.
            chars[index] = hexTable.digits()[unsigned >>> 4];
            index = next + 1;
            chars[next] = hexTable.digits()[unsigned & 15];
        }
        return new String(chars);
    }

    public static final String sha1Hex(String text, String pass) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        Charset charset = Charsets.UTF_8;
        // pass is fed into the digest before text, so the result hashes pass followed by text.
        messageDigest.update(pass.getBytes(charset));
        byte[] digest = messageDigest.digest(text.getBytes(charset));
        StringBuilder builder = new StringBuilder();
        int length = digest.length;
        int i = 0;
        while (i < length) {
            int next = i + 1;
            // Adding 256 keeps a leading zero, which is then cut off
            String hex = Integer.toString((digest[i] & 255) + 256, CharsKt.checkRadix(16));
            builder.append(hex.substring(1));
            i = next;
        }
        return builder.toString();
    }
}
