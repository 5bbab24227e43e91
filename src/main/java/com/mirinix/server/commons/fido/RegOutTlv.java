package com.mirinix.server.commons.fido;

import com.mirinix.server.commons.UafResponseGenerator;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds a UAF V1 TLV registration assertion. Every TLV is a 2-byte tag, a 2-byte length and then
 * the value, and the tag numbers match those in UafRegistryOfPredefinedValues.
 */
public class RegOutTlv {

    /**
     * Returns TAG_UAFV1_REG_ASSERTION wrapping the signed KRD. publicKey is a hex string and is
     * decoded before use. keyId and aaid go into the TLVs as their UTF-8 bytes.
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
        byte[] krdData = RegOutTlv.generateKRDdata(
                publicKeyBytes
                , keyId.getBytes("UTF-8")
                , finalChallenge
                , aaid
        );

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("getAssertion finalKRDData tlv is: " + (short) krdData.length + "  " + BasicTlvUtils.byteArrayToHexString(krdData));

        //Sign the KRD tlv with the private key and get the signature of the KRD tlv.
        byte[] signatureOffKRD =
                BasicTlvUtils.generateSignatureWithPrivateKey(krdData, publicKeyNoMeta, privateKeyS);
        System.out.println("getAssertion signatureOffKRD.length:" + signatureOffKRD.length);

        if (UafResponseGenerator.DEBUG_ON) {
            String hexString = BasicTlvUtils.byteArrayToHexString(signatureOffKRD);
            System.out.println("getAssertion signatureOffKRD: " + hexString);
        }

        // The attestation tag comes from 0x3E08, which is the value of
        // TAG_ATTESTATION_BASIC_SURROGATE. Only a signature TLV is nested under it and no
        // TAG_ATTESTATION_CERT is added.
        byte[] fullRegAssertion = RegOutTlv.generateFullAssertion(krdData, signatureOffKRD, BasicTlvUtils.intToByteArray(0x3E08L));

        if (UafResponseGenerator.DEBUG_ON) {
            String hexString = BasicTlvUtils.byteArrayToHexString(fullRegAssertion);
            System.out.println("getAssertion fullRegAssertion: " + hexString);
        }
        return fullRegAssertion;
    }


    /**
     * Children are written in this fixed order: AAID, assertion info, final challenge, key ID,
     * counters, public key. The order is part of the bytes that get signed, so reordering them
     * changes the signature.
     */
    private static byte[] generateKRDdata(byte[] publicKey
            , byte[] keyID
            , byte[] finalChallenge
            , String aaid) throws UnsupportedEncodingException {

        short tag_uafv1_krd = 0x3E03;
        short tag_aaid = 0x2E0B;
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_AAID regInTlv.getAaid(): " + aaid);
        byte[] value_aaid = aaid.getBytes("UTF-8");
        // The length field is 16 bits, so each value must stay under 65536 bytes for the cast to
        // keep its true length.
        short length_aaid = (short) value_aaid.length;
        byte[] tlv_1_2_2 = BasicTlvUtils.createOneTlvElement(tag_aaid, length_aaid, value_aaid);

        short tag_assertion_info_tag = 0x2E0E;
        short authenticatorVersion = 0x0001;
        byte authentionMode = 0x01;
        short signatureAlgAndEncoding = 0x0001;
        short publicKeyAlgAndEncoding = 0x0100;
        byte[] tag_assertion_info_value =
                createAssertionInfoValue(authenticatorVersion, authentionMode, signatureAlgAndEncoding, publicKeyAlgAndEncoding);
        byte[] tlv_1_2_3 = BasicTlvUtils.createOneTlvElement(tag_assertion_info_tag, (short) tag_assertion_info_value.length, tag_assertion_info_value);
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_ASSERTION_INFO length is: " + tag_assertion_info_value.length);


        //Generating TAG_FINAL_CHALLENGE
        short tag_final_challenge = 0x2E0A;
        byte[] value_final_challenge = finalChallenge;

        // The 4 header bytes are written little-endian. For example, a 32-byte challenge gives 36
        // bytes starting 0A 2E 20 00, followed by the challenge.
        byte[] tlv_1_2_4 = new byte[4 + value_final_challenge.length];
        ByteBuffer.wrap(tlv_1_2_4).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag_final_challenge)
                .putShort((short) value_final_challenge.length)
                .put(value_final_challenge);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_FINAL_CHALLENGE length is: " + value_final_challenge.length);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata tag_final_challenge tlv is: " + BasicTlvUtils.byteArrayToHexString(value_final_challenge));

        //Generating TAG_KEYID = 0x2E09
        short tag_keyid = 0x2E09;
        short length_keyid = (short) keyID.length;
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata TAG_KEYID length is keyId: " + length_keyid);

        byte[] tlv_1_2_5 = BasicTlvUtils.createOneTlvElement(tag_keyid, length_keyid, keyID);

        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata tlv_1_2_5 tlv is keyId: " + BasicTlvUtils.byteArrayToHexString(tlv_1_2_5));

        short tag_counters = 0x2E0D;
        // This must equal the 8 bytes returned by createCountValue. Both counters are zero here,
        // so the value is eight zero bytes.
        short length_counters = 8;
        int value_sign_counters = 0;
        int value_reg_counters = 0;
        byte[] value_counters = createCountValue(value_sign_counters, value_reg_counters);
        byte[] tlv_1_2_6 = BasicTlvUtils.createOneTlvElement(tag_counters, length_counters, value_counters);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("counters value_sign_counters:" + value_sign_counters + " length_counters:" + length_counters);
            System.out.println("counters value_sign_counters:" + value_reg_counters + " length_counters:" + length_counters);
            System.out.println("counters value_counters:" + BasicTlvUtils.byteArrayToHexString(value_counters));
            System.out.println("counters tlv_1_2_6:" + BasicTlvUtils.byteArrayToHexString(tlv_1_2_6));
        }
        short tag_pub_key = 0x2E0C;
        byte[] tlv_1_2_7 = null; //reserved for public key
        // The TAG_PUB_KEY value is the key after stripMetaData, and its length is taken after
        // stripping.
        byte[] value_pub_key = BasicTlvUtils.stripMetaData(publicKey);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("generateKRDdata publicKey prefs prestrip:" + BasicTlvUtils.byteArrayToHexString(publicKey));
            System.out.println("generateKRDdata publicKey prefs prestrip length:" + publicKey.length);
            System.out.println("generateKRDdata publicKey prefs stripMetaData:" + BasicTlvUtils.byteArrayToHexString(value_pub_key));
            System.out.println("generateKRDdata publicKey prefs stripMetaData length:" + value_pub_key.length);
        }
        short length_pub_key = (short) value_pub_key.length;
        tlv_1_2_7 = BasicTlvUtils.createOneTlvElement(tag_pub_key, length_pub_key, value_pub_key);


        byte[] krdValue = BasicTlvUtils.createTlvValueByteArray(tlv_1_2_2, tlv_1_2_3, tlv_1_2_4, tlv_1_2_5, tlv_1_2_6, tlv_1_2_7);
        // The result includes this outer tag and length, so getAssertion signs the whole KRD TLV,
        // header and all.
        byte[] finalKRDData = BasicTlvUtils.createOneTlvElement(tag_uafv1_krd, (short) krdValue.length, krdValue);
        if (UafResponseGenerator.DEBUG_ON)
            System.out.println("generateKRDdata finalKRDData tlv is: " + (short) finalKRDData.length + "  " + BasicTlvUtils.byteArrayToHexString(finalKRDData));
        return finalKRDData;
    }


    /**
     * Layout: 3E01 { KRD TLV, attestation tag { 2E06 signature } }. The KRD is copied unchanged,
     * so the signed bytes stay intact.
     */
    private static byte[] generateFullAssertion(byte[] fullKrdData,
                                                byte[] signatureOffKrd,
                                                byte[] attestationType) {

        short tag_uafv1_reg_assertion = 0x3E01;
        // The 2-byte attestation tag is read back little-endian from the array that the caller
        // passes in.
        short tag_attestation_type = BasicTlvUtils.getShortLittleEndian(attestationType);
        short tag_signature = 0x2E06;
        byte[] value_signature = signatureOffKrd;
        short length_signature = (short) value_signature.length;
        byte[] tlv1_3_2 = BasicTlvUtils.createOneTlvElement(tag_signature, length_signature, value_signature);

        byte[] value_attestation_type = BasicTlvUtils.createTlvValueByteArray(tlv1_3_2);
        byte[] tlv1_3 = BasicTlvUtils.createOneTlvElement(tag_attestation_type, (short) value_attestation_type.length, value_attestation_type);

        byte[] value_uafv1_reg_assertion = BasicTlvUtils.createTlvValueByteArray(fullKrdData, tlv1_3);
        if (UafResponseGenerator.DEBUG_ON) {
            System.out.println("generateFullAssertion finalKRDData tlv is:in reg_assertion " + (short) fullKrdData.length + "  " + BasicTlvUtils.byteArrayToHexString(fullKrdData));
            System.out.println("generateFullAssertion finalKRDData tlv is: reg_assertion " + (short) value_uafv1_reg_assertion.length + "  " + BasicTlvUtils.byteArrayToHexString(value_uafv1_reg_assertion));
        }

        byte[] regAssertionFinal = BasicTlvUtils.createOneTlvElement(tag_uafv1_reg_assertion, (short) value_uafv1_reg_assertion.length, value_uafv1_reg_assertion);

        return regAssertionFinal;
    }

    /**
     * Returns 7 bytes: 2 + 1 + 2 + 2, little-endian like every UAF TLV value, so a version of 0x0001
     * is written as 01 00.
     */
    private static byte[] createAssertionInfoValue
            (short authenticatorVersion, byte authenticationMode, short
                    signatureAlgAndEncoding, short publicKeyAlgAndEncoding) {
        byte[] result = new byte[2 + 1 + 2 + 2];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putShort(authenticatorVersion)
                .put(authenticationMode)
                .putShort(signatureAlgAndEncoding)
                .putShort(publicKeyAlgAndEncoding);
        return result;
    }

    /**
     * Returns 8 bytes, sign counter then reg counter, each written big-endian by ByteBuffer's
     * default order.
     */
    private static byte[] createCountValue(int signCounters, int regCounters) {
        byte[] result = new byte[4 + 4];
        ByteBuffer.wrap(result).putInt(signCounters).putInt(regCounters);
        return result;
    }


}
