/*
 * Computes a file's MD5 digest as a 32-character lowercase hex string, or null when the path is
 * not a regular file or reading fails.
 */
package msgapp.stagelibrary.Util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {

    public static String getFileMD5(File file) {
        String value = null;
        // Directories and paths that do not exist skip hashing and return null.
        if (file.isFile()) {
            FileInputStream in = null;
            byte[] buffer = new byte[8192];
            int len;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Streams the file through the digest in 8 KB chunks, so large files are never
                // loaded whole.
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                // A signum of 1 makes the digest bytes read as a non-negative number, so the hex
                // has no minus sign.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                // Lowercase hex padded with leading zeros to 32 characters.
                value = String.format("%032x", bigInt);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

}
