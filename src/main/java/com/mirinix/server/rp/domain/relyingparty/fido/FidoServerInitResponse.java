package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * The FIDO server's answer to a get: uafRequest is the JSON text of a UafRequest array.
 */
public class FidoServerInitResponse {
    private String uafRequest;

    public String getUafRequest() {
        return uafRequest;
    }

    public void setUafRequest(String uafRequest) {
        this.uafRequest = uafRequest;
    }
}
