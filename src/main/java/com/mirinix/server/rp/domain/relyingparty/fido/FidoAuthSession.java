package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * Session of a FIDO authentication response; sessionId names the session its challenge was issued for.
 */
public class FidoAuthSession {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
