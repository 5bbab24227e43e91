/*
 * Generic wrapper pairing a session value of type T with a FidoPayload. The payload must be
 * non-null, and @Valid also applies its non-null uafResponse rule.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoUafResponse<T> {
    /**
     * Carries no constraints, so any T, including null, passes validation.
     */
    private T session;
    @NotNull
    @Valid
    private FidoPayload fidoPayload;

    public T getSession() {
        return session;
    }

    public void setSession(T session) {
        this.session = session;
    }

    public FidoPayload getFidoPayload() {
        return fidoPayload;
    }

    public void setFidoPayload(FidoPayload fidoPayload) {
        this.fidoPayload = fidoPayload;
    }
}
