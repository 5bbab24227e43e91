package com.mirinix.server.rp.domain.relyingparty;

/**
 * Session of a FIDO get: the device, the machine and the session the challenge is issued for.
 */
public class FidoAuthorizationSession {
    private String deviceId;
    private String machine;
    private String sessionId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
