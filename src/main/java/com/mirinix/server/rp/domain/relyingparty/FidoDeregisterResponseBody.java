/*
 * Holds a FidoServerDeregCompleteResponse and a Links object as a JAXB root element for
 * FidoDeregisterResponse; unlike FidoCompleteBody it has no session id.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.Links;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerDeregCompleteResponse;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoDeregisterResponseBody {

    private FidoServerDeregCompleteResponse fidoResponse;
    /**
     * Starts as a new Links instance, so getLinks is non-null unless setLinks stores null.
     */
    private Links links = new Links();

    public FidoServerDeregCompleteResponse getFidoResponse() {
        return fidoResponse;
    }

    public void setFidoResponse(FidoServerDeregCompleteResponse fidoResponse) {
        this.fidoResponse = fidoResponse;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

}
