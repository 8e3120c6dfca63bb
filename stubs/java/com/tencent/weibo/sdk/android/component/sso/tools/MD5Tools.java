// Stand-in for the unserved Tencent Weibo SDK's MD5Tools: the MD5 digest of the bytes as 32 lower-case hex digits.
package com.tencent.weibo.sdk.android.component.sso.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {
    public static String getMD5String(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
