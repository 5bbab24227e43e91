/*
 * Exercises authentication and transaction requests end to end, both through the ClientDryRun
 * command line and directly through ClientAuthorizationAPIClient, against the server at url().
 * alice owns the device alice-phone, registered once before every test, while "stranger" is never
 * registered, so each flow is checked for a COMPLETED and a CANCELED outcome. Callback-style calls
 * are observed through small recorder classes that turn callbacks into strings or fields the
 * assertions read afterwards. The tests on deadUrl() and on a silent socket check that failures
 * reach onFailure and that calls return instead of hanging.
 */
package com.mirinix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.sdk.callbacks.authentication.ClientAuthenticationRequestCallback;
import com.mirinix.sdk.callbacks.authentication.ClientAuthenticationStatusCallback;
import com.mirinix.sdk.callbacks.authentication.HyprWebAuthenticationCallback;
import com.mirinix.sdk.clients.web.authentication.ClientAuthorizationAPIClient;
import com.mirinix.sdk.clients.web.authentication.ClientAuthorizationMsgs;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestStatus;
import com.mirinix.server.rp.domain.client.RequestResponse;
import com.mirinix.server.rp.domain.client.RequestState;

import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AuthenticationJobsTest extends StandInTestBase {

    /**
     * Runs once for the whole class, so every test shares alice's registration and none may delete
     * her device.
     */
    @BeforeAll
    static void registerAlice() throws Exception {
        registerUserWithDevice("alice", "alice-phone");
    }

    @Test
    void authenticateCommandCompletesForAUserWithADevice() throws Exception {
        // The arguments are command, server URL, the app value configurations use here, and the
        // username; the printed output is passed as the failure message so a broken run shows
        // everything it wrote.
        String printed = printedBy(() -> ClientDryRun.main(new String[]{"AUTHENTICATE", url(), "app", "alice"}));
        assertTrue(printed.contains("Authentication Has Started and PUSH has been sent"), printed);
        assertTrue(printed.contains("\"requestId\""), printed);
        assertTrue(printed.contains("Authentication completed successfully"), printed);
        // Finding alice-phone in the output shows the completed status names the device that
        // answered.
        assertTrue(printed.contains("\"COMPLETED\"") && printed.contains("alice-phone"), printed);
    }

    @Test
    void authenticateCommandShowsTheCanceledBannerForAUserWithoutDevice() throws Exception {
        // With no device for "stranger" the run ends canceled; the banner is matched verbatim,
        // wording included.
        String printed = printedBy(() -> ClientDryRun.main(new String[]{"AUTHENTICATE", url(), "app", "stranger"}));
        assertTrue(printed.contains("ERROR :: Registration failed :: The request was canceled or timed out"), printed);
        assertFalse(printed.contains("Authentication completed successfully"), printed);
    }

    @Test
    void transactionCommandPrintsTheTransactionAndItsCompletedStatus() throws Exception {
        // TRANSACTION takes three more arguments in the order action id, type and text, as the
        // three "Handling TX" lines below show.
        String printed = printedBy(() -> ClientDryRun.main(
                new String[]{"TRANSACTION", url(), "app", "alice", "pay-1", "PAYMENT", "Pay 10 EUR"}));
        assertTrue(printed.contains("Handling TX TYPE: PAYMENT"), printed);
        assertTrue(printed.contains("Handling TX Text: Pay 10 EUR"), printed);
        assertTrue(printed.contains("Handling TX action: pay-1"), printed);
        assertTrue(printed.contains("Tx Status: COMPLETED"), printed);
    }

    @Test
    void commandLineRejectsTooFewArgumentsAndUnknownCommands() throws Exception {
        // Three arguments fall below the minimum of four, so only usage text is printed.
        String usage = printedBy(() -> ClientDryRun.main(new String[]{"AUTHENTICATE", url(), "app"}));
        assertTrue(usage.contains("You must provide at least 4 arguments"), usage);
        assertTrue(usage.contains("Valid commands include :: REGISTER | AUTHENTICATE | TRANSACTION"), usage);

        // Commands are case-sensitive: "register" in lower case is refused although REGISTER is
        // valid.
        String unknown = printedBy(() -> ClientDryRun.main(new String[]{"register", url(), "app", "alice"}));
        assertTrue(unknown.contains("ERROR :: Invalid Command"), unknown);
    }

    @Test
    void synchronousAuthenticationEndsCompletedOrCanceled() throws Exception {
        // handleWebAuthSynchronous blocks until the request reaches its final state and returns
        // that state, one user per outcome.
        ClientAuthorizationAPIClient client = new ClientAuthorizationAPIClient(config());
        assertEquals(RequestState.COMPLETED, client.handleWebAuthSynchronous("alice").getValue());
        assertEquals(RequestState.CANCELED, client.handleWebAuthSynchronous("stranger").getValue());
    }

    @Test
    void callbackAuthenticationReportsSentPollAndComplete() throws Exception {
        EventRecorder recorder = new EventRecorder();
        new ClientAuthorizationAPIClient(config()).handleWebAuthentication("alice", recorder);
        // Exact list equality proves the order sent, then one poll, then complete, and that no
        // failure was reported.
        assertEquals(List.of("sent true", "poll", "complete alice-phone"), recorder.events);
    }

    @Test
    void callbackPollingEndsAtAFailedPoll() throws Exception {
        // A made-up request id is enough, since the poll targets an unreachable server and never
        // reaches a lookup.
        RequestResponse body = new RequestResponse();
        body.setRequestId("any");
        DeviceAuthenticationRequestResponse sent = new DeviceAuthenticationRequestResponse();
        sent.setResponse(body);
        ClientAuthorizationAPIClient client = new ClientAuthorizationAPIClient(new HYPRConfiguration(deadUrl(), "app"));
        EventRecorder recorder = new EventRecorder();
        // The time limit makes an endless retry loop fail the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> client.doPollingForAuthentication(sent, recorder));
        // Exactly one event means the first failed poll ends polling with nothing reported after
        // it.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("failure"));
    }

    @Test
    void requestAndPollCallbacksCarryTheRequestIdAndItsStates() throws Exception {
        ClientAuthorizationAPIClient client = new ClientAuthorizationAPIClient(config());
        RequestRecorder auth = new RequestRecorder();
        // The message is built from config() but sent by this client; the client's own
        // configuration decides where it goes.
        client.clientAuthenticationRequest(ClientAuthorizationMsgs.getAuthenticationReq(config(), "alice"), auth);
        RequestRecorder tx = new RequestRecorder();
        client.clientTransactionRequest(ClientAuthorizationMsgs.getTransactionAuthenticationRequest(
                config(), "stranger", "PAYMENT", "Pay 5 EUR", "pay-2"), tx);
        // Two requests must get distinct ids, or the two polls below could not tell them apart.
        assertNotEquals(auth.requestId, tx.requestId);

        StatusRecorder authStatus = new StatusRecorder();
        client.clientAuthenticationPollRequest(auth.requestId, authStatus);
        assertEquals(auth.requestId, authStatus.status.getRequestId());
        // last() is read as the final entry of the state history, which for alice is COMPLETED.
        assertEquals(RequestState.COMPLETED, authStatus.status.getState().last().getValue());

        StatusRecorder txStatus = new StatusRecorder();
        client.clientAuthenticationPollRequest(tx.requestId, txStatus);
        assertEquals(RequestState.CANCELED, txStatus.status.getState().last().getValue());

        StatusRecorder unknown = new StatusRecorder();
        // An id the server never issued is reported through onFailure, not as a status.
        client.clientAuthenticationPollRequest("no-such-request", unknown);
        assertTrue(unknown.failed);
    }

    @Test
    void requestAndPollReportFailureWhenTheServerCannotBeReached() throws Exception {
        ClientAuthorizationAPIClient client = new ClientAuthorizationAPIClient(new HYPRConfiguration(deadUrl(), "app"));
        RequestRecorder auth = new RequestRecorder();
        // The message is built against config(), but the client targets deadUrl(), so the send
        // fails before any server sees it.
        client.clientAuthenticationRequest(ClientAuthorizationMsgs.getAuthenticationReq(config(), "alice"), auth);
        assertTrue(auth.failed);
        StatusRecorder poll = new StatusRecorder();
        client.clientAuthenticationPollRequest("any", poll);
        assertTrue(poll.failed);
    }

    @Test
    void requestGivesUpAfterTheConfiguredTimeoutWhenTheServerStalls() throws Exception {
        // Port 0 picks a free port; the socket never accepts or answers, so the client connects
        // but never gets a reply and must give up by itself.
        try (ServerSocket stalled = new ServerSocket(0)) {
            HYPRConfiguration config = new HYPRConfiguration(new URL("http://localhost:" + stalled.getLocalPort()), "app", false, null, 1, 1);
            RequestRecorder auth = new RequestRecorder();
            // The ten-second limit fails the test if the configuration does not end the wait
            // sooner.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new ClientAuthorizationAPIClient(config)
                    .clientAuthenticationRequest(ClientAuthorizationMsgs.getAuthenticationReq(config, "alice"), auth));
            assertTrue(auth.failed);
        }
    }

    /**
     * Turns each callback into a short string so a whole run is checked with one list comparison.
     */
    private static class EventRecorder implements HyprWebAuthenticationCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAuthRequestSent(DeviceAuthenticationRequestResponse requestResponse) {
            // Records only whether an id was present, since ids differ on every run.
            events.add("sent " + (requestResponse.getResponse().getRequestId() != null));
        }

        @Override
        public void onPollResult(DeviceAuthenticationRequestStatus status) {
            events.add("poll");
        }

        @Override
        public void onComplete(HttpResponse response, DeviceAuthenticationRequestStatus status) {
            events.add("complete " + status.getDevice().getDeviceId());
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            events.add("failure " + error);
        }
    }

    /**
     * Keeps the request id from a successful send, or a failure flag; onFailure leaves requestId
     * as it was.
     */
    private static class RequestRecorder implements ClientAuthenticationRequestCallback {
        String requestId;
        boolean failed;

        @Override
        public void onResponse(HttpResponse response, DeviceAuthenticationRequestResponse requestResponse) {
            requestId = requestResponse.getResponse().getRequestId();
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            failed = true;
        }
    }

    /**
     * Keeps the last status received, or a failure flag; a test reads whichever its scenario
     * should set.
     */
    private static class StatusRecorder implements ClientAuthenticationStatusCallback {
        DeviceAuthenticationRequestStatus status;
        boolean failed;

        @Override
        public void onResponse(HttpResponse response, DeviceAuthenticationRequestStatus status) {
            this.status = status;
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            failed = true;
        }
    }
}
