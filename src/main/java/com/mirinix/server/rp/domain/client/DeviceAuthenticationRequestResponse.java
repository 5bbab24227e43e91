/*
 * Pairs a status entity with a request response. Unlike the sibling types, no constructor creates
 * these objects, so both stay null until set.
 */
package com.mirinix.server.rp.domain.client;

import com.mirinix.server.rp.domain.common.ResponseEntity;

public class DeviceAuthenticationRequestResponse{
	private ResponseEntity status;
	private RequestResponse response;
	
	public ResponseEntity getStatus() {
		return status;
	}

	public void setStatus(ResponseEntity status) {
		this.status = status;
	}

	public RequestResponse getResponse() {
		return response;
	}

	public void setResponse(RequestResponse response) {
		this.response = response;
	}
}
