/*
 * Describes one device authentication request: its id, user, machine, device details, a history of
 * state entries and its links. The constructor fills device, state and links with empty objects,
 * so their getters return non-null values until a setter replaces them. Instances sort by the
 * timestamp of their latest state entry.
 */
package com.mirinix.server.rp.domain.client;

import com.mirinix.server.rp.domain.common.DeviceAuthenticationResponse;
import com.mirinix.server.rp.domain.common.Links;

public class DeviceAuthenticationRequestStatus implements Comparable<DeviceAuthenticationRequestStatus>{
	private String requestId;
	private String namedUser;
	private String machine;
	private DeviceAuthenticationResponse device;
	private RequestStatuses state;
	private Links links;
	
	public DeviceAuthenticationRequestStatus(){
		super();
		device = new DeviceAuthenticationResponse();
		state = new RequestStatuses();
		links = new Links();
	}
	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getNamedUser() {
		return namedUser;
	}
	public void setNamedUser(String namedUser) {
		this.namedUser = namedUser;
	}
	public String getMachine() {
		return machine;
	}
	public void setMachine(String machine) {
		this.machine = machine;
	}
	public DeviceAuthenticationResponse getDevice() {
		return device;
	}
	public void setDevice(DeviceAuthenticationResponse device) {
		this.device = device;
	}
	public RequestStatuses getState() {
		return state;
	}
	public void setState(RequestStatuses state) {
		this.state = state;
	}
	public Links getLinks() {
		return links;
	}
	public void setLinks(Links links) {
		this.links = links;
	}

	// Orders by the timestamp of the latest state entry.
	@Override
	public int compareTo(DeviceAuthenticationRequestStatus o){
		// Both state lists need at least one entry, since an empty list makes get(-1) throw
		// IndexOutOfBoundsException. A negative result means this request's latest entry is older
		// than o's.
		return this.state.get(this.state.size() - 1).getTimestamp().compareTo(o.state.get(o.state.size() - 1).getTimestamp());
	}
}
