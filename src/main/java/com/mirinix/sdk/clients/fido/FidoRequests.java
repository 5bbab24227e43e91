/*
 * Builds a FidoInitRequest, the type that FidoGetAPIClient.fidoGetRequest takes. The device,
 * machine and session identifiers go into a session object, while the operation, app id and user
 * name go into the FIDO payload.
 */
package com.mirinix.sdk.clients.fido;

import com.mirinix.server.rp.domain.relyingparty.FidoAuthorizationSession;
import com.mirinix.server.rp.domain.relyingparty.FidoInitRequest;
import com.mirinix.server.rp.domain.relyingparty.fido.Extras;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoContext;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoRequest;

import javax.validation.constraints.NotNull;

public class FidoRequests {
    /**
     * Each call creates and returns a new request; no argument is checked, so null values are
     * passed to the setters as given.
     */
    @NotNull
    public static FidoInitRequest getFidoGetRequest(String operation, String deviceId, String machine, String sessionId, String rpAppId, String userName) {
        FidoInitRequest fidoInitRequest = new FidoInitRequest();
        FidoAuthorizationSession fidoAuthorizationSession = new FidoAuthorizationSession();
        fidoAuthorizationSession.setDeviceId(deviceId);
        fidoAuthorizationSession.setMachine(machine);
        fidoAuthorizationSession.setSessionId(sessionId);
        fidoInitRequest.setSession(fidoAuthorizationSession);
        Extras extras = new Extras();
        // The relying party app id travels in the extras map under the key appID rather than as a
        // typed field.
        extras.put("appID", rpAppId);
        FidoRequest fidoRequest = new FidoRequest();
        fidoRequest.setOp(operation);
        fidoRequest.setExtras(extras);
        FidoContext fidoContext = new FidoContext();
        fidoContext.setUserName(userName);
        fidoRequest.setContext(fidoContext);
        fidoInitRequest.setFidoPayload(fidoRequest);
        return fidoInitRequest;
    }

}
