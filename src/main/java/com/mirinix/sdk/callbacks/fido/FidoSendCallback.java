package com.mirinix.sdk.callbacks.fido;

import com.mirinix.server.rp.domain.relyingparty.fido.FidoCompleteStatus;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Receives the parsed outcome of a fido/send call. FidoSendAPIClient always passes a null response
 * to onFailure. If onResponse throws, the client calls onFailure afterwards, so one request can
 * reach both methods.
 */
public interface FidoSendCallback {

    /**
     * Callback is invoked when the response is processed successfully by the backend. Includes the original response from
     * the HTTP call, together with the response in parsed format.
     *
     * @param response HTTP Response
     * @param result   Parsed response from backend
     * @throws IOException if an IO error occurs while handling the response
     */
    void onResponse(HttpResponse response, FidoResponse<FidoResponseBody<FidoCompleteStatus>> result) throws IOException;

    /**
     * Callback is invoked when the request fails.
     *
     * @param response HTTP Response
     * @param error    Error message
     */
    void onFailure(HttpResponse response, String error);
}
