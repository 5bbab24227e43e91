/*
 * Sends the device registration steps to the relying party as JSON POSTs and hands each decoded
 * reply, or a failure message, to a caller-supplied callback instead of returning it. Both methods
 * follow the same steps: serialize the request, post it to a fixed path under the relying-party
 * URL with the configured registration timeout, then read the body into the matching response
 * type.
 */
package com.mirinix.sdk.clients.registration;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.callbacks.registration.HyprGenericCallback;
import com.mirinix.sdk.clients.BaseWebClient;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequest;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequestResponse;
import com.mirinix.server.rp.domain.device.DeviceSetupReqVersioned;
import com.mirinix.server.rp.domain.device.DeviceSetupRespVersioned;

import java.io.IOException;

import org.apache.http.HttpResponse;

public class DeviceRegistrationAPIClient extends BaseWebClient {

    public DeviceRegistrationAPIClient(HYPRConfiguration hyprConfiguration) {
        setHyprConfiguration(hyprConfiguration);
    }

    /**
     * Serialization runs before the try block, so a JsonProcessingException from it reaches the
     * caller directly and the callback is never invoked.
     */
    public void deviceRegistrationSetupRequest(DeviceSetupReqVersioned deviceSetupReqVersioned, HyprGenericCallback<DeviceSetupRespVersioned> callback) throws JsonProcessingException {
        String deviceSetupPath = "/rp/versioned/device/setup";
        String jsonRequestBody = objectMapper.writeValueAsString(deviceSetupReqVersioned);
        // Starts as null, so onFailure receives null when the POST itself throws before any
        // response is assigned.
        HttpResponse response = null;
        try {
            response = WebUtils.jsonPostReq(getHyprConfiguration(), UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), deviceSetupPath),
                    jsonRequestBody, getHyprConfiguration().getRegTimeoutSeconds());
            DeviceSetupRespVersioned deviceSetupResponse = objectMapper.readValue(WebUtils.getContent(response), DeviceSetupRespVersioned.class);
            callback.onResponse(response, deviceSetupResponse);
        } catch (IOException | NullPointerException ex) {
            callback.onFailure(response, ex.getMessage());
        }
    }

    /**
     * Same flow as the setup call, but it posts to /rp/device/registrations and decodes a
     * DeviceRegistrationRequestResponse.
     */
    public void deviceRegistrationComplete(DeviceRegistrationRequest deviceRegistrationRequest, HyprGenericCallback<DeviceRegistrationRequestResponse> callback) throws JsonProcessingException {
        String deviceRegPath = "/rp/device/registrations";
        String jsonRequestBody = objectMapper.writeValueAsString(deviceRegistrationRequest);
        HttpResponse response = null;
        try {
            response = WebUtils.jsonPostReq(getHyprConfiguration(), UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), deviceRegPath),
                    jsonRequestBody, getHyprConfiguration().getRegTimeoutSeconds());
            DeviceRegistrationRequestResponse deviceRegistrationResponse = objectMapper.readValue(WebUtils.getContent(response), DeviceRegistrationRequestResponse.class);
            callback.onResponse(response, deviceRegistrationResponse);
        } catch (IOException | NullPointerException ex) {
            callback.onFailure(response, ex.getMessage());
        }
    }
}
