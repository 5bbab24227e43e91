/*
 * Describes a device through six string fields with plain getters and setters;
 * DeviceVerificationInitRequest and VerificationCompleteSession hold it as a field. deviceId,
 * friendlyName and modelNumber are both @NotNull and length-limited, while protocolVersion,
 * deviceKey and authenticationKey carry only @Size, which treats null as valid. The setters do no
 * checking, so the limits hold only after a validator has run.
 */
package com.mirinix.server.rp.domain.common;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class DeviceRegistrationResponse {
	
    @NotNull(message = "The deviceId parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The deviceId field must be between 1 and 256 characters.")
    private String deviceId;
    
    @Size(min = 1, max = 32, message = "The protocolVersion field must be between 1 and 32 characters.")
    private String protocolVersion;
    
    @NotNull(message = "The friendlyName parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The friendlyName field must be between 1 and 256 characters.")
    private String friendlyName;
    
    /**
     * Required like deviceId: a null or empty model number fails validation.
     */
    @NotNull(message = "The modelNumber parameter cannot be null.")
    @Size(min = 1, max = 256, message = "The modelNumber field must be between 1 and 256 characters.")
    private String modelNumber;
    
    /**
     * Optional like protocolVersion but capped at 256, so a 257-character key fails while null
     * passes.
     */
    @Size(min = 1, max = 256, message = "The deviceKey field must be between 1 and 256 characters.")
    private String deviceKey;
    
    @Size(min = 1, max = 256, message = "The authenticationKey field must be between 1 and 256 characters.")
    private String authenticationKey;

    
    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }
    
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public String getAuthenticationKey() {
		return authenticationKey;
	}

	public void setAuthenticationKey(String authenticationKey) {
		this.authenticationKey = authenticationKey;
	}
    
    
}
