package com.mirinix.server.rp.domain.client;

import java.util.ArrayList;

/**
 * Kept in insertion order; the final entry is read as the current state by last() and by
 * DeviceAuthenticationRequestStatus.compareTo.
 */
public class RequestStatuses extends ArrayList<RequestStatus>{
	public RequestStatuses(){
		super();
	}
	
	// Returns the most recent status, or null when the list is empty.
	public RequestStatus last(){
		if(size() > 0){
			return get(size() -1);
		}else{
			return null;
		}
	}
}
