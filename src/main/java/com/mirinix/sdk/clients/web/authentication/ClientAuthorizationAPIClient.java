/*
 * Sends out-of-band authentication and transaction requests to the relying-party server and polls
 * their status, in either a blocking or a callback style. A request is posted as JSON to the
 * requests path, or to its transaction sub-path, and the response carries a request id. The status
 * of that id is then fetched every 2 seconds from the requests path with the id appended. The
 * blocking flow records results in instance fields and returns the final status, while the
 * callback flow forwards each step to the caller. Both flows share the completion flags, so an
 * instance runs one flow at a time.
 */
package com.mirinix.sdk.clients.web.authentication;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.callbacks.authentication.ClientAuthenticationRequestCallback;
import com.mirinix.sdk.callbacks.authentication.ClientAuthenticationStatusCallback;
import com.mirinix.sdk.callbacks.authentication.HyprWebAuthenticationCallback;
import com.mirinix.sdk.clients.BaseWebClient;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequest;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestStatus;
import com.mirinix.server.rp.domain.client.DeviceTransactionAuthenticationRequest;
import com.mirinix.server.rp.domain.client.RequestStatus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;

public class ClientAuthorizationAPIClient extends BaseWebClient {

    private static Logger logger = Logger.getLogger(ClientAuthorizationAPIClient.class.getName());

    /**
     * These hold the blocking flow's results. Its callbacks write them and the code reads them
     * after the loop, and they are reset at the start of each handleWebAuthBase run. devAuthStatus
     * stays null unless a poll reports COMPLETED or CANCELED.
     */
    private DeviceAuthenticationRequestResponse devAuthResponse = null;
    private RequestStatus devAuthStatus = null;

    /**
     * authCompleted ends both polling loops, while authFailed ends only the blocking one.
     * handleWebAuthentication resets authCompleted but not authFailed, which its flow never reads.
     */
    private boolean authCompleted = false;
    private boolean authFailed = false;


    public ClientAuthorizationAPIClient(HYPRConfiguration hyprConfiguration) {
        this.setHyprConfiguration(hyprConfiguration);
    }

    public void clientAuthenticationRequest(DeviceAuthenticationRequest deviceAuthenticationRequest,
                                            ClientAuthenticationRequestCallback callback) throws JsonProcessingException, InterruptedException {
        clientAuthRequest(deviceAuthenticationRequest, callback, "/rp/oob/client/authentication/requests");
    }

    public void clientTransactionRequest(DeviceTransactionAuthenticationRequest transactionAuthenticationRequest,
                                            ClientAuthenticationRequestCallback callback) throws JsonProcessingException, InterruptedException {
        clientAuthRequest(transactionAuthenticationRequest, callback, "/rp/oob/client/authentication/requests/transaction");
    }

    /**
     * Posts the serialized request with the configured auth timeout to the relying-party URL
     * joined with the given path. It parses the body as a DeviceAuthenticationRequestResponse and
     * hands both to callback.onResponse. Any IOException or NullPointerException raised during the
     * post, the parse or onResponse itself is logged and passed to onFailure, so onFailure can
     * follow onResponse. The response passed is null if the post never returned. An
     * InterruptedException thrown by the callback propagates to the caller.
     */
    private void clientAuthRequest(DeviceAuthenticationRequest deviceAuthenticationRequest,
                                        ClientAuthenticationRequestCallback callback, String clientAuthPath)
            throws JsonProcessingException, InterruptedException {
        // Serialization runs before the try, so a JsonProcessingException here reaches the caller
        // and not onFailure.
        String jsonRequestBody = objectMapper.writeValueAsString(deviceAuthenticationRequest);

        HttpResponse response = null;
        try {
            response = WebUtils.jsonPostReq(getHyprConfiguration(),
                    UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), clientAuthPath),
                    jsonRequestBody, getHyprConfiguration().getAuthTimeoutSeconds());
            DeviceAuthenticationRequestResponse deviceAuthenticationRequestResponse =
                    objectMapper.readValue(WebUtils.getContent(response), DeviceAuthenticationRequestResponse.class);

            callback.onResponse(response, deviceAuthenticationRequestResponse);
        } catch (IOException | NullPointerException ex) {
            logger.log(Level.SEVERE, "Client auth request failed. " + ex.getMessage(), ex);
            callback.onFailure(response, ex.getMessage());
        }
    }

    /**
     * Fetches one request's current status and passes it to the callback. Errors follow the same
     * catch rules as clientAuthRequest, including any IOException thrown by the callback's
     * onResponse. This method declares no checked exceptions.
     */
    public void clientAuthenticationPollRequest(String requestId, ClientAuthenticationStatusCallback callback){
        String clientPollPath = "/rp/oob/client/authentication/requests/" + requestId;
        HttpResponse response = null;
        try {
            response = WebUtils.jsonGetRequest(getHyprConfiguration(),
                    UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), clientPollPath));

            DeviceAuthenticationRequestStatus deviceAuthenticationRequestStatus =
                    objectMapper.readValue(WebUtils.getContent(response), DeviceAuthenticationRequestStatus.class);

            callback.onResponse(response, deviceAuthenticationRequestStatus);

        }catch (IOException | NullPointerException ex) {
            logger.log(Level.SEVERE, "Client auth poll request failed. " + ex.getMessage(), ex);
            callback.onFailure(response, ex.getMessage());
        }
    }

    /**
     * Builds a transaction request with type, text and action id for the user, then blocks as
     * handleWebAuthBase does.
     */
    public RequestStatus handleTransactionSynchronous(String namedUser,
                                                      String transactionType,
                                                      String transactionText,
                                                      String actionId)
            throws IOException, InterruptedException, NoSuchAlgorithmException {

        DeviceTransactionAuthenticationRequest transactionAuthenticationRequest =
                ClientAuthorizationMsgs.getTransactionAuthenticationRequest(getHyprConfiguration(), namedUser,
                        transactionType, transactionText, actionId);

        return handleWebAuthBase(transactionAuthenticationRequest, true);
    }

    public RequestStatus handleWebAuthSynchronous(String namedUser)
            throws IOException, InterruptedException, NoSuchAlgorithmException {

        DeviceAuthenticationRequest deviceAuthenticationRequest =
                ClientAuthorizationMsgs.getAuthenticationReq(getHyprConfiguration(), namedUser);

        return handleWebAuthBase(deviceAuthenticationRequest, false);
    }

    /**
     * Runs the blocking flow: it resets the shared fields, posts the request, then polls every 2
     * seconds until COMPLETED or CANCELED arrives or a post or poll fails. It returns the last
     * COMPLETED or CANCELED state seen. It returns null when the initial post fails, because
     * authFailed is already set and the loop never runs. Each pass sleeps after polling, so a
     * request finished on the third poll returns after about 6 seconds of sleep.
     */
    private RequestStatus handleWebAuthBase(DeviceAuthenticationRequest authReq, Boolean isTransaction)
            throws JsonProcessingException, InterruptedException {
        // These are cleared first because the callbacks only ever set them, and an earlier run on
        // this instance leaves them set.
        devAuthResponse = null;
        devAuthStatus = null;
        authCompleted = false;
        authFailed = false;

        ClientAuthenticationRequestCallback authReqCB = new ClientAuthenticationRequestCallback() {
            @Override
            public void onFailure(HttpResponse httpResponse, String message) {
                authFailed = true;
            }

            @Override
            public void onResponse(HttpResponse httpResponse,
                                   DeviceAuthenticationRequestResponse deviceAuthenticationRequestResponse)
                    throws IOException {
                devAuthResponse = deviceAuthenticationRequestResponse;
            }
        };

        ClientAuthenticationStatusCallback authReqStatusCB = new ClientAuthenticationStatusCallback() {
            @Override
            public void onFailure(HttpResponse httpResponse, String message) {
                authFailed = true;
            }

            @Override
            public void onResponse(HttpResponse httpResponse,
                                   DeviceAuthenticationRequestStatus deviceAuthenticationRequestStatus)
                    throws IOException {
                // Every state entry is checked. If both COMPLETED and CANCELED appear, the later
                // entry decides devAuthStatus, and both flags end up true.
                for(RequestStatus requestStatus:deviceAuthenticationRequestStatus.getState()) {
                    if(requestStatus.getValue().name().equals("COMPLETED")) {
                        authCompleted = true;
                        devAuthStatus = requestStatus;
                    } else if(requestStatus.getValue().name().equals("CANCELED")) {
                        authFailed = true;
                        devAuthStatus = requestStatus;
                    }
                }
            }
        };
        // Initial request
        clientAuthRequest(authReq, authReqCB, (isTransaction)? "/rp/oob/client/authentication/requests/transaction" : "/rp/oob/client/authentication/requests");
        // Start polling service
        while (!authCompleted && !authFailed) {
            // authReqCB set devAuthResponse during the initial post, because that call returns
            // only after its callback has run.
            clientAuthenticationPollRequest(devAuthResponse.getResponse().getRequestId(), authReqStatusCB);
            TimeUnit.SECONDS.sleep(2);
        }
        return devAuthStatus;
    }

    /**
     * Posts the request, calls onAuthRequestSent, then polls inside the response callback, so this
     * method returns only when polling ends. If the initial post fails, only authCB.onFailure runs
     * and no polling happens.
     */
    public void handleWebAuthentication(String namedUser, HyprWebAuthenticationCallback authCB)
            throws NoSuchAlgorithmException, IOException, InterruptedException {
        // This reset is needed because doPollingForAuthentication only tests the flag. If an
        // earlier flow left it true, that loop would not run at all.
        authCompleted = false;
        DeviceAuthenticationRequest deviceAuthenticationRequest =
                ClientAuthorizationMsgs.getAuthenticationReq(getHyprConfiguration(), namedUser);

        ClientAuthenticationRequestCallback clientAuthenticationRequestCallback = new ClientAuthenticationRequestCallback() {
            @Override
            public void onFailure(HttpResponse httpResponse, String message) {
                authCB.onFailure(httpResponse, message);
            }

            @Override
            public void onResponse(HttpResponse httpResponse,
                                   DeviceAuthenticationRequestResponse deviceAuthenticationRequestResponse)
                    throws IOException, InterruptedException {
                authCB.onAuthRequestSent(deviceAuthenticationRequestResponse);
                // Start polling service
                doPollingForAuthentication(deviceAuthenticationRequestResponse, authCB);
            }
        };

        clientAuthenticationRequest(deviceAuthenticationRequest, clientAuthenticationRequestCallback);
    }

    /**
     * Reports each poll to the callback and loops every 2 seconds until a COMPLETED or CANCELED
     * state arrives or a poll fails.
     */
    public void doPollingForAuthentication(DeviceAuthenticationRequestResponse deviceAuthRequestResponse,
                                           HyprWebAuthenticationCallback hyprWebAuthCB)
            throws InterruptedException {

        ClientAuthenticationStatusCallback authStatusCB = new ClientAuthenticationStatusCallback() {
            @Override
            public void onFailure(HttpResponse httpResponse, String message) {
                // A failed poll ends the loop, as CANCELED does.
                authCompleted = true;
                hyprWebAuthCB.onFailure(httpResponse, message);
            }

            @Override
            public void onResponse(HttpResponse httpResponse,
                                   DeviceAuthenticationRequestStatus deviceAuthenticationRequestStatus)
                    throws IOException {
                // onPollResult fires once for each entry that is neither COMPLETED nor CANCELED. A
                // poll returning three pending entries gives three calls with the same status
                // object. A COMPLETED entry next to pending ones triggers both onComplete and
                // onPollResult.
                for(RequestStatus requestStatus : deviceAuthenticationRequestStatus.getState()) {
                    if(requestStatus.getValue().name().equals("COMPLETED")) {
                        authCompleted = true;
                        hyprWebAuthCB.onComplete(httpResponse, deviceAuthenticationRequestStatus);
                    } else if(requestStatus.getValue().name().equals("CANCELED")) {
                        authCompleted = true;
                        hyprWebAuthCB.onFailure(httpResponse, "The request was canceled or timed out");
                    } else {
                        hyprWebAuthCB.onPollResult(deviceAuthenticationRequestStatus);
                    }
                }
            }
        };
        // Start polling service
        while (!authCompleted) {
            // When this method is called directly, authCompleted must be false on entry. The flag
            // is checked only between passes, after each 2-second sleep.
            clientAuthenticationPollRequest(deviceAuthRequestResponse.getResponse().getRequestId(), authStatusCB);
            TimeUnit.SECONDS.sleep(2);
        }
    }

}
