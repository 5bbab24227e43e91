/*
 * Creates fresh EC key pairs on the secp256r1 curve through the platform's KeyPairGenerator.
 */
package com.mirinix.server.commons.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;

public class KeyCodec {

    /**
     * A new EC key pair on secp256r1.
     */
    public static KeyPair generateECDSA_SECP256R1() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // Naming the curve fixes a 256-bit key; a name the provider lacks throws
        // InvalidAlgorithmParameterException.
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }
}
