/*
 * Holds the FIDO UAF registry constants that the TLV code imports statically. They are bit-flag
 * masks for user verification, key and matcher protection, attachment hints, transaction
 * confirmation display and authenticator type; sequential identifiers for signature algorithms and
 * public key encodings; and the 16-bit tags that label each TLV element. The class has only static
 * final members, with no methods or instance state.
 */
package com.mirinix.server.commons.fido;

/**
 * Predefined values for the FIDO UAF registry.
 */
public class UafRegistryOfPredefinedValues {

    /**
     * This charset name matches the "UTF-8" literal that RegOutTlv passes to getBytes for the AAID
     * and key ID.
     */
    public static final String FIDO_CHAR_SET = "UTF-8";

    /**
     * Each USER_VERIFY value is a single bit, from 0x001 up to 0x400, so several methods combine
     * with bitwise OR. For example, fingerprint plus passcode gives 0x006, and an AND with one
     * flag tests for that method.
     */
    public static final int USER_VERIFY_PRESENSE = 0x001;
    public static final int USER_VERIFY_FINGERPRINT = 0x002;
    public static final int USER_VERIFY_PASSCODE = 0x004;
    public static final int USER_VERIFY_VOICEPRINT = 0x008;
    public static final int USER_VERIFY_FACEPRINT = 0x010;
    public static final int USER_VERIFY_LOCATION = 0x020;
    public static final int USER_VERIFY_EYEPRINT = 0x040;
    public static final int USER_VERIFY_PATTERN = 0x080;
    public static final int USER_VERIFY_HANDPRINT = 0x100;
    public static final int USER_VERIFY_NONE = 0x200;
    public static final int USER_VERIFY_ALL = 0x400;


    /**
     * KEY_PROTECTION values are single bits held as short, so even all five ORed together, 0x001F,
     * fit in 16 bits.
     */
    public static final short KEY_PROTECTION_SOFTWARE  = 0x0001;
    public static final short KEY_PROTECTION_HARDWARE = 0x0002;
    public static final short KEY_PROTECTION_TEE = 0x0004;
    public static final short KEY_PROTECTION_SECURE_ELEMENT = 0x0008;
    public static final short KEY_PROTECTION_REMOTE_HANDLE = 0x0010;

    /**
     * The matcher protection, attachment hint, transaction confirmation display and authenticator
     * type groups below follow the same one-bit-per-value pattern, so each group can be ORed into
     * a mask.
     */
    public static final int MATCHER_PROTECTION_SOFTWARE = 0x0001;
    public static final int MATCHER_PROTECTION_TEE = 0x0002;
    public static final int MATCHER_PROTECTION_ON_CHIP = 0x0004;

    public static final int ATTACHMENT_HINT_INTERNAL = 0x0001;
    public static final int ATTACHMENT_HINT_EXTERNAL = 0x0002;
    public static final int ATTACHMENT_HINT_WIRED = 0x0004;
    public static final int ATTACHMENT_HINT_WIRELESS = 0x0008;
    public static final int ATTACHMENT_HINT_NFC = 0x0010;
    public static final int ATTACHMENT_HINT_BLUETOOTH = 0x0020;
    public static final int ATTACHMENT_HINT_NETWORK = 0x0040;
    public static final int ATTACHMENT_HINT_READY = 0x0080;
    public static final int ATTACHMENT_HINT_DIRECT = 0x0100;

    public static final short TRANSACTION_CONFIRMATION_DISPLAY_ANY = 0x0001;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_PRIVILAGED_SOFTWARE  = 0x0002;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_TEE  = 0x0004;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE  = 0x0008;
    public static final short TRANSACTION_CONFIRMATION_DISPLAY_REMOTE  = 0x0010;


    /**
     * Signature algorithm identifiers are plain sequence numbers 1 to 6, not bits, so they are
     * compared for equality rather than ORed. RegOutTlv writes 0x0001, the raw SECP256R1 form,
     * into assertion info.
     */
    public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW = 0x0001;
    public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_DER = 0x0002;
    public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW = 0x0003;
    public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER = 0x0004;
    public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_RAW = 0x0005;
    public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_DER = 0x0006;

    public static final short UAF_AUTH_TYPE_SECOND_FACTOR = 0x0001;
    public static final short UAF_AUTH_TYPE_ROAMING = 0x0002;
    public static final short UAF_AUTH_TYPE_KEYHANDLES_STORED_IN_AUTH = 0x0004;
    public static final short UAF_AUTH_TYPE_AUTH_UI_ENROLL_SIGN = 0x0008;
    public static final short UAF_AUTH_TYPE_AUTH_UI_SETTINGS = 0x0010;
    public static final short UAF_AUTH_TYPE_TAG_APPID_PASSED = 0x0020;
    public static final short UAF_AUTH_TYPE_AT_LEAST_ONE_ENROLLED = 0x0040;


    /**
     * Public key encodings start at 0x0100, so they do not overlap the signature identifiers. The
     * raw X9.62 form 0x0100 is written little-endian as 00 01 in assertion info.
     */
    public static final short UAF_ALG_KEY_ECC_X962_RAW = 0x0100;
    public static final short UAF_ALG_KEY_ECC_X962_DER = 0x0101;
    public static final short UAF_ALG_KEY_RSA_2048_PSS_RAW = 0x0102;
    public static final short UAF_ALG_KEY_RSA_2048_PSS_DER = 0x0103;


    public static final String ASSERTION_SCHEME="UAFV1TLV";

    /**
     * In RegOutTlv the 0x3E tags wrap other elements: the registration assertion holds the KRD and
     * the attestation element, and each of those holds 0x2E elements. The 0x2E tags used there
     * hold leaf values.
     */
    public static final short TAG_UAFV1_REG_ASSERTION = (short) 0x3E01;
    public static final short TAG_UAFV1_AUTH_ASSERTION = (short) 0x3E02;
    public static final short TAG_UAFV1_KRD = (short) 0x3E03;
    public static final short TAG_UAFV1_SIGNED_DATA = (short) 0x3E04;


    /**
     * UAFV1 TLV Tags
     **/

    public static final short TAG_ATTESTATION_CERT = 0x2E05;
    public static final short TAG_SIGNATURE = 0x2E06;
    public static final short TAG_ATTESTATION_BASIC_FULL = (short)0x3E07;
    public static final short TAG_ATTESTATION_BASIC_SURROGATE = (short)0x3E08;

    public static final short TAG_KEYID = 0x2E09;
    /**
     * RegOutTlv writes this tag by hand in little-endian order, so it appears in the output as 0A
     * 2E.
     */
    public static final short TAG_FINAL_CHALLENGE = 0x2E0A;
    public static final short TAG_AAID = 0x2E0B;

    public static final short TAG_PUB_KEY = 0x2E0C;
    public static final short TAG_COUNTERS = 0x2E0D;
    public static final short TAG_ASSERTION_INFO = 0x2E0E;
    public static final short TAG_AUTHENTICATOR_NONCE = 0x2E0F;
    public static final short TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
    public static final short TAG_EXTENSION = 0x2E11;
    public static final short TAG_EXTENSION_ID = 0x2E13;
    public static final short TAG_EXTENSION_DATA = 0x2E14;

}
