/*
 * Form-encoded request body: Builder URL-encodes each name and value as UTF-8 and joins pairs with
 * = and &, and build fixes the text as a byte array that the body reports as its length and writes
 * unchanged.
 */
package privanor.Util.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 表单请求体, 按UTF-8编码并在Content-Type中声明 charset=UTF-8
 */
public class UTFBody extends RequestBody {
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    /**
     * Fixed at build time, so contentLength always matches what writeTo sends and the body can be
     * written more than once.
     */
    private final byte[] content;

    private UTFBody(byte[] content) {
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }

    public static class Builder {
        private final StringBuilder form = new StringBuilder();

        public Builder add(String name, String value) {
            try {
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder turns spaces into + and reserved characters into %XX escapes; a null
                // name or value makes encode throw.
                form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public UTFBody build() {
            try {
                return new UTFBody(form.toString().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
