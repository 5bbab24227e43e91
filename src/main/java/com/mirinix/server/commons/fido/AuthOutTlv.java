/*
 * Builds and signs a FIDO UAF authentication assertion as nested TLV byte arrays. getAssertion
 * drives the flow. createSignedData encodes the AAID, assertion info, a fresh nonce, the final
 * challenge, a transaction content hash, the key ID and the counter into one signed-data element.
 * That element is signed with the given key material, and generateFullAuthAssertionTLV wraps the
 * signed data and the signature in the outer assertion tag. The same signedBytes array feeds both
 * signing and embedding, so the signature matches the bytes sent. Debug dumps print only while
 * UafResponseGenerator.DEBUG_ON is set.
 */
package com.mirinix.server.commons.fido;

import com.mirinix.server.commons.UafResponseGenerator;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static com.mirinix.server.commons.fido.UafRegistryOfPredefinedValues.*;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class AuthOutTlv
{

	/**
	 * keyId is turned into UTF-8 bytes and null is passed as transaction content, so this path
	 * always uses authentication mode 0x01 and an empty content hash. The signature covers the
	 * whole tagged signed-data element, including its own tag and length header, because
	 * createSignedData returns it already wrapped.
	 */
	public static byte[] getAssertion(byte[] finalChallenge, String keyId, String aaid, int authenticationCount, String publicKey, BigInteger privateKeyS) throws UnsupportedEncodingException
	{
		byte[] signedBytes = createSignedData(finalChallenge, keyId.getBytes("UTF-8"), null, aaid, authenticationCount);
		byte[] signature = BasicTlvUtils.generateSignatureWithPrivateKey(signedBytes, publicKey, privateKeyS);
		return generateFullAuthAssertionTLV(signature, signedBytes);
	}
	
	/**
	 * Each sub-element is built as its own TLV, and the final concatenation fixes their order:
	 * AAID, assertion info, nonce, final challenge, content hash, key ID, counters. A non-null
	 * transactionContent changes two things: the mode becomes 0x02 and the hash becomes the
	 * SHA-256 of the content.
	 */
	private static byte[] createSignedData(byte[] finalChallenge, byte[] keyId, String transactionContent, String aaid, int authCount) throws UnsupportedEncodingException
	{
		//-----------signed data------------
		byte[] aaidBytes = aaid.getBytes("UTF-8");
		// The length is passed as a short, so the AAID must stay within 32767 UTF-8 bytes for the
		// cast to keep its value; the same holds for every other element here.
		byte[] aaidTlv = BasicTlvUtils.createOneTlvElement(TAG_AAID, (short)aaidBytes.length, aaidBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_AAID:"
					+ Integer.toString(TAG_AAID, 16)
					+ " (" + TAG_AAID + ")\naaid:" + aaid
					+ "\nlength_aaid: " + Integer.toString(aaidBytes.length, 16) + " (" + aaidBytes.length
					+ ")\nvalue_aaid:" + BasicTlvUtils.byteArrayToHexString(aaidBytes)
					+ "\ntlv2_2:" + BasicTlvUtils.byteArrayToHexString(aaidTlv));
			System.out.println("====================================================================");
		}
		short authenticatorVersion = (short)0x0001;// 2 Bytes
		byte authenticationMode = 0x01;// 1 Bytes
		// Mode 0x02 marks an assertion that carries transaction content; without content the mode
		// stays 0x01.
		if (transactionContent != null)
		{
			authenticationMode = 0x02;
		}

		// The algorithm code from the registry ends up in the last two bytes of the assertion
		// info.
		short signatureAlgAndEncoding = UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW;

		// Gives 5 bytes in little-endian order. With version 0x0001, mode 0x01 and 0x0001 the value
		// is 01 00 01 01 00.
		byte[] assertionInfoBytes = AuthOutTlv.createAssertionInfo(authenticatorVersion, authenticationMode, signatureAlgAndEncoding);
		byte[] assertionInfoTlv = BasicTlvUtils.createOneTlvElement(TAG_ASSERTION_INFO, (short)assertionInfoBytes.length, assertionInfoBytes);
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
					+ "\ntlv2_3:" + BasicTlvUtils.byteArrayToHexString(assertionInfoTlv));
			System.out.println("====================================================================");
		}
		// A new nonce is drawn on every call, so two assertions built from identical inputs still
		// differ in their signed bytes and signature.
		long authNonce = BasicTlvUtils.generateNonce();
		byte[] authNonceBytes = BasicTlvUtils.longToBytes(authNonce);
		byte[] authNonceTlv = BasicTlvUtils.createOneTlvElement(TAG_AUTHENTICATOR_NONCE, (short)authNonceBytes.length, authNonceBytes);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_AUTHENTICATOR_NONCE:"
					+ Integer.toString(TAG_AUTHENTICATOR_NONCE, 16) 
					+ " (" + TAG_AUTHENTICATOR_NONCE + ")"
					+ "\nlength_auth_nonce: " + Integer.toString(authNonceBytes.length, 16) + " (" + authNonceBytes.length
					+ ")\nvalue_nonce:" + BasicTlvUtils.byteArrayToHexString(authNonceBytes)
					+ "\ntlv2_4:" + BasicTlvUtils.byteArrayToHexString(authNonceTlv));
			System.out.println("====================================================================");
		}
		// The final challenge is copied in as given; its length comes from the array, so an empty
		// challenge gives an element of length 0.
		byte[] finalChallengeTlv = BasicTlvUtils.createOneTlvElement(TAG_FINAL_CHALLENGE, (short)finalChallenge.length, finalChallenge);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_FINAL_CHALLENGE:"
					+ Integer.toString(TAG_FINAL_CHALLENGE, 16)
					+ " (" + TAG_FINAL_CHALLENGE + ")"
					+ "\nFinalChallenge:" + BasicTlvUtils.byteArrayToHexString(finalChallenge)
					+ "\nlength_final_challenge: " + Integer.toString(finalChallenge.length, 16) + " (" + finalChallenge.length
					+ ")\nvalue_final_challenge:" + BasicTlvUtils.byteArrayToHexString(finalChallenge)
					+ "\ntlv2_5:" + BasicTlvUtils.byteArrayToHexString(finalChallengeTlv));
			System.out.println("====================================================================");
		}
		// Without transaction content the hash element is still written, with length 0 and an
		// empty value, so this tag is present in every assertion.
		byte[] contentHash;
		if (transactionContent != null)
		{
			contentHash = BasicTlvUtils.computeSha256(transactionContent);
		}
		else
		{
			contentHash = new byte[0];
		}
		byte[] contentHashTlv = BasicTlvUtils.createOneTlvElement(TAG_TRANSACTION_CONTENT_HASH, (short)contentHash.length, contentHash);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_TRANSACTION_CONTENT_HASH:"
					+ Integer.toString(TAG_TRANSACTION_CONTENT_HASH, 16)
					+ " (" + TAG_TRANSACTION_CONTENT_HASH + ")"
					+ "\nlength_transaction_content_hash: " + Integer.toString(contentHash.length, 16) + " (" + contentHash.length
					+ ")\nvalue_transaction_content_hash:" + BasicTlvUtils.byteArrayToHexString(contentHash)
					+ "\ntlv2_6:" + BasicTlvUtils.byteArrayToHexString(contentHashTlv));
			System.out.println("====================================================================");
		}
		byte[] keyIdTlv = BasicTlvUtils.createOneTlvElement(TAG_KEYID, (short)keyId.length, keyId);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_KEYID:"
					+ Integer.toString(TAG_KEYID, 16)
					+ " (" + TAG_KEYID + ")"
					+ "\nkeyId:" + keyId
					+ "\nlength_keyID: " + Integer.toString(keyId.length, 16) + " (" + keyId.length
					+ ")\nvalue_keyID:" + BasicTlvUtils.byteArrayToHexString(keyId)
					+ "\ntlv2_7:" + BasicTlvUtils.byteArrayToHexString(keyIdTlv));
			System.out.println("====================================================================");
		}
		// The counter uses the overload that takes an int and a fixed length of 4 instead of a
		// byte array. For example, an authCount of 5 is written as a 4-byte value.
		byte[] countersTlv = BasicTlvUtils.createOneTlvElement(TAG_COUNTERS, (short)4, authCount);
		if (UafResponseGenerator.DEBUG_ON)
		{
			System.out.println("====================================================================");
			System.out.println("TAG_COUNTERS:"
					+ Integer.toString(TAG_COUNTERS, 16)
					+ " (" + TAG_COUNTERS + ")"
					+ "\nlength_counters: " + Integer.toString(4, 16) + " (" + 4
					+ ")\nvalue_sign_counters: " + Integer.toString(authCount, 16) + " (" + authCount
					+ ")\ntlv2_8:" + BasicTlvUtils.byteArrayToHexString(countersTlv));
			System.out.println("====================================================================");
		}

		byte[] signedBytes = BasicTlvUtils.createTlvValueByteArray(aaidTlv,assertionInfoTlv,authNonceTlv,finalChallengeTlv,contentHashTlv,keyIdTlv, countersTlv);
		// Only the debug output reads this value; the returned element takes its length from the
		// array again.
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
		// Wrapping here means the caller signs and embeds the tagged element, not the bare
		// concatenation of sub-elements.
		return BasicTlvUtils.createOneTlvElement(TAG_UAFV1_SIGNED_DATA, (short)signedBytes.length, signedBytes);
	}

	/**
	 * signedData is already a complete TLV element, so it is placed unchanged before the signature
	 * element. Both then sit side by side inside TAG_UAFV1_AUTH_ASSERTION, whose length is the sum
	 * of their sizes.
	 */
	private static byte[] generateFullAuthAssertionTLV(byte[] signature, byte[] signedData)
	{
		byte[] signatureTlv = BasicTlvUtils.createOneTlvElement(TAG_SIGNATURE, (short)signature.length, signature);
		byte[] valueBytes = BasicTlvUtils.createTlvValueByteArray(signedData, signatureTlv);
		return BasicTlvUtils.createOneTlvElement(TAG_UAFV1_AUTH_ASSERTION, (short)valueBytes.length, valueBytes);
	}

	/**
	 * Packs the fields little-endian: version in bytes 0–1, mode in byte 2, algorithm in bytes
	 * 3–4. For example, mode 0x02 puts 02 in byte 2. The array is sized exactly for two shorts and
	 * one byte, so any added put would throw a BufferOverflowException.
	 */
	private static byte[] createAssertionInfo(short authVersion, byte authMode, short signatureAlgAndEncoding)
	{
		byte[] assertionInfoArray = new byte[5];
		ByteBuffer buffer = ByteBuffer.wrap(assertionInfoArray).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort(authVersion);
		buffer.put(authMode);
		buffer.putShort(signatureAlgAndEncoding);
		return assertionInfoArray;
	}

}
