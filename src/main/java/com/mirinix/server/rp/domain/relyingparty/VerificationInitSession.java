/*
 * Holds a session id and a VerificationType as a JAXB root element; it is
 * VerificationCompleteSession without the two device result slots. Only sessionId is validated, as
 * non-null and 1 to 256 characters; type may be null.
 */
package com.mirinix.server.rp.domain.relyingparty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VerificationInitSession {
	
    @NotNull(message = "The sessionId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The sessionId field must be between 1 and 256 characters.")
    private String sessionId;
    
    private VerificationType type;
    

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
}
