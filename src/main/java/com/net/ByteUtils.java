package com.net;

import java.nio.charset.StandardCharsets;

public class ByteUtils {

    /**
     * UTF-8 bytes of the text; null stays null.
     */
    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
