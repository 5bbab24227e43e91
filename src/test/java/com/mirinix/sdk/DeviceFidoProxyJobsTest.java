/*
 * Checks device listing and deletion through DeviceInfoAPIClient, the FIDO get and send round trip
 * through FidoGetAPIClient and FidoSendAPIClient, and how clients honour proxy settings and close
 * connections. henry with henry-phone is registered once for the class; other tests add their own
 * users. Callback APIs are turned into return values by the fidoGet, sendReg and sendAuth helpers,
 * which record the callback and assert on it. Raw ServerSocket listeners stand in for a proxy or
 * server when a test must see the bytes a client sends or whether it closes its socket, with
 * oneConnection running the listening side on another thread.
 */
package com.mirinix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.sdk.callbacks.fido.FidoGetCallback;
import com.mirinix.sdk.callbacks.fido.FidoSendCallback;
import com.mirinix.sdk.clients.fido.FidoGetAPIClient;
import com.mirinix.sdk.clients.fido.FidoRequests;
import com.mirinix.sdk.clients.fido.FidoSendAPIClient;
import com.mirinix.sdk.clients.information.DeviceInfoAPIClient;
import com.mirinix.sdk.exceptions.HyprWebClientException;
import com.mirinix.sdk.utils.FidoUtils;
import com.mirinix.server.commons.UafResponseGenerator;
import com.mirinix.server.commons.beans.RegisteredUserDevice;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoAuthSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoCompleteStatus;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoPayload;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoRegSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerInitResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoUafResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.UafRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.http.HttpResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeviceFidoProxyJobsTest extends StandInTestBase {

    @BeforeAll
    static void registerHenry() throws Exception {
        registerUserWithDevice("henry", "henry-phone");
    }

    @Test
    void userDevicesAreListedAndDeletedOnce() throws Exception {
        registerUserWithDevice("ivy", "ivy-phone");
        DeviceInfoAPIClient client = new DeviceInfoAPIClient(config());

        List<RegisteredUserDevice> devices = client.getUserDevices("ivy");
        assertEquals(1, devices.size());
        assertEquals("ivy-phone", devices.get(0).getDeviceId());
        // The expected names are built from the device id, matching how the device was registered.
        assertEquals("Phone ivy-phone", devices.get(0).getFriendlyName());
        assertEquals("Model ivy-phone", devices.get(0).getModelNumber());

        // The first delete removes the device and returns true; the second finds nothing and
        // returns false.
        assertTrue(client.deleteUserDevice("ivy", "ivy-phone"));
        assertFalse(client.deleteUserDevice("ivy", "ivy-phone"));
        assertTrue(client.getUserDevices("ivy").isEmpty());
    }

    @Test
    void fidoGetIssuesAUafRequestWithAChallenge() throws Exception {
        UafRequest request = fidoGet(config(), "Reg", "fido-get");
        assertEquals("Reg", request.getHeader().getOp());
        assertEquals("app", request.getHeader().getAppID());
        assertEquals("henry", request.getUsername());
        assertFalse(request.getChallenge().isEmpty());
        // A second get for the same session must yield a new challenge, so challenges are not
        // reused.
        assertNotEquals(request.getChallenge(), fidoGet(config(), "Reg", "fido-get").getChallenge());
    }

    @Test
    void fidoSendAcceptsResponsesForTheIssuedChallengeOnly() throws Exception {
        // The send must name the session the challenge was issued for; 1200 is the status code
        // these tests treat as accepted.
        String regChallenge = fidoGet(config(), "Reg", "fido-reg").getChallenge();
        assertEquals(1200, sendReg("fido-reg", UafResponseGenerator.getRegUafResponse(regChallenge, "key-1")));
        // Prefixing the challenge yields a response over a challenge never issued, which must not
        // come back as 1200.
        assertNotEquals(1200, sendReg("fido-reg", UafResponseGenerator.getRegUafResponse("not-" + regChallenge, "key-1")));

        String authChallenge = fidoGet(config(), "Auth", "fido-auth").getChallenge();
        assertEquals(1200, sendAuth("fido-auth", UafResponseGenerator.getAuthUafResponse(authChallenge, "key-1", "app")));
    }

    @Test
    void fidoCallsReportFailureWhenTheServerCannotBeReached() throws Exception {
        HYPRConfiguration dead = new HYPRConfiguration(deadUrl(), "app");
        FidoGetRecorder get = new FidoGetRecorder();
        // The arguments are op, device id, "WEB", session id, app and username, the same order
        // fidoGet uses with real values.
        new FidoGetAPIClient(dead).fidoGetRequest(FidoRequests.getFidoGetRequest("Reg", "d", "WEB", "s", "app", "henry"), get);
        assertNotNull(get.error);
        assertNull(get.result);

        FidoSendRecorder send = new FidoSendRecorder();
        // An empty response body suffices because the request never reaches a server.
        new FidoSendAPIClient(dead).fidoSendRegRequest(new FidoUafResponse<>(), send);
        assertNotNull(send.error);
    }

    @Test
    void configuredProxyCarriesEveryRequest() throws Exception {
        // Hosts under .invalid never resolve, so the answer below can only have come through the
        // proxy at standIn's port.
        HYPRConfiguration config = new HYPRConfiguration("http://rp.invalid", "app");
        config.setProxyHost("localhost");
        config.setProxyPort(String.valueOf(standIn.port()));
        DeviceInfoAPIClient client = new DeviceInfoAPIClient(config);
        assertEquals("henry-phone", client.getUserDevices("henry").get(0).getDeviceId());
        // An unknown device id through the proxy still yields false rather than an exception.
        assertFalse(client.deleteUserDevice("henry", "no-such-device"));
    }

    @Test
    void proxySystemPropertiesWinOverTheConfiguration() throws Exception {
        HYPRConfiguration config = new HYPRConfiguration("http://rp.invalid", "app");
        config.setProxyHost("localhost");
        config.setProxyPort(deadUrl().replaceAll(".*:", ""));
        // The system properties name the working port; the test passes only if they take
        // precedence over the configured dead proxy.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
        try {
            assertEquals("henry-phone", new DeviceInfoAPIClient(config).getUserDevices("henry").get(0).getDeviceId());
        } finally {
            // Cleared in finally so later tests in the same JVM do not route through a proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    void configuredProxyProtocolIsUsed() throws Exception {
        try (ServerSocket proxy = new ServerSocket(0)) {
            // The listener only reads the first byte the client sends and then closes, so the
            // client call must fail.
            CompletableFuture<Integer> firstByte = oneConnection(proxy, socket -> socket.getInputStream().read());
            HYPRConfiguration config = new HYPRConfiguration("http://rp.invalid", "app");
            config.setProxyHost("localhost");
            config.setProxyPort(String.valueOf(proxy.getLocalPort()));
            // With "https" the client talks TLS to the proxy itself, which the byte check below
            // detects.
            config.setProxyProtocol("https");
            assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> assertThrows(HyprWebClientException.class, () -> new DeviceInfoAPIClient(config).getUserDevices("henry")));
            // 0x16 opens a TLS handshake record; a plain HTTP proxy request starts with "GET".
            assertEquals(0x16, firstByte.get());
        }
    }

    @Test
    void eachRequestClosesItsConnectionOnceAnswered() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture<Integer> afterAnswer = oneConnection(server, socket -> {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                // Reads request header lines until the blank line that ends them.
                while (!in.readLine().isEmpty()) {
                }
                // Content-Length 2 covers exactly "[]", an empty JSON array, so the client can
                // finish reading without waiting for the socket to close.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n[]".getBytes(StandardCharsets.US_ASCII));
                // A further read returns -1 once the client closes its side; if it kept the
                // connection open, the 5 s timeout would throw and fail the future.
                return in.read();
            });
            // The empty array parses to an empty device list.
            assertTrue(new DeviceInfoAPIClient(new HYPRConfiguration("http://localhost:" + server.getLocalPort(), "app"))
                    .getUserDevices("henry").isEmpty());
            assertEquals(-1, afterAnswer.get());
        }
    }

    /** Takes one connection on the server socket and gives back what the reader makes of it, waiting 5 s at most for a read. */
    private static CompletableFuture<Integer> oneConnection(ServerSocket server, SocketReader reader) {
        // Started before the client call, so accept is already waiting when the client connects.
        return CompletableFuture.supplyAsync(() -> {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(5000);
                return reader.read(socket);
            } catch (IOException e) {
                // The supplier cannot throw checked exceptions, so IOException is wrapped; get()
                // then surfaces it as an ExecutionException that fails the test.
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * Lets the socket lambdas throw IOException, which a plain Function could not.
     */
    private interface SocketReader {
        int read(Socket socket) throws IOException;
    }

    private static UafRequest fidoGet(HYPRConfiguration config, String op, String sessionId) throws Exception {
        FidoGetRecorder recorder = new FidoGetRecorder();
        new FidoGetAPIClient(config).fidoGetRequest(
                FidoRequests.getFidoGetRequest(op, "henry-phone", "WEB", sessionId, "app", "henry"), recorder);
        // Any failure fails the calling test here, so callers get a usable request.
        assertNull(recorder.error);
        // The init response must hold exactly one UafRequest, the one returned.
        UafRequest[] requests = FidoUtils.getUafRequestFromInitResponse(recorder.result);
        assertEquals(1, requests.length);
        return requests[0];
    }

    private static int sendReg(String sessionId, String uafResponse) throws Exception {
        FidoRegSession session = new FidoRegSession();
        session.setSessionId(sessionId);
        FidoSendRecorder recorder = new FidoSendRecorder();
        new FidoSendAPIClient(config()).fidoSendRegRequest(uafResponse(session, uafResponse), recorder);
        // Reads the FIDO status code nested inside the recorded result, so a caller can compare it
        // with 1200.
        return recorder.result.getResponse().getFidoResponse().getStatusCode();
    }

    private static int sendAuth(String sessionId, String uafResponse) throws Exception {
        FidoAuthSession session = new FidoAuthSession();
        session.setSessionId(sessionId);
        FidoSendRecorder recorder = new FidoSendRecorder();
        new FidoSendAPIClient(config()).fidoSendAuthRequest(uafResponse(session, uafResponse), recorder);
        return recorder.result.getResponse().getFidoResponse().getStatusCode();
    }

    /**
     * Generic over the session type, so one builder serves both FidoRegSession and
     * FidoAuthSession.
     */
    private static <T> FidoUafResponse<T> uafResponse(T session, String uafResponse) {
        FidoPayload payload = new FidoPayload();
        payload.setUafResponse(uafResponse);
        FidoUafResponse<T> response = new FidoUafResponse<>();
        response.setSession(session);
        response.setFidoPayload(payload);
        return response;
    }

    private static class FidoGetRecorder implements FidoGetCallback {
        FidoResponse<FidoResponseBody<FidoServerInitResponse>> result;
        String error;

        @Override
        public void onResponse(HttpResponse response, FidoResponse<FidoResponseBody<FidoServerInitResponse>> result) {
            this.result = result;
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            // String.valueOf turns a null message into "null", so assertNotNull still detects that
            // onFailure was called.
            this.error = String.valueOf(error);
        }
    }

    private static class FidoSendRecorder implements FidoSendCallback {
        FidoResponse<FidoResponseBody<FidoCompleteStatus>> result;
        String error;

        @Override
        public void onResponse(HttpResponse response, FidoResponse<FidoResponseBody<FidoCompleteStatus>> result) {
            this.result = result;
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            this.error = String.valueOf(error);
        }
    }
}
