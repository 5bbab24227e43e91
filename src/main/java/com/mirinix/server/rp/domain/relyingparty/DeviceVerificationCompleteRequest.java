/*
 * Pairs a VerificationCompleteSession with a FidoComplete payload as a JAXB root element. Both
 * fields are @NotNull, so a validator rejects the object if either is missing, and both stay null
 * until their setters are called.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.relyingparty.fido.FidoComplete;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DeviceVerificationCompleteRequest {

    @NotNull
    private VerificationCompleteSession session;
    
    @NotNull
    private FidoComplete fidoPayload;
    
    
    public VerificationCompleteSession getSession() {
        return session;
    }
    
    public void setSession(VerificationCompleteSession verificationSession) {
        this.session = verificationSession;
    }

    public FidoComplete getFidoPayload() {
        return fidoPayload;
    }

    public void setFidoPayload(FidoComplete fidoPayload) {
        this.fidoPayload = fidoPayload;
    }
}
