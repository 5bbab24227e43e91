/*
 * Holds a device id and two key strings, hmacDeviceKey and hmacSessionKey, with plain getters and
 * setters; VerificationCompleteSession carries it as its authenticationResponse. Every field is
 * @NotNull and 1 to 256 characters, but these rules apply only when a Bean Validation validator
 * checks the object, since the setters store any value.
 */
package com.mirinix.server.rp.domain.common;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class DeviceAuthenticationResponse {

	
    @NotNull(message = "The deviceId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The deviceId field must be between 1 and 256 characters.")
    private String deviceId;
    
    @NotNull(message = "The hmacDeviceKey parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The hmacDeviceKey field must be between 1 and 256 characters.")
    private String hmacDeviceKey;
    
    @NotNull(message = "The hmacSessionKey parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The hmacSessionKey field must be between 1 and 256 characters.")
    private String hmacSessionKey;

    public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getHmacDeviceKey() {
		return hmacDeviceKey;
	}

	public void setHmacDeviceKey(String hmacDeviceKey) {
		this.hmacDeviceKey = hmacDeviceKey;
	}

	public String getHmacSessionKey() {
		return hmacSessionKey;
	}

	public void setHmacSessionKey(String hmacSessionKey) {
		this.hmacSessionKey = hmacSessionKey;
	}

}
