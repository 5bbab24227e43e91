/*
 * Builds authentication and transaction request messages for the web flow. Both builders share one
 * step: it fills four nonce fields with fresh random values, copies the configured app id and the
 * user name, and sets the machine to WEB. The transaction builder then adds its text, type and
 * action id.
 */
package com.mirinix.sdk.clients.web.authentication;

import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequest;
import com.mirinix.server.rp.domain.client.DeviceTransactionAuthenticationRequest;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.validation.constraints.NotNull;

public class ClientAuthorizationMsgs {

    /**
     * One shared generator supplies every nonce, and each call draws new bytes from it.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Draws 32 random bytes and reads them as a non-negative number (signum 1). It writes that
     * number in hex without leading zeros, so the string has at most 64 characters and can be
     * shorter. That string goes through WebUtils.doSha256, and the result is returned.
     */
    private static String randomNonce() throws NoSuchAlgorithmException {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return WebUtils.doSha256(new BigInteger(1, bytes).toString(16));
    }

    @NotNull
    public static DeviceTransactionAuthenticationRequest getTransactionAuthenticationRequest(HYPRConfiguration config, String namedUser,
                                                                                             String transactionType, String transactionText,
                                                                                             String actionId)
            throws NoSuchAlgorithmException {
        DeviceTransactionAuthenticationRequest transactionAuthenticationRequest = new DeviceTransactionAuthenticationRequest();
        // The transaction request is passed as its base type, so it gets the same nonces, app id,
        // user and machine as a plain request.
        baseAuthReq(config, namedUser, transactionAuthenticationRequest);
        transactionAuthenticationRequest.setTransactionText(transactionText);
        transactionAuthenticationRequest.setTransactionType(transactionType);
        transactionAuthenticationRequest.setActionId(actionId);
        return transactionAuthenticationRequest;
    }

    public static DeviceAuthenticationRequest getAuthenticationReq(HYPRConfiguration config, String namedUser)
            throws NoSuchAlgorithmException {
        DeviceAuthenticationRequest deviceAuthenticationRequest = new DeviceAuthenticationRequest();
        baseAuthReq(config, namedUser, deviceAuthenticationRequest);
        return deviceAuthenticationRequest;
    }

    private static void baseAuthReq(HYPRConfiguration config, String namedUser,
                                    DeviceAuthenticationRequest deviceAuthenticationRequest)
            throws NoSuchAlgorithmException {
        // Each of the four fields gets a separately generated value from its own randomNonce call.
        deviceAuthenticationRequest.setSessionNonce(randomNonce());
        deviceAuthenticationRequest.setDeviceNonce(randomNonce());
        deviceAuthenticationRequest.setServiceHmac(randomNonce());
        deviceAuthenticationRequest.setServiceNonce(randomNonce());
        deviceAuthenticationRequest.setAppId(config.getRelyingPartyAppId());
        deviceAuthenticationRequest.setNamedUser(namedUser);
        deviceAuthenticationRequest.setMachine("WEB");
    }

}
