package com.mirinix.sdk.beans;

import com.mirinix.server.rp.domain.client.ClientSetupResponse;

/**
 * What startRegistrationAndGetPin hands back: the plain PIN to show the user, and the setup
 * response whose session completeRegistration needs.
 */
public class ClientPinResponse {
    private String pin;
    private ClientSetupResponse clientSetupResponse;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public ClientSetupResponse getClientSetupResponse() {
        return clientSetupResponse;
    }

    public void setClientSetupResponse(ClientSetupResponse clientSetupResponse) {
        this.clientSetupResponse = clientSetupResponse;
    }
}
