package com.mirinix.sdk.callbacks.registration;

import com.mirinix.server.rp.domain.client.ClientRegistrationCompleteResponse;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequestResponse;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Callback for the registration flow. onPinGenerated receives the PIN created by the HYPR Server,
 * onServerPoll runs once per poll, and onComplete receives the final response. Errors go to
 * onFailure, which takes the HTTP response and an error message.
 */
public interface HyprWebRegistrationCallback {

    /**
     * Callback is invoked when the registration completes successfully.
     * Includes the original response from the HTTP call.
     *
     * @param response         HTTP Response
     * @param completeResponse Registration complete response
     * @throws IOException if an IO error occurs while handling the response
     */
    void onComplete(HttpResponse response, ClientRegistrationCompleteResponse completeResponse) throws IOException;

    /**
     * Callback is invoked when a registration PIN is created by the HYPR Server.
     *
     * @param pin Registration PIN
     */
    void onPinGenerated(String pin);

    /**
     * Callback is invoked after each server poll.
     *
     * @param response Client registration request response
     * @throws IOException if an IO error occurs while handling the response
     */
    void onServerPoll(ClientRegistrationRequestResponse response) throws IOException;

    /**
     * Callback is invoked when the request to the HYPR Server fails.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
