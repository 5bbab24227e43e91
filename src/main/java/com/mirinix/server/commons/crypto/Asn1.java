package com.mirinix.server.commons.crypto;

import java.math.BigInteger;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

public class Asn1 {

    /**
     * Raw ECDSA signature r|s, each written unsigned in 32 bytes, so 64 bytes in all.
     */
    public static byte[] toRawSignatureBytes(BigInteger[] rs) {
        return Arrays.concatenate(BigIntegers.asUnsignedByteArray(32, rs[0]), BigIntegers.asUnsignedByteArray(32, rs[1]));
    }
}
