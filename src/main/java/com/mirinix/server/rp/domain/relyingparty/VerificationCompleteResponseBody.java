/*
 * Groups a session id, a FidoServerCompleteResponse and a Links object as a JAXB root element, and
 * DeviceVerificationCompleteResponse carries it as its response.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.Links;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerCompleteResponse;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VerificationCompleteResponseBody {

    private String sessionId;
    private FidoServerCompleteResponse fidoResponse;
    /**
     * Pre-created, so getLinks is non-null unless setLinks stores null.
     */
    private Links links = new Links();

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FidoServerCompleteResponse getFidoResponse() {
        return fidoResponse;
    }

    public void setFidoResponse(FidoServerCompleteResponse fidoResponse) {
        this.fidoResponse = fidoResponse;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }
}
