/*
 * Bundles a VerificationInitSession, a DeviceRegistrationResponse and a FidoRequest payload as a
 * JAXB root element, with plain getters and setters. Each of the three is @NotNull, so a validator
 * rejects a request that lacks any one of them; the setters themselves accept null.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.DeviceRegistrationResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoRequest;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DeviceVerificationInitRequest {

	@NotNull
	private VerificationInitSession session;
	
	@NotNull
	private DeviceRegistrationResponse device;
	
	@NotNull
	private FidoRequest fidoPayload;

	public DeviceRegistrationResponse getDevice() {
		return device;
	}

	public void setDevice(DeviceRegistrationResponse device) {
		this.device = device;
	}

	public VerificationInitSession getSession() {
		return session;
	}

	public void setSession(VerificationInitSession verificationSession) {
		this.session = verificationSession;
	}

	public FidoRequest getFidoPayload() {
		return fidoPayload;
	}

	public void setFidoPayload(FidoRequest fidoPayload) {
		this.fidoPayload = fidoPayload;
	}
	
	
}
