/*
 * Wraps one FidoDeregister payload as a JAXB root element; @Valid cascades validation into it when
 * present, while a null payload passes.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.relyingparty.fido.FidoDeregister;

import javax.validation.Valid;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoDeregisterRequest {

    @Valid
    private FidoDeregister fidoPayload;

    public FidoDeregister getFidoPayload() {
        return fidoPayload;
    }

    public void setFidoPayload(FidoDeregister fidoPayload) {
        this.fidoPayload = fidoPayload;
    }
}
