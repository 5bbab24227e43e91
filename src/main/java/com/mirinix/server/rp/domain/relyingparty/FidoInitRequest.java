/*
 * Pairs an optional FidoAuthorizationSession with a FidoRequest payload as a JAXB root element.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.relyingparty.fido.FidoRequest;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoInitRequest {

	private FidoAuthorizationSession session;
	
    /**
     * A validator rejects a missing payload, whereas a missing session passes because session has
     * no constraint.
     */
    @NotNull
    private FidoRequest fidoPayload;

    public FidoRequest getFidoPayload() {
        return fidoPayload;
    }

    public void setFidoPayload(FidoRequest fidoPayload) {
        this.fidoPayload = fidoPayload;
    }

	public FidoAuthorizationSession getSession() {
		return session;
	}

	public void setSession(FidoAuthorizationSession session) {
		this.session = session;
	}
}
