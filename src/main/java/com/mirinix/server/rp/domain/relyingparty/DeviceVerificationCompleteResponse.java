/*
 * Pairs a ResponseEntity status with a VerificationCompleteResponseBody as a JAXB root element.
 * Neither field is pre-created, so both getters return null until set, unlike FeedbackResponse,
 * whose status starts as a new instance.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.ResponseEntity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DeviceVerificationCompleteResponse {

    private ResponseEntity status;
    private VerificationCompleteResponseBody response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

    public VerificationCompleteResponseBody getResponse() {
        return response;
    }

    public void setResponse(VerificationCompleteResponseBody response) {
        this.response = response;
    }



}
