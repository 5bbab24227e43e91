package com.mirinix.sdk.callbacks.authentication;

import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestStatus;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Base interface for callbacks. Requires implementation of onComplete, onAuthRequestSent, onPollResult and onFailure methods.
 */
public interface HyprWebAuthenticationCallback {

    /**
     * Callback is invoked when authentication completes successfully.
     * Includes the original response from the HTTP call.
     *
     * @param response HTTP Response
     * @param status   Authentication status
     * @throws IOException                if an IO error occurs while handling the result
     */
    void onComplete(HttpResponse response, DeviceAuthenticationRequestStatus status) throws IOException;

    /**
     * Callback is invoked when authentication request is successfully created by the HYPR Server.
     *
     * @param requestResponse Authentication request response
     */
    void onAuthRequestSent(DeviceAuthenticationRequestResponse requestResponse);

    /**
     * Callback is invoked when an authentication polling request is completed.
     *
     * @param status Authentication status
     * @throws IOException                if an IO error occurs while handling the result
     */
    void onPollResult(DeviceAuthenticationRequestStatus status) throws IOException;

    /**
     * Callback is invoked when an authentication request fails.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
