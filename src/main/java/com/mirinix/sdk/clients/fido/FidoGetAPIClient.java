/*
 * Sends a FIDO get request to the relying party's /rp/fido/get endpoint and hands the parsed reply
 * to a FidoGetCallback. The request is serialized to JSON with the inherited ObjectMapper. It is
 * posted through WebUtils to the configured relying party URL with the default timeout. The body
 * is then read back into a nested FidoResponse type before the callback runs.
 */
package com.mirinix.sdk.clients.fido;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.callbacks.fido.FidoGetCallback;
import com.mirinix.sdk.clients.BaseWebClient;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.relyingparty.FidoInitRequest;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerInitResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;

public class FidoGetAPIClient extends BaseWebClient {
    private static Logger logger = Logger.getLogger(FidoGetAPIClient.class.getName());
    /**
     * An anonymous TypeReference subclass keeps the full nested generic type at runtime, which
     * Jackson needs so the body deserializes into FidoServerInitResponse despite type erasure.
     */
    private final TypeReference<FidoResponse<FidoResponseBody<FidoServerInitResponse>>> fidoInitRespTypeRef = new TypeReference<FidoResponse<FidoResponseBody<FidoServerInitResponse>>>() {};

    public FidoGetAPIClient(HYPRConfiguration hyprConfiguration) {
        setHyprConfiguration(hyprConfiguration);
    }

    /**
     * Serialization, the POST, parsing and the callback's own onResponse all run inside the try,
     * so an exception from any of them is logged and passed to onFailure.
     */
    public void fidoGetRequest(FidoInitRequest fidoGetRequest, FidoGetCallback callback) throws JsonProcessingException {
        logger.info("Executing do fido/get. Req: "+fidoGetRequest);
        String fidoGetPath = "/rp/fido/get";
        try {
            HttpResponse response = WebUtils.jsonPostReq(getHyprConfiguration(),
                    UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), fidoGetPath),
                    objectMapper.writeValueAsString(fidoGetRequest), WebUtils.DEFAULT_TIMEOUT_SECS);
            FidoResponse<FidoResponseBody<FidoServerInitResponse>> fidoGetResult = objectMapper.readValue(WebUtils.getContent(response), fidoInitRespTypeRef);
            logger.info("Executing callback for fido/get. Session: "+fidoGetRequest.getSession());
            callback.onResponse(response, fidoGetResult);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Failed to execute fido/get", ex);
            // The response is given as null because the failure may happen before any HttpResponse
            // exists.
            callback.onFailure(null, ex.getMessage());
        }
    }
}
