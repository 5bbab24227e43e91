package com.mirinix.server.rp.domain.client;

/**
 * Body of a started authentication request: the id to poll it by.
 */
public class RequestResponse {
	private String requestId;

	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
