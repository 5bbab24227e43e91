/*
 * Deregistration request holding a Header and an array of authenticators, both validated in
 * cascade.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.Valid;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class FidoDeregister {
    /**
     * DeregRequest Message
     */
    @Valid
    private Header header;

    @Valid
    private DeregisterAuthenticator[] authenticators;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public DeregisterAuthenticator[] getAuthenticators() {
        return authenticators;
    }

    public void setAuthenticators(DeregisterAuthenticator[] authenticators) {
        this.authenticators = authenticators;
    }
}
