package com.mirinix.sdk.callbacks.registration;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Base interface for callbacks. Requires implementation of onResponse and onFailure methods.
 */
public interface HyprGenericCallback<T> {

    /**
     * Callback is invoked when the response is processed successfully by the backend. Includes the original response from
     * the HTTP call, together with the response in parsed format.
     *
     * @param response HTTP Response
     * @param result   Parsed response from backend
     * @throws IOException if an IO error occurs while handling the response
     */
    void onResponse(HttpResponse response, T result) throws IOException;

    /**
     * Callback is invoked when the request to the HYPR Server fails.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
