package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * One authenticator key to deregister: its aaid and keyID.
 */
public class DeregisterAuthenticator {
    private String aaid;
    private String keyID;

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }
}
