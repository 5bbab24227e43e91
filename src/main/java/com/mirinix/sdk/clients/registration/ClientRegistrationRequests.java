/*
 * Builds the request beans for the client registration exchange with the relying party, filling
 * each from a HYPRConfiguration, a user name, a PIN or an earlier server response. The setup
 * request is built first. The session id carried back in its ClientSetupResponse is then copied
 * into the registration request and the completion request, so those two can only be built once
 * the setup call has answered.
 */
package com.mirinix.sdk.clients.registration;

import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.beans.ClientPinResponse;
import com.mirinix.sdk.utils.FidoUtils;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.client.ClientRegistrationComplete;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequest;
import com.mirinix.server.rp.domain.client.ClientSetupReqVersioned;
import com.mirinix.server.rp.domain.client.ClientSetupResponse;
import com.mirinix.server.rp.domain.license.CreateUserReq;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.validation.constraints.NotNull;

public class ClientRegistrationRequests {

    /**
     * Uses namedUser as both the email and the machine user name, and marks the license as
     * accepted. The RP URL is the configured relying-party URL with a /rp fragment joined onto it,
     * so a base of host becomes host/rp.
     */
    @NotNull
    static CreateUserReq getCreateLicenseUserReq(HYPRConfiguration config, String namedUser) {
        CreateUserReq createUserReq = new CreateUserReq();
        createUserReq.setAcceptedLicense(true);
        createUserReq.setEmail(namedUser);
        createUserReq.setMachineUserName(namedUser);
        createUserReq.setRpAppId(config.getRelyingPartyAppId());
        createUserReq.setRpUrl(UrlUtilsKt.joinUrlFragments(config.getRelyingPartyURL().toString(), "/rp"));
        createUserReq.setMachineUserName(namedUser);
        createUserReq.setVersion(config.getApiVersion());
        return createUserReq;
    }


    /**
     * Generates a <code>ClientSetupReqVersioned</code> with a random machine id to be used in the API call.
     * Random is generated using FidoUtils.generateRandom32ByteString().
     */
    @NotNull
    public static ClientSetupReqVersioned getClientSetupReqVersioned(HYPRConfiguration config, String namedUser, String randomPin) throws NoSuchAlgorithmException, UnsupportedEncodingException {
       // Delegates to the four-argument overload with a fresh random machine id generated on every
       // call, so callers that need a stable machine id must use the other overload.
       return getClientSetupReqVersioned(config, namedUser, randomPin, FidoUtils.generateRandom32ByteString());
    }

    /**
     * Generates a <code>ClientSetupReqVersioned</code> to be used in the API call.
     * <code>machineId</code> should be a unique string that should collectively identify a device / machine.
     */
    @NotNull
    public static ClientSetupReqVersioned getClientSetupReqVersioned(HYPRConfiguration config, String namedUser, String randomPin, String machineId) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        ClientSetupReqVersioned clientSetupReqVersioned = new ClientSetupReqVersioned();
        clientSetupReqVersioned.setRpUrl(config.getRelyingPartyURL().toString());
        clientSetupReqVersioned.setRpAppId(config.getRelyingPartyAppId());
        // The PIN is not sent as given: it is passed through WebUtils.doSha256 first, so the
        // request carries only that digest form while the caller keeps the plain PIN.
        clientSetupReqVersioned.setPin(WebUtils.doSha256(randomPin));
        clientSetupReqVersioned.setSessionType("CLIENT_INITIATED");
        clientSetupReqVersioned.setMachineUserName(namedUser);
        // The machine name reuses the relying-party app id, while the session type and machine
        // type are fixed strings.
        clientSetupReqVersioned.setMachineName(config.getRelyingPartyAppId());
        clientSetupReqVersioned.setMachineType("WEB");
        clientSetupReqVersioned.setVersion(config.getApiVersion());
        clientSetupReqVersioned.setMachineId(machineId);
        return clientSetupReqVersioned;
    }

    @NotNull
    static ClientRegistrationRequest getClientRegistrationRequest(ClientPinResponse clientPinResponse) {
        ClientRegistrationRequest clientRegistrationRequest = new ClientRegistrationRequest();
        // Walks down from the PIN response to the session id held in its setup response; a null at
        // any link of this chain throws NullPointerException to the caller.
        clientRegistrationRequest.setSessionId(clientPinResponse.getClientSetupResponse().getResponse().getSession().getSessionId());
        return clientRegistrationRequest;
    }

    @NotNull
    static ClientRegistrationComplete getClientRegistrationCompleteRequest(ClientSetupResponse clientSetupResponse) {
        ClientRegistrationComplete clientRegistrationCompleteRequest = new ClientRegistrationComplete();
        clientRegistrationCompleteRequest.setSessionId(clientSetupResponse.getResponse().getSession().getSessionId());
        // The completion always reports status 200 with the same success message, so only the
        // session id differs between calls.
        clientRegistrationCompleteRequest.setResponseCode(200);
        clientRegistrationCompleteRequest.setResponseMessage("Registration Success");
        return clientRegistrationCompleteRequest;
    }
}
