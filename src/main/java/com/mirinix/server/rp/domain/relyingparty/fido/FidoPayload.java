/*
 * Wraps the uafResponse string, which Bean Validation rejects when null.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.validation.constraints.NotNull;

public class FidoPayload {

    @NotNull
    private String uafResponse;

    public String getUafResponse() {
        return uafResponse;
    }

    public void setUafResponse(String uafResponse) {
        this.uafResponse = uafResponse;
    }
}
