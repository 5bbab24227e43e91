package com.mirinix.server.commons.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

    /**
     * Digest of the bytes with the named algorithm, such as "SHA-256".
     */
    public static byte[] sha(byte[] data, String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }
}
