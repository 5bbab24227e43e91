/*
 * Unchecked exception for the web client that carries either the HTTP response it was built from
 * or a message with its underlying cause.
 */
package com.mirinix.sdk.exceptions;

import org.apache.http.HttpResponse;

public class HyprWebClientException extends RuntimeException{
    /**
     * Null when built with the message-and-cause constructor, until setHttpResponse is called.
     */
    private HttpResponse httpResponse;

    public HyprWebClientException(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public HyprWebClientException(String msg, Exception ex) {
        super(msg, ex);
    }


    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }
}
