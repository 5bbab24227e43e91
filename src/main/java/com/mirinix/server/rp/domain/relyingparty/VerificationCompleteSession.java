/*
 * Identifies a session by id and carries a VerificationType alongside slots for a
 * DeviceRegistrationResponse and a DeviceAuthenticationResponse, as a JAXB root element. Only
 * sessionId is constrained, as required and 1 to 256 characters; the other three fields accept
 * null.
 */
package com.mirinix.server.rp.domain.relyingparty;

import com.mirinix.server.rp.domain.common.DeviceAuthenticationResponse;
import com.mirinix.server.rp.domain.common.DeviceRegistrationResponse;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VerificationCompleteSession {
	
    @NotNull(message = "The sessionId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The sessionId field must be between 1 and 256 characters.")
    private String sessionId;
    
    /**
     * Nothing in this class ties type to which response slot is filled; a registration type with
     * only authenticationResponse set still passes validation.
     */
    private VerificationType type;
    
    private DeviceRegistrationResponse registrationResponse;
    
    private DeviceAuthenticationResponse authenticationResponse;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public VerificationType getType() {
		return type;
	}

	public void setType(VerificationType type) {
		this.type = type;
	}

	public DeviceRegistrationResponse getRegistrationResponse() {
		return registrationResponse;
	}

	public void setRegistrationResponse(DeviceRegistrationResponse registrationResponse) {
		this.registrationResponse = registrationResponse;
	}

	public DeviceAuthenticationResponse getAuthenticationResponse() {
		return authenticationResponse;
	}

	public void setAuthenticationResponse(DeviceAuthenticationResponse authenticationResponse) {
		this.authenticationResponse = authenticationResponse;
	}

}
