/*
 * Groups a session id, a FidoServerInitResponse and a Links object as a JAXB root element, and
 * DeviceVerificationInitResponse carries it as its response; FidoInitResponseBody has the same
 * fields.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.Links;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerInitResponse;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VerificationInitResponseBody {

    private String sessionId;
    private FidoServerInitResponse fidoResponse;
    /**
     * Starts as a new Links, so getLinks is non-null unless setLinks is given null.
     */
    private Links links = new Links();

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FidoServerInitResponse getFidoResponse() {
        return fidoResponse;
    }

    public void setFidoResponse(FidoServerInitResponse fidoResponse) {
        this.fidoResponse = fidoResponse;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }
}
