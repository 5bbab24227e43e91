/*
 * Generic response envelope pairing a session ID string with a payload whose type T is chosen by
 * the caller; both fields start null.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
public class FidoResponseBody<T> {
    private String sessionId;
    private T fidoResponse;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public T getFidoResponse() {
        return fidoResponse;
    }

    public void setFidoResponse(T fidoResponse) {
        this.fidoResponse = fidoResponse;
    }
}
