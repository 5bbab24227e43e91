package com.mirinix.server.commons.fido;

import java.io.ByteArrayInputStream;

/**
 * Reads a byte array front to back in pieces, as stripMetaData walks an encoded key.
 */
public class ByteInputStream extends ByteArrayInputStream {

    public ByteInputStream(byte[] bytes) {
        super(bytes);
    }

    /**
     * The next n bytes; fewer when the array ends first.
     */
    public byte[] read(int n) {
        byte[] result = new byte[Math.min(n, available())];
        read(result, 0, result.length);
        return result;
    }

    /**
     * The next byte as 0..255, or -1 at the end.
     */
    public int readUnsigned() {
        return read();
    }
}
