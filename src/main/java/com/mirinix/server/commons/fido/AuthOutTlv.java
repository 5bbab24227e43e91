package com.mirinix.server.commons.fido;

import com.mirinix.server.commons.UafResponseGenerator;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AuthOutTlv
{

	/**
	 * Builds the signed-data TLV, signs it and wraps the signature and signed data in one
	 * assertion TLV. A fresh nonce is drawn on every call, so two calls with equal arguments give
	 * different bytes.
	 */
	public static byte[] getAssertion(byte[] finalChallenge, String keyId, String aaid, int authenticationCount, String publicKey, BigInteger privateKeyS) throws UnsupportedEncodingException
	{
		// The transaction content passed here is always null, so authentication mode stays 0x01
		// and the content hash element is empty.
		byte[] signedBytes = createSignedData(finalChallenge, keyId.getBytes("UTF-8"), null, aaid, authenticationCount);
		// The signature covers the whole signed-data element returned above, its own tag and
		// length included, not just the inner value.
		byte[] signature = BasicTlvUtils.generateSignatureWithPrivateKey(signedBytes, publicKey, privateKeyS);
		return generateFullAuthAssertionTLV(signature, signedBytes);
	}
	
	/**
	 * Returns a complete TLV: tag, 16-bit length, then the concatenated child elements. A null
	 * aaid or final challenge throws before anything is built.
	 */
	private static byte[] createSignedData(byte[] finalChallenge, byte[] keyId, String transactionContent, String aaid, int authCount) throws UnsupportedEncodingException
	{
		short TAG_UAFV1_SIGNED_DATA = (short)0x3E04;

		//-----------signed data------------
		short TAG_AAID = (short)0x2E0B;// 2 Bytes
		byte[] aaidBytes = aaid.getBytes("UTF-8");
		byte[] tag2_2 = BasicTlvUtils.createOneTlvElement(TAG_AAID, (short)aaidBytes.length, aaidBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_AAID:"
					+ Integer.toString(TAG_AAID, 16)
					+ " (" + TAG_AAID + ")\naaid:" + aaid
					+ "\nlength_aaid: " + Integer.toString(aaidBytes.length, 16) + " (" + aaidBytes.length
					+ ")\nvalue_aaid:" + BasicTlvUtils.byteArrayToHexString(aaidBytes)
					+ "\ntlv2_2:" + BasicTlvUtils.byteArrayToHexString(tag2_2));
			System.out.println("====================================================================");
		}
		short TAG_ASSERTION_INFO = (short)0x2E0E;// 2 Bytes
		short authenticatorVersion = (short)0x0001;// 2 Bytes
		byte authenticationMode = 0x01;// 1 Bytes
		// Mode 0x02 marks an assertion that carries a transaction content hash. It is set only
		// when content is given.
		if (transactionContent != null)
		{
			authenticationMode = 0x02;
		}

		short signatureAlgAndEncoding = (short)0x0001; // 2 Bytes

		// Gives 5 bytes in little-endian order. With version 0x0001, mode 0x01 and 0x0001 the value
		// is 01 00 01 01 00.
		byte[] assertionInfoBytes = AuthOutTlv.createAssertionInfo(authenticatorVersion, authenticationMode, signatureAlgAndEncoding);
		byte[] tag2_3 = BasicTlvUtils.createOneTlvElement(TAG_ASSERTION_INFO, (short)assertionInfoBytes.length, assertionInfoBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_ASSERTION_INFO:"
					+ Integer.toString(TAG_ASSERTION_INFO, 16)
					+ " (" + TAG_ASSERTION_INFO + ")\nauthenticatorVersion:" + Integer.toString(authenticatorVersion, 16) + " (" + authenticatorVersion + ")"
					+ "\nauthentionMode:" + Integer.toString(authenticationMode, 16) + " (" + authenticationMode + ")"
					+ "\nsignatureAlgAndEncoding:" + Integer.toString(signatureAlgAndEncoding, 16) + " (" + signatureAlgAndEncoding + ")"
					+ "\nlength_assertion_info: " + Integer.toString(assertionInfoBytes.length, 16) + " (" + assertionInfoBytes.length
					+ ")\nvalue_assertion_info:" + BasicTlvUtils.byteArrayToHexString(assertionInfoBytes)
					+ "\ntlv2_3:" + BasicTlvUtils.byteArrayToHexString(tag2_3));
			System.out.println("====================================================================");
		}
		short TAG_AUTH_NONCE = (short)0x2E0F;
		// The nonce comes from a long, so the value is 8 bytes.
		long TAG_AUTH_NONCE_valBigDecimal = BasicTlvUtils.generateNonce();
		byte[] authNonceBytes = BasicTlvUtils.longToBytes(TAG_AUTH_NONCE_valBigDecimal);
		byte[] tag2_4 = BasicTlvUtils.createOneTlvElement(TAG_AUTH_NONCE, (short)authNonceBytes.length, authNonceBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_AUTHENTICATOR_NONCE:"
					+ Integer.toString(TAG_AUTH_NONCE, 16) 
					+ " (" + TAG_AUTH_NONCE + ")"
					+ "\nlength_auth_nonce: " + Integer.toString(authNonceBytes.length, 16) + " (" + authNonceBytes.length
					+ ")\nvalue_nonce:" + BasicTlvUtils.byteArrayToHexString(authNonceBytes)
					+ "\ntlv2_4:" + BasicTlvUtils.byteArrayToHexString(tag2_4));
			System.out.println("====================================================================");
		}
		short TAG_FINAL_CHALLENGE = (short)0x2E0A;// 2 Bytes
		byte[] finalChallengeBytes = finalChallenge;
		byte[] tag2_5 = BasicTlvUtils.createOneTlvElement(TAG_FINAL_CHALLENGE, (short)finalChallengeBytes.length, finalChallengeBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_FINAL_CHALLENGE:"
					+ Integer.toString(TAG_FINAL_CHALLENGE, 16)
					+ " (" + TAG_FINAL_CHALLENGE + ")"
					+ "\nFinalChallenge:" + BasicTlvUtils.byteArrayToHexString(finalChallengeBytes)
					+ "\nlength_final_challenge: " + Integer.toString(finalChallengeBytes.length, 16) + " (" + finalChallengeBytes.length
					+ ")\nvalue_final_challenge:" + BasicTlvUtils.byteArrayToHexString(finalChallengeBytes)
					+ "\ntlv2_5:" + BasicTlvUtils.byteArrayToHexString(tag2_5));
			System.out.println("====================================================================");
		}
		short TAG_TRANSACTION_CONTENT_HASH = (short)0x2E10;// 2 Bytes
		byte[] contentHash;
		if (transactionContent != null)
		{
			contentHash = BasicTlvUtils.computeSha256(transactionContent);
		}
		else
		{
			// With no content the element is still written, with length 0, so the set of child
			// tags stays fixed.
			contentHash = new byte[0];
		}
		byte[] tag2_6 = BasicTlvUtils.createOneTlvElement(TAG_TRANSACTION_CONTENT_HASH, (short)contentHash.length, contentHash);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_TRANSACTION_CONTENT_HASH:"
					+ Integer.toString(TAG_TRANSACTION_CONTENT_HASH, 16)
					+ " (" + TAG_TRANSACTION_CONTENT_HASH + ")"
					+ "\nlength_transaction_content_hash: " + Integer.toString(contentHash.length, 16) + " (" + contentHash.length
					+ ")\nvalue_transaction_content_hash:" + BasicTlvUtils.byteArrayToHexString(contentHash)
					+ "\ntlv2_6:" + BasicTlvUtils.byteArrayToHexString(tag2_6));
			System.out.println("====================================================================");
		}
		//tag2_7
		short TAG_KEYID = (short)0x2E09;// 2 Bytes
		byte[] keyIdBytes = keyId;
		byte[] tag2_7 = BasicTlvUtils.createOneTlvElement(TAG_KEYID, (short)keyIdBytes.length, keyIdBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_KEYID:"
					+ Integer.toString(TAG_KEYID, 16)
					+ " (" + TAG_KEYID + ")"
					+ "\nkeyId:" + keyId
					+ "\nlength_keyID: " + Integer.toString(keyIdBytes.length, 16) + " (" + keyIdBytes.length
					+ ")\nvalue_keyID:" + BasicTlvUtils.byteArrayToHexString(keyIdBytes)
					+ "\ntlv2_7:" + BasicTlvUtils.byteArrayToHexString(tag2_7));
			System.out.println("====================================================================");
		}
		//tag2_8
		short TAG_COUNTERS = (short)0x2E0D;// 2 Bytes
		// The length is fixed at 4 because the counter is an int.
		int signCounter = authCount;// 4 B
		byte[] tag2_8 = BasicTlvUtils.createOneTlvElement(TAG_COUNTERS, (short)4, signCounter);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_COUNTERS:"
					+ Integer.toString(TAG_COUNTERS, 16)
					+ " (" + TAG_COUNTERS + ")"
					+ "\nlength_counters: " + Integer.toString(4, 16) + " (" + 4
					+ ")\nvalue_sign_counters: " + Integer.toString(signCounter, 16) + " (" + signCounter
					+ ")\ntlv2_8:" + BasicTlvUtils.byteArrayToHexString(tag2_8));
			System.out.println("====================================================================");
		}

		// The order of these children is the byte order that gets signed. Reordering them changes
		// the signed bytes and so the signature.
		byte[] signedBytes = BasicTlvUtils.createTlvValueByteArray(tag2_2,tag2_3,tag2_4,tag2_5,tag2_6,tag2_7, tag2_8);
		// Lengths are carried as 16-bit values, like every other length in this file.
		int signedDataLength = (short)signedBytes.length;

		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_UAFV1_SIGNED_DATA:"
					+ Integer.toString(TAG_UAFV1_SIGNED_DATA, 16)
					+ " (" + TAG_UAFV1_SIGNED_DATA + ")"
					+ "\nlength_signed_data: " + Integer.toString(signedDataLength, 16) + " (" + signedDataLength
					+ ")\nvalue_signed_data:" + BasicTlvUtils.byteArrayToHexString(signedBytes));
			System.out.println("====================================================================");
		}
		return BasicTlvUtils.createOneTlvElement(TAG_UAFV1_SIGNED_DATA, (short)signedBytes.length, signedBytes);
	}

	/**
	 * The signed data goes first and the signature element second, both inside the assertion tag.
	 * The signed data is already a full TLV and is copied in as it is.
	 */
	private static byte[] generateFullAuthAssertionTLV(byte[] signature, byte[] signedData)
	{
		short TAG_ASSERTION = (short)0x3E02;
		short TAG_SIGNATURE = (short)0x2E06;
		byte[] tag1_3 = BasicTlvUtils.createOneTlvElement(TAG_SIGNATURE, (short)signature.length, signature);
		byte[] valueBytes = BasicTlvUtils.createTlvValueByteArray(signedData, tag1_3);
		return BasicTlvUtils.createOneTlvElement(TAG_ASSERTION, (short)valueBytes.length, valueBytes);
	}

	/**
	 * The buffer size of 5 matches exactly the three puts: 2 + 1 + 2 bytes. Adding a field needs a
	 * larger array, or the put overflows.
	 */
	private static byte[] createAssertionInfo(short authVersion, byte authMode, short siganture)
	{
		byte[] assertionInfoArray = new byte[5];
		ByteBuffer bBuf2 = ByteBuffer.wrap(assertionInfoArray).order(ByteOrder.LITTLE_ENDIAN);
		bBuf2.putShort(authVersion);
		bBuf2.put(authMode);
		bBuf2.putShort(siganture);
		return assertionInfoArray;
	}

}
