package com.mirinix.sdk.callbacks.authentication;

import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Base interface for callbacks. Requires implementation of onResponse and onFailure methods.
 */
public interface ClientAuthenticationRequestCallback {

    /**
     * Callback is invoked when the response is processed successfully by the backend. Includes the original response from
     * the HTTP call, together with the response in parsed format.
     *
     * @param response         HTTP Response
     * @param requestResponse  Parsed response from backend
     * @throws IOException          if an IO error occurs while handling the response
     * @throws InterruptedException if the handling thread is interrupted
     */
    void onResponse(HttpResponse response, DeviceAuthenticationRequestResponse requestResponse) throws IOException, InterruptedException;

    /**
     * Callback is invoked when the request to the HYPR server fails.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
