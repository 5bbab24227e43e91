/*
 * Pairs a ResponseEntity status with a FidoInitResponseBody as a JAXB root element; both start
 * null, and no validation constraints apply to either field.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.ResponseEntity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FidoInitResponse {

    private ResponseEntity status;
    private FidoInitResponseBody response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

    public FidoInitResponseBody getResponse() {
        return response;
    }

    public void setResponse(FidoInitResponseBody response) {
        this.response = response;
    }

}
