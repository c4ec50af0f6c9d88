package io.dcloud.yuanpei.util;

import java.io.UnsupportedEncodingException;

/**
 * Byte to text conversion.
 */
public class EncodingUtils {

    /**
     * Decodes data in the named charset; an unknown charset falls back to the platform default.
     */
    public static String getString(byte[] data, String charset) {
        try {
            // Bytes that are invalid in the charset become the replacement character. They do not
            // raise an exception.
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
