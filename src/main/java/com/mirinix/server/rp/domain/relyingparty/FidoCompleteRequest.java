/*
 * Pairs an unconstrained sessionId with a FidoComplete payload as a JAXB root element. @Valid
 * makes a validator check the payload's own constraints, but with no @NotNull a null payload
 * passes.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.relyingparty.fido.FidoComplete;

import javax.validation.Valid;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoCompleteRequest {

    private String sessionId;
    
    @Valid
    private FidoComplete fidoPayload;
    
    public String getSessionId() {
        return sessionId;
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FidoComplete getFidoPayload() {
        return fidoPayload;
    }

    public void setFidoPayload(FidoComplete fidoPayload) {
        this.fidoPayload = fidoPayload;
    }
}
