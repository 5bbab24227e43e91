package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * Session of a FIDO registration response; sessionId names the session its challenge was issued for.
 */
public class FidoRegSession {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
