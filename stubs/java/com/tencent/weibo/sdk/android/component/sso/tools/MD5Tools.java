// Stand-in for the unserved Tencent Weibo SDK's MD5Tools: the MD5 digest of the bytes as 32 lower-case hex digits.
package com.tencent.weibo.sdk.android.component.sso.tools;

import okio.ByteString;

public class MD5Tools {
    public static String getMD5String(byte[] bytes) {
        return ByteString.of(bytes).md5().hex();
    }
}
