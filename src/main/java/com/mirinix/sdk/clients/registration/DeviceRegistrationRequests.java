/*
 * Builds the request body for registering a device. One static factory copies the key, identity
 * and label strings into a device-info object and the session id into a session object, then
 * attaches both to a new request.
 */
package com.mirinix.sdk.clients.registration;

import com.mirinix.server.rp.domain.device.DeviceRegistrationInfo;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequest;
import com.mirinix.server.rp.domain.device.DeviceRegistrationSession;

import javax.validation.constraints.NotNull;

public class DeviceRegistrationRequests {

    /**
     * Every argument is copied as given with no checks, so a null argument leaves the matching
     * field null. Each call creates a new request, device-info and session object, and nothing is
     * cached or shared between calls.
     */
    @NotNull
    public static DeviceRegistrationRequest getDeviceRegistrationRequest(String authKey,
                                                                         String deviceKey,
                                                                         String deviceId,
                                                                         String friendlyName,
                                                                         String modelNumber,
                                                                         String sessionId) {
        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
        DeviceRegistrationInfo deviceRegistrationInfo = new DeviceRegistrationInfo();
        deviceRegistrationInfo.setAuthenticationKey(authKey);
        deviceRegistrationInfo.setDeviceId(deviceId);
        deviceRegistrationInfo.setDeviceKey(deviceKey);
        deviceRegistrationInfo.setFriendlyName(friendlyName);
        deviceRegistrationInfo.setModelNumber(modelNumber);
        deviceRegistrationRequest.setDevice(deviceRegistrationInfo);
        DeviceRegistrationSession deviceRegistrationSession = new DeviceRegistrationSession();
        deviceRegistrationSession.setSessionId(sessionId);
        deviceRegistrationRequest.setSession(deviceRegistrationSession);
        return deviceRegistrationRequest;
    }
}
