package com.mirinix.sdk.callbacks;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Base interface for callbacks. Requires implementation of onResponse and onFailure methods.
 */
public interface HyprClientCallback {

    /**
     * Callback is invoked when the response is successful. Includes the original response from the HTTP call.
     *
     * @param response         HTTP Response
     * @throws IOException                if an IO error occurs while handling the response
     */
    void onResponse(HttpResponse response) throws IOException;

    /**
     * Callback is invoked when there is an error in making the HTTP call.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
