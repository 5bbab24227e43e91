package com.mirinix.server.rp.domain.client;

/**
 * One step of a request's history: the state reached and when, in epoch milliseconds.
 */
public class RequestStatus {
	private RequestState value;
	private Long timestamp;

	public RequestState getValue() {
		return value;
	}
	public void setValue(RequestState value) {
		this.value = value;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
