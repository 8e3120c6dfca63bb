/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and gives the 20-byte digest either as Base64 or
 * as hex.
 */
package privanor.Util.data;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * SHA-1 摘要 (UTF-8)
 */
public class SHA1Util {

    /**
     * Base64 形式 (无换行), 如用于生成key
     */
    public static String sha1(String text) {
        return Base64.encodeToString(digest(text), Base64.NO_WRAP);
    }

    /**
     * 40位小写十六进制形式, 可作文件名
     */
    public static String sha1ValueOf(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(text)) {
            // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
            // exactly two hex digits; -1 becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            // SHA-1 and UTF-8 are always present in Java, so this mainly catches a null text,
            // which surfaces as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
