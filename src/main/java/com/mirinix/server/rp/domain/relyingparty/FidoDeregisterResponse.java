/*
 * Pairs a ResponseEntity status with a FidoDeregisterResponseBody as a JAXB root element. Both
 * fields start null; unlike FeedbackResponse, no default status object is created.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.ResponseEntity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoDeregisterResponse {

    private ResponseEntity status;
    private FidoDeregisterResponseBody response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

    public FidoDeregisterResponseBody getResponse() {
        return response;
    }

    public void setResponse(FidoDeregisterResponseBody response) {
        this.response = response;
    }

}
