/*
 * Posts a FIDO registration or authentication response to the relying party and reports the parsed
 * completion status to a FidoSendCallback. The two public methods differ only in the endpoint path
 * and the session type of the payload. Both serialize first and then share fidoSendReq, which does
 * the POST, parsing, logging and callback dispatch.
 */
package com.mirinix.sdk.clients.fido;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.callbacks.fido.FidoSendCallback;
import com.mirinix.sdk.clients.BaseWebClient;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoAuthSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoCompleteStatus;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoRegSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoUafResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;

public class FidoSendAPIClient extends BaseWebClient {
    private static Logger logger = Logger.getLogger(FidoSendAPIClient.class.getName());
    /**
     * Captures the full nested generic type for Jackson, so the body deserializes into
     * FidoCompleteStatus despite type erasure.
     */
    private final TypeReference<FidoResponse<FidoResponseBody<FidoCompleteStatus>>> fidoCompleteRespType
            = new TypeReference<FidoResponse<FidoResponseBody<FidoCompleteStatus>>>() {};

    public FidoSendAPIClient(HYPRConfiguration hyprConfiguration) {
        setHyprConfiguration(hyprConfiguration);
    }

    /**
     * Serialization happens here, outside fidoSendReq's try, so a JsonProcessingException reaches
     * the caller instead of onFailure.
     */
    public void fidoSendRegRequest(FidoUafResponse<FidoRegSession> fidoRegResponse, FidoSendCallback callback) throws JsonProcessingException {
        fidoSendReq(callback, "/rp/fido/send/reg", objectMapper.writeValueAsString(fidoRegResponse));
    }

    public void fidoSendAuthRequest(FidoUafResponse<FidoAuthSession> fidoAuthResponse, FidoSendCallback callback) throws JsonProcessingException {
        fidoSendReq(callback, "/rp/fido/send/auth", objectMapper.writeValueAsString(fidoAuthResponse));
    }

    /**
     * Exceptions from the POST, parsing, the status lookup or the callback's onResponse are logged
     * with the path. They are reported through onFailure with a null HttpResponse, since a
     * response may not exist yet.
     */
    private void fidoSendReq(FidoSendCallback callback, String path, String reqAsJson) throws JsonProcessingException {
        logger.info("Executing do fido/send. Req: "+reqAsJson);
        try {
            HttpResponse response = WebUtils.jsonPostReq(getHyprConfiguration(),
                    UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), path),
                    reqAsJson,
                    WebUtils.DEFAULT_TIMEOUT_SECS);
            FidoResponse<FidoResponseBody<FidoCompleteStatus>> resp = objectMapper.readValue(WebUtils.getContent(response), fidoCompleteRespType);
            // If the parsed body has a null status, this dereference throws and the call ends in
            // onFailure, not onResponse.
            logger.info("Executing callback for "+path+". Response code: "+resp.getStatus().getResponseCode());
            callback.onResponse(response, resp);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Failed to execute "+ path, ex);
            callback.onFailure(null, ex.getMessage());
        }
    }

}
