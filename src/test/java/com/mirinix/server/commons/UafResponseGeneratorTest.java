/*
 * Checks that the generator's UAF registration and authentication responses parse as one-message
 * JSON arrays, echo the challenge in their fcParams, and carry ECDSA signatures that verify. The
 * private helpers walk the little-endian TLV layout: element finds a tagged element, value strips
 * its 4-byte header, and assertionInfo reads the algorithm fields. The public key taken from the
 * registration's KRD is reused to verify the authentication signature, so the registration part
 * must run first.
 */
package com.mirinix.server.commons;

import static com.mirinix.server.commons.fido.UafRegistryOfPredefinedValues.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mirinix.server.commons.fido.BasicTlvUtils;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoComplete;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UafResponseGeneratorTest {

    @Test
    void regAndAuthResponsesCarryTheChallengeAndSignaturesThatVerify() throws Exception {
        String challenge = BasicTlvUtils.generateChallange();

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because the generator prints its own verification result;
        // restoring it in finally keeps later output visible even if generation throws.
        System.setOut(new PrintStream(printed));
        FidoComplete reg;
        try {
            reg = parse(UafResponseGenerator.getRegUafResponse(challenge, "key-1"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Verification successful"));
        assertFalse(printed.toString().contains("Verification failed"));

        assertEquals("Reg", reg.getHeader().getOp());
        assertEquals(challenge, fcParamsChallenge(reg));
        // The chain is: base64url assertion, then the registration assertion's value, then the KRD
        // element. The KRD's final challenge must equal SHA-256 over the fcParams string exactly
        // as sent.
        byte[] regValue = value(element(assertion(reg), TAG_UAFV1_REG_ASSERTION));
        byte[] krd = element(regValue, TAG_UAFV1_KRD);
        assertArrayEquals(BasicTlvUtils.computeSha256(reg.getFcParams()), value(element(value(krd), TAG_FINAL_CHALLENGE)));
        byte[] publicKey = value(element(value(krd), TAG_PUB_KEY));
        // The signature covers the whole KRD element, header included, which is why krd is kept as
        // an element and not a value.
        byte[] regSignature = value(element(value(element(regValue, TAG_ATTESTATION_BASIC_SURROGATE)), TAG_SIGNATURE));
        assertTrue(verifies(publicKey, krd, regSignature));
        ByteBuffer regInfo = assertionInfo(krd);
        // After the version and mode, the info holds the signing algorithm and then the key
        // format, each a little-endian short.
        assertEquals(UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW, regInfo.getShort());
        assertEquals(UAF_ALG_KEY_ECC_X962_RAW, regInfo.getShort());

        FidoComplete auth = parse(UafResponseGenerator.getAuthUafResponse(challenge, "key-1", "app"));
        assertEquals("Auth", auth.getHeader().getOp());
        assertEquals(challenge, fcParamsChallenge(auth));
        byte[] authValue = value(element(assertion(auth), TAG_UAFV1_AUTH_ASSERTION));
        byte[] signedData = element(authValue, TAG_UAFV1_SIGNED_DATA);
        byte[] authSignature = value(element(authValue, TAG_SIGNATURE));
        // This passes only if the generator signed the authentication with the same key pair it
        // registered for "key-1".
        assertTrue(verifies(publicKey, signedData, authSignature));
        assertEquals(UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW, assertionInfo(signedData).getShort());

        // Flipping the lowest bit of the last signed byte must make verification fail, showing the
        // check depends on the data.
        signedData[signedData.length - 1] ^= 1;
        assertFalse(verifies(publicKey, signedData, authSignature));
    }

    @Test
    void makeSha256GivesTheWholeDigestAsHex() throws Exception {
        byte[] text = BasicTlvUtils.generateChallange().getBytes(StandardCharsets.UTF_8);
        // makeSHA256 must give the hex of the full 32-byte digest, compared with the JDK digest
        // passed through byteArrayToHexString.
        assertEquals(BasicTlvUtils.byteArrayToHexString(MessageDigest.getInstance("SHA-256").digest(text)),
                BasicTlvUtils.makeSHA256(text));
    }

    private static FidoComplete parse(String uafResponse) throws Exception {
        FidoComplete[] messages = new ObjectMapper().readValue(
                BasicTlvUtils.cleanUpSillyUnescapedCharacters(uafResponse), FidoComplete[].class);
        // The response must be a JSON array holding exactly one message.
        assertEquals(1, messages.length);
        return messages[0];
    }

    private static String fcParamsChallenge(FidoComplete message) throws Exception {
        // fcParams is standard base64 over a JSON object; only its challenge field is read.
        Map<?, ?> fcParams = new ObjectMapper().readValue(Base64.getDecoder().decode(message.getFcParams()), Map.class);
        return (String) fcParams.get("challenge");
    }

    private static byte[] assertion(FidoComplete message) {
        // Only the first assertion is read, and it uses the URL-safe base64 alphabet.
        return Base64.getUrlDecoder().decode(message.getAssertions().get(0).getAssertion());
    }

    /** The whole element (tag, length and value) with this tag among the TLVs of data. */
    private static byte[] element(byte[] data, short tag) {
        // Each element starts with a 2-byte tag and a 2-byte length, both little-endian; masking
        // with 0xFFFF keeps lengths above 32767 positive. For example, a header giving length 5
        // yields a copy from start to start + 9. Non-matching elements are skipped by their
        // length.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 4) {
            int start = buffer.position();
            short elementTag = buffer.getShort();
            int length = buffer.getShort() & 0xFFFF;
            if (elementTag == tag) {
                return Arrays.copyOfRange(data, start, start + 4 + length);
            }
            buffer.position(buffer.position() + length);
        }
        throw new AssertionError("No TLV with tag " + Integer.toHexString(tag));
    }

    /** The assertion info of a KRD or signed data element, read little-endian past its version 1 and mode. */
    private static ByteBuffer assertionInfo(byte[] signed) {
        ByteBuffer info = ByteBuffer.wrap(value(element(value(signed), TAG_ASSERTION_INFO))).order(ByteOrder.LITTLE_ENDIAN);
        // The version short must be 1; the following single mode byte is skipped so the caller
        // reads the algorithm next.
        assertEquals(1, info.getShort());
        info.get();
        return info;
    }

    private static byte[] value(byte[] element) {
        return Arrays.copyOfRange(element, 4, element.length);
    }

    private static boolean verifies(byte[] publicKey, byte[] data, byte[] rawSignature) throws Exception {
        PublicKey key = BasicTlvUtils.decodePublicKey(publicKey);
        // Looking up "BC" by name needs the BouncyCastle provider registered in this JVM.
        Signature verifier = Signature.getInstance("SHA256withECDSA", "BC");
        verifier.initVerify(key);
        verifier.update(data);
        // The raw signature is 64 bytes, r then s, each a 32-byte unsigned big-endian half; signum
        // 1 keeps a high first bit from making them negative, and the DER conversion is needed
        // because Signature expects DER-encoded ECDSA.
        return verifier.verify(BasicTlvUtils.rawECDSASig64ToDER(
                new BigInteger(1, Arrays.copyOfRange(rawSignature, 0, 32)),
                new BigInteger(1, Arrays.copyOfRange(rawSignature, 32, 64))));
    }
}
