/*
 * Pairs a ResponseEntity status with a VerificationInitResponseBody as a JAXB root element; both
 * start null and are only stored by the setters, with no validation constraints on either.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.ResponseEntity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DeviceVerificationInitResponse {

	private ResponseEntity status;
    private VerificationInitResponseBody response;

    public ResponseEntity getStatus() {
        return status;
    }

    public void setStatus(ResponseEntity status) {
        this.status = status;
    }

	public VerificationInitResponseBody getResponse() {
		return response;
	}

	public void setResponse(VerificationInitResponseBody response) {
		this.response = response;
	}



}
