/*
 * Pairs a ResponseEntity status with a FidoCompleteBody as a JAXB root element; both fields start
 * null and the setters store whatever they receive, including null.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.ResponseEntity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoCompleteResponse {

    private ResponseEntity status;
    private FidoCompleteBody response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

    public FidoCompleteBody getResponse() {
        return response;
    }

    public void setResponse(FidoCompleteBody response) {
        this.response = response;
    }


}
