/*
 * Builds a FIDO UAF registration assertion as nested TLV bytes and signs it. getAssertion converts
 * the hex public key to bytes and calls generateKRDdata, which assembles a key registration data
 * (KRD) element from the AAID, fixed assertion info, final challenge, key ID, zero counters and
 * public key. It then signs that whole element with the supplied private scalar and hands the KRD
 * and the signature to generateFullAssertion, which wraps them in the attestation and registration
 * assertion tags. The class holds no fields, so each call works only on its arguments.
 */
package com.mirinix.server.commons.fido;

import com.mirinix.server.commons.UafResponseGenerator;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static com.mirinix.server.commons.fido.UafRegistryOfPredefinedValues.*;

public class RegOutTlv {

    /**
     * Returns the bytes of one TAG_UAFV1_REG_ASSERTION element. publicKey must be a hex string,
     * but keyId is used as its raw UTF-8 bytes with no hex conversion, so the key ID element
     * carries the text itself. publicKeyNoMeta and privateKeyS are passed only to the signing
     * call.
     */
    public static byte[] getAssertion(
            byte[] finalChallenge,
            String keyId,
            String aaid,
            String publicKeyNoMeta,
            String publicKey,
            BigInteger privateKeyS) throws UnsupportedEncodingException
    {


        byte[] publicKeyBytes = BasicTlvUtils.hexStringToByteArray(publicKey);
        // The KRD returned here already includes its own TAG_UAFV1_KRD tag and length, so the
        // signature below covers that header as well as the nested elements.
        byte[] krdData = RegOutTlv.generateKRDdata(
                publicKeyBytes
                , keyId.getBytes("UTF-8")
                , finalChallenge
                , aaid
        );

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("getAssertion finalKRDData tlv is: " + (short) krdData.length + "  " + BasicTlvUtils.byteArrayToHexString(krdData));

        //Sign the KRD tlv with the private key and get the signature of the KRD tlv.
        byte[] krdSignature =
                BasicTlvUtils.generateSignatureWithPrivateKey(krdData, publicKeyNoMeta, privateKeyS);
        System.out.println("getAssertion signatureOffKRD.length:" + krdSignature.length);

        if (UafResponseGenerator.DEBUG_ON) {
            String hexString = BasicTlvUtils.byteArrayToHexString(krdSignature);
            System.out.println("getAssertion signatureOffKRD: " + hexString);
        }

        // The attestation tag is TAG_ATTESTATION_BASIC_SURROGATE. Only a signature TLV is nested
        // under it and no TAG_ATTESTATION_CERT is added.
        byte[] fullRegAssertion = RegOutTlv.generateFullAssertion(krdData, krdSignature, BasicTlvUtils.intToByteArray(TAG_ATTESTATION_BASIC_SURROGATE));

        if (UafResponseGenerator.DEBUG_ON) {
            String hexString = BasicTlvUtils.byteArrayToHexString(fullRegAssertion);
            System.out.println("getAssertion fullRegAssertion: " + hexString);
        }
        return fullRegAssertion;
    }


    /**
     * Returns one TAG_UAFV1_KRD element whose value holds six elements in this order: AAID,
     * assertion info, final challenge, key ID, counters and public key. That order is the argument
     * order of createTlvValueByteArray at the end, so reordering those arguments changes the
     * signed bytes. Every length is cast to short, so each value and the joined KRD value must
     * stay under 32768 bytes or the length field wraps negative.
     */
    private static byte[] generateKRDdata(byte[] publicKey
            , byte[] keyID
            , byte[] finalChallenge
            , String aaid) throws UnsupportedEncodingException {

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_AAID regInTlv.getAaid(): " + aaid);
        // A null aaid throws NullPointerException here, before any element is built.
        byte[] value_aaid = aaid.getBytes("UTF-8");
        short length_aaid = (short) value_aaid.length;
        byte[] aaidTlv = BasicTlvUtils.createOneTlvElement(TAG_AAID, length_aaid, value_aaid);

        // These four values do not depend on the arguments: version 1, mode 0x01, raw SECP256R1
        // ECDSA-SHA256 signatures and raw X9.62 ECC keys, so every assertion carries the same
        // seven bytes.
        short authenticatorVersion = 0x0001;
        byte authenticationMode = 0x01;
        short signatureAlgAndEncoding = UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW;
        short publicKeyAlgAndEncoding = UAF_ALG_KEY_ECC_X962_RAW;
        byte[] tag_assertion_info_value =
                createAssertionInfoValue(authenticatorVersion, authenticationMode, signatureAlgAndEncoding, publicKeyAlgAndEncoding);
        byte[] assertionInfoTlv = BasicTlvUtils.createOneTlvElement(TAG_ASSERTION_INFO, (short) tag_assertion_info_value.length, tag_assertion_info_value);
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_ASSERTION_INFO length is: " + tag_assertion_info_value.length);


        //Generating TAG_FINAL_CHALLENGE

        byte[] finalChallengeTlv = new byte[4 + finalChallenge.length];
        // This element is laid out by hand rather than through createOneTlvElement: a 2-byte tag,
        // a 2-byte length, then the challenge, all little-endian. For a 32-byte challenge the
        // buffer is 36 bytes and starts 0A 2E 20 00.
        ByteBuffer.wrap(finalChallengeTlv).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(TAG_FINAL_CHALLENGE)
                .putShort((short) finalChallenge.length)
                .put(finalChallenge);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_FINAL_CHALLENGE length is: " + finalChallenge.length);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata tag_final_challenge tlv is: " + BasicTlvUtils.byteArrayToHexString(finalChallenge));

        //Generating TAG_KEYID = 0x2E09
        short length_keyid = (short) keyID.length;
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_KEYID length is keyId: " + length_keyid);

        byte[] keyIdTlv = BasicTlvUtils.createOneTlvElement(TAG_KEYID, length_keyid, keyID);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata tlv_1_2_5 tlv is keyId: " + BasicTlvUtils.byteArrayToHexString(keyIdTlv));

        // Both counters are zero, so the eight-byte value is all zeros whatever byte order
        // createCountValue uses. The declared length 8 must match that array size.
        short length_counters = 8;
        int value_sign_counters = 0;
        int value_reg_counters = 0;
        byte[] value_counters = createCountValue(value_sign_counters, value_reg_counters);
        byte[] countersTlv = BasicTlvUtils.createOneTlvElement(TAG_COUNTERS, length_counters, value_counters);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("counters value_sign_counters:" + value_sign_counters + " length_counters:" + length_counters);
            System.out.println("counters value_sign_counters:" + value_reg_counters + " length_counters:" + length_counters);
            System.out.println("counters value_counters:" + BasicTlvUtils.byteArrayToHexString(value_counters));
            System.out.println("counters tlv_1_2_6:" + BasicTlvUtils.byteArrayToHexString(countersTlv));
        }
        // The stripped bytes, not the full input key, become the TAG_PUB_KEY value, while
        // getAssertion hands the separate publicKeyNoMeta string to the signer.
        byte[] value_pub_key = BasicTlvUtils.stripMetaData(publicKey);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("generateKRDdata publicKey prefs prestrip:" + BasicTlvUtils.byteArrayToHexString(publicKey));
            System.out.println("generateKRDdata publicKey prefs prestrip length:" + publicKey.length);
            System.out.println("generateKRDdata publicKey prefs stripMetaData:" + BasicTlvUtils.byteArrayToHexString(value_pub_key));
            System.out.println("generateKRDdata publicKey prefs stripMetaData length:" + value_pub_key.length);
        }
        short length_pub_key = (short) value_pub_key.length;
        byte[] publicKeyTlv = BasicTlvUtils.createOneTlvElement(TAG_PUB_KEY, length_pub_key, value_pub_key);


        byte[] krdValue = BasicTlvUtils.createTlvValueByteArray(aaidTlv, assertionInfoTlv, finalChallengeTlv, keyIdTlv, countersTlv, publicKeyTlv);
        byte[] finalKRDData = BasicTlvUtils.createOneTlvElement(TAG_UAFV1_KRD, (short) krdValue.length, krdValue);
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata finalKRDData tlv is: " + (short) finalKRDData.length + "  " + BasicTlvUtils.byteArrayToHexString(finalKRDData));
        return finalKRDData;
    }


    /**
     * attestationType arrives as bytes and is turned back into a short tag by
     * getShortLittleEndian, so it must hold the tag in the byte order that method reads. The
     * signature element is nested under that tag and placed after the KRD inside
     * TAG_UAFV1_REG_ASSERTION.
     */
    private static byte[] generateFullAssertion(byte[] fullKrdData,
                                                byte[] krdSignature,
                                                byte[] attestationType) {

        short tag_attestation_type = BasicTlvUtils.getShortLittleEndian(attestationType);
        short length_signature = (short) krdSignature.length;
        byte[] signatureTlv = BasicTlvUtils.createOneTlvElement(TAG_SIGNATURE, length_signature, krdSignature);

        byte[] value_attestation_type = BasicTlvUtils.createTlvValueByteArray(signatureTlv);
        byte[] attestationTlv = BasicTlvUtils.createOneTlvElement(tag_attestation_type, (short) value_attestation_type.length, value_attestation_type);

        // The argument order sets the byte order: the KRD comes first, then the attestation
        // element.
        byte[] value_uafv1_reg_assertion = BasicTlvUtils.createTlvValueByteArray(fullKrdData, attestationTlv);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("generateFullAssertion finalKRDData tlv is:in reg_assertion " + (short) fullKrdData.length + "  " + BasicTlvUtils.byteArrayToHexString(fullKrdData));
            System.out.println("generateFullAssertion finalKRDData tlv is: reg_assertion " + (short) value_uafv1_reg_assertion.length + "  " + BasicTlvUtils.byteArrayToHexString(value_uafv1_reg_assertion));
        }

        return BasicTlvUtils.createOneTlvElement(TAG_UAFV1_REG_ASSERTION, (short) value_uafv1_reg_assertion.length, value_uafv1_reg_assertion);
    }

    /**
     * Returns 7 bytes: 2 + 1 + 2 + 2, little-endian like every UAF TLV value, so a version of 0x0001
     * is written as 01 00.
     */
    private static byte[] createAssertionInfoValue
            (short authenticatorVersion, byte authenticationMode, short
                    signatureAlgAndEncoding, short publicKeyAlgAndEncoding) {
        // Trace for the values generateKRDdata passes: 01 00 (version), 01 (mode), 01 00
        // (signature algorithm 0x0001) and 00 01 (key algorithm 0x0100), giving 01 00 01 01 00 00
        // 01.
        byte[] result = new byte[2 + 1 + 2 + 2];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putShort(authenticatorVersion)
                .put(authenticationMode)
                .putShort(signatureAlgAndEncoding)
                .putShort(publicKeyAlgAndEncoding);
        return result;
    }

    private static byte[] createCountValue(int signCounters, int regCounters) {
        byte[] result = new byte[4 + 4];
        // wrap without order() writes big-endian, so a sign counter of 1 would be written 00 00 00
        // 01. The sign counter comes first, then the registration counter.
        ByteBuffer.wrap(result).putInt(signCounters).putInt(regCounters);
        return result;
    }


}
