/*
 * Wraps a single status entity for a completed client registration. The constructor creates an
 * empty status so that a new response already has one to fill, and toString prints it inline.
 */
package com.mirinix.server.rp.domain.client;

import com.mirinix.server.rp.domain.common.ResponseEntity;

public class ClientRegistrationCompleteResponse{
	private ResponseEntity status;
	
	public ClientRegistrationCompleteResponse(){
		super();
		status = new ResponseEntity();
	}

	
	@Override
	public String toString() {
		return "ClientRegistrationCompleteResponse{status=" + status + "}";
	}
	
	public ResponseEntity getStatus() {
		return status;
	}

	public void setStatus(ResponseEntity status) {
		this.status = status;
	}
}
