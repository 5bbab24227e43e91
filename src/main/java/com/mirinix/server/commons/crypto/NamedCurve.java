package com.mirinix.server.commons.crypto;

import java.math.BigInteger;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;

/**
 * ECDSA on secp256r1 over a hash the caller has already computed.
 */
public class NamedCurve {
    private static final X9ECParameters SECP256R1 = SECNamedCurves.getByName("secp256r1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(SECP256R1.getCurve(), SECP256R1.getG(), SECP256R1.getN(), SECP256R1.getH());

    /**
     * Signs the hash with the private scalar s and returns the signature as {r, s}.
     */
    public static BigInteger[] signAndFormatToRS(BigInteger privateKeyS, byte[] hash) {
        ECDSASigner signer = new ECDSASigner();
        signer.init(true, new ECPrivateKeyParameters(privateKeyS, DOMAIN));
        return signer.generateSignature(hash);
    }

    /**
     * publicKeyBytes is the SEC1-encoded point, such as the 65-byte uncompressed 04|x|y form.
     */
    public static boolean verifyUsingSecp256r1(byte[] publicKeyBytes, byte[] hash, BigInteger[] rs) {
        ECDSASigner signer = new ECDSASigner();
        signer.init(false, new ECPublicKeyParameters(SECP256R1.getCurve().decodePoint(publicKeyBytes), DOMAIN));
        return signer.verifySignature(hash, rs[0], rs[1]);
    }
}
