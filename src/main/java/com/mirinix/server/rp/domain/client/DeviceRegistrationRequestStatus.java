/*
 * Describes one device registration request with the same fields as its authentication
 * counterpart, and marks it as a JAXB root element. The constructor prefills it with empty device,
 * state and links objects.
 */
package com.mirinix.server.rp.domain.client;

import com.mirinix.server.rp.domain.common.DeviceRegistrationResponse;
import com.mirinix.server.rp.domain.common.Links;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no name given, JAXB derives the root element name from the class name, giving
 * deviceRegistrationRequestStatus.
 */
@XmlRootElement
public class DeviceRegistrationRequestStatus implements Comparable<DeviceRegistrationRequestStatus>{
	private String requestId;
	private String namedUser;
	private String machine;
	private DeviceRegistrationResponse device;
	private RequestStatuses state;
	private Links links;
	
	public DeviceRegistrationRequestStatus(){
		super();
		device = new DeviceRegistrationResponse();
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
	public DeviceRegistrationResponse getDevice() {
		return device;
	}
	public void setDevice(DeviceRegistrationResponse device) {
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

	// All instances compare as equal.
	@Override
	public int compareTo(DeviceRegistrationRequestStatus o){
		// A stable sort such as Collections.sort therefore leaves a list of these objects in its
		// original order.
		return 0;
	}
}
