/*
 * Builds FIDO UAF registration and authentication response messages for a server challenge by
 * filling text templates. Each public builder writes the operation name into the template. It adds
 * the final challenge parameters from BasicTlvUtils.getFinalChallenge and a Base64url assertion
 * built by RegOutTlv or AuthOutTlv from the SHA of the same challenge, app ID and facet ID. Every
 * assertion uses the fixed key constants held in this class. The shorter overloads fall back to
 * the class's facet ID and AAID, and the short registration overload also overwrites the static
 * APP_ID before using it.
 */
package com.mirinix.server.commons;

import com.mirinix.server.commons.fido.AuthOutTlv;
import com.mirinix.server.commons.fido.BasicTlvUtils;
import com.mirinix.server.commons.fido.RegOutTlv;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Base64;

public class UafResponseGenerator {

	public static boolean DEBUG_ON = true;
	private static final String MSG_TYPE_REG = "Reg";
	private static final String MSG_TYPE_AUTH = "Auth";
	private static final String MSG_TYPE_DEREG = "Dereg";

	private static final String REPLACE_MSG_TYPE = "REPLACE_MSG_TYPE";
	private static final String REPLACE_ASSERTION = "REPLACE_ASSERTION";
	private static final String REPLACE_FCPARAMS = "REPLACE_FCPARAMS";
	private static final String REPLACE_AAID = "REPLACE_AAID";
	private static final String REPLACE_KEYID = "REPLACE_KEYID";
	/**
	 * The Java escapes leave a backslash before every quote in the text, so the output is JSON
	 * already escaped for placement inside a JSON string value. Each placeholder occurs exactly
	 * once.
	 */
	private static final String REG_AUTH_RESPONSE = "[{\\\"assertions\\\":[{\\\"assertion\\\":\\\"" + REPLACE_ASSERTION
			+ "\\\",\\\"assertionScheme\\\":\\\"UAFV1TLV\\\"}],\\\"fcParams\\\":\\\"" + REPLACE_FCPARAMS
			+ "\\\",\\\"header\\\":{\\\"appID\\\":\\\"HYPRDefaultApplication\\\",\\\"op\\\":\\\"" + REPLACE_MSG_TYPE
			+ "\\\",\\\"serverData\\\":\\\"HyprServer\\\",\\\"upv\\\":{\\\"major\\\":1,\\\"minor\\\":0}}}]";
	private static final String DEREG_RESPONSE = "[{\\\"authenticators\\\":[{\\\"aaid\\\":\\\"" + REPLACE_AAID
			+ "\\\",\\\"keyID\\\":\\\"" + REPLACE_KEYID
			+ "\\\"}],\\\"header\\\":{\\\"op\\\":\\\"REPLACE_MSG_TYPE\\\",\\\"appID\\\":\\\"\\\",\\\"upv\\\":{\\\"major\\\":1,\\\"minor\\\":0}}}]";
	private static final String FACET_ID = "android:apk-key-hash:BVhAadT/mwiiExgAPDgysettY/o";
	/**
	 * Mutable: the first call to the two-argument getRegUafResponse sets it to
	 * "HYPRDefaultApplication", and it stays that way for later calls.
	 */
	private static String APP_ID = "android:apk-key-hash:BVhAadT/mwiiExgAPDgysettY/o";
	private static final String AAID = "0045#0005";
	private static final String PUBLIC_KEY = "3059301306072a8648ce3d020106082a8648ce3d03010703420004eaefe40b87dd0a150b056cc1a4603b30d858973589a4cd7768e2640b790d82e6d59cd8425c0007890d59be8c14d778d91fdc525a0e02ea207e30d9783aa0c7f9";
	private static final String PUBLIC_KEY_NO_META = "04eaefe40b87dd0a150b056cc1a4603b30d858973589a4cd7768e2640b790d82e6d59cd8425c0007890d59be8c14d778d91fdc525a0e02ea207e30d9783aa0c7f9";
	/**
	 * Passed unchanged, with PUBLIC_KEY_NO_META, to every assertion builder call, so all generated
	 * assertions share the same key material.
	 */
	private static final BigInteger PRIVATE_KEY_S = new BigInteger("35224083010278696362946303121491968697246591623773629647579388472292151357541");

	public static String generateKeyId() throws UnsupportedEncodingException {
		SecureRandom sr = new SecureRandom();
		byte[] rndBytes = new byte[32];
		sr.nextBytes(rndBytes);
		// 32 random bytes in unpadded Base64url always give a 43-character key ID.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(rndBytes);
	}

	public static String getRegUafResponse(String challenge, String keyId) throws Exception {
		// Assigned before use, so this overload always builds with "HYPRDefaultApplication" as its
		// app ID.
		APP_ID="HYPRDefaultApplication";
		
		String retVal = REG_AUTH_RESPONSE;
		// String.replace swaps every occurrence, and each placeholder appears once, so each step
		// fills exactly one slot.
		retVal = retVal.replace(REPLACE_MSG_TYPE, MSG_TYPE_REG);
		// fcParams and the hash signed inside the assertion come from the same challenge, app ID
		// and facet ID, so changing one argument changes both.
		retVal = retVal.replace(REPLACE_FCPARAMS, BasicTlvUtils.getFinalChallenge(challenge, APP_ID, FACET_ID));
		retVal = retVal.replace(REPLACE_ASSERTION, getRegAssertion(
				BasicTlvUtils.getFinalChallengeSha(challenge, APP_ID, FACET_ID), keyId, AAID));
		return retVal;
	}

	public static String getRegUafResponse(String challenge, String keyId,String aaid,String fidoAppId, String androidFacetId) throws Exception {

		String retVal = REG_AUTH_RESPONSE;
		retVal = retVal.replace(REPLACE_MSG_TYPE, MSG_TYPE_REG);
		retVal = retVal.replace(REPLACE_FCPARAMS, BasicTlvUtils.getFinalChallenge(challenge, fidoAppId, androidFacetId));
		retVal = retVal.replace(REPLACE_ASSERTION, getRegAssertion(
				BasicTlvUtils.getFinalChallengeSha(challenge, fidoAppId, androidFacetId), keyId, aaid));
		return retVal;
	}

	
	public static String getAuthUafResponse(String challenge, String keyId,String appId) throws Exception {

		// The counter placed in the assertion is always 0 for this overload, which also uses the
		// fixed FACET_ID and AAID.
		int authenticationCount = 0;
		String retVal = REG_AUTH_RESPONSE;
		retVal = retVal.replace(REPLACE_MSG_TYPE, MSG_TYPE_AUTH);
		retVal = retVal.replace(REPLACE_FCPARAMS, BasicTlvUtils.getFinalChallenge(challenge, appId, FACET_ID));
		retVal = retVal.replace(REPLACE_ASSERTION, getAuthAssertion(
				BasicTlvUtils.getFinalChallengeSha(challenge, appId, FACET_ID), keyId, AAID, authenticationCount));
		return retVal;
	}

	
	public static String getAuthUafResponse(String challenge, String keyId,String aaid,int authenticationCount,String fidoAppId, String androidFacetId) throws Exception {

		String retVal = REG_AUTH_RESPONSE;
		retVal = retVal.replace(REPLACE_MSG_TYPE, MSG_TYPE_AUTH);
		retVal = retVal.replace(REPLACE_FCPARAMS, BasicTlvUtils.getFinalChallenge(challenge, fidoAppId, androidFacetId));
		retVal = retVal.replace(REPLACE_ASSERTION, getAuthAssertion(
				BasicTlvUtils.getFinalChallengeSha(challenge, fidoAppId, androidFacetId), keyId, aaid, authenticationCount));
		return retVal;
	}

	
	private static String getRegAssertion(byte[] finalChallenge, String keyId, String aaid)
			throws UnsupportedEncodingException {

		if (DEBUG_ON) {
		}

		byte[] assertion = RegOutTlv.getAssertion(finalChallenge, keyId, aaid, PUBLIC_KEY_NO_META, PUBLIC_KEY,
				PRIVATE_KEY_S);

		// The raw TLV bytes are returned as unpadded Base64url text, the form spliced into the
		// assertion slot.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(assertion);

	}

	/**
	 * @param authnCount authentication counter placed in the assertion
	 */
	private static String getAuthAssertion(byte[] finalChallenge, String keyId, String aaid, int authnCount)
			throws UnsupportedEncodingException {

		byte[] assertion = AuthOutTlv.getAssertion(finalChallenge, keyId, aaid, authnCount, PUBLIC_KEY_NO_META,
				PRIVATE_KEY_S);

		// Same encoding as the registration assertion; only the builder and the counter argument
		// differ.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(assertion);

	}

}
