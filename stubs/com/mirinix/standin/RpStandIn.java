/*
 * STAND-IN, not product code: a plain replacement for the hosts this client talks to, which are
 * not here. It plays the relying-party (RP) server, the user's mobile device that the RP pushes
 * to, and the licence server. It keeps its state in memory, makes every id and challenge fresh
 * and answers from what it was sent before. The licence server always refuses.
 * Start: java ... com.mirinix.standin.RpStandIn <port> (see the README).
 */
package com.mirinix.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mirinix.server.commons.beans.RegisteredUserDevice;
import com.mirinix.server.commons.fido.BasicTlvUtils;
import com.mirinix.server.rp.domain.client.ClientRegistrationCompleteResponse;
import com.mirinix.server.rp.domain.client.ClientRegistrationDevice;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequest;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequestResponse;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequestResponseBody;
import com.mirinix.server.rp.domain.client.ClientSetupReqVersioned;
import com.mirinix.server.rp.domain.client.ClientSetupRequestSession;
import com.mirinix.server.rp.domain.client.ClientSetupResponse;
import com.mirinix.server.rp.domain.client.ClientSetupResponseBody;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequest;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestResponse;
import com.mirinix.server.rp.domain.client.DeviceAuthenticationRequestStatus;
import com.mirinix.server.rp.domain.client.DeviceTransactionAuthenticationRequest;
import com.mirinix.server.rp.domain.client.RequestResponse;
import com.mirinix.server.rp.domain.client.RequestState;
import com.mirinix.server.rp.domain.client.RequestStatus;
import com.mirinix.server.rp.domain.common.ResponseEntity;
import com.mirinix.server.rp.domain.device.DeviceRegistrationInfo;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequest;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequestResponse;
import com.mirinix.server.rp.domain.device.DeviceSetupReqVersioned;
import com.mirinix.server.rp.domain.device.DeviceSetupRespBodyV1;
import com.mirinix.server.rp.domain.device.DeviceSetupRespVersioned;
import com.mirinix.server.rp.domain.relyingparty.FidoInitRequest;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoComplete;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoAuthSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoCompleteStatus;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoPayload;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoRegSession;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerInitResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoUafResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.Header;
import com.mirinix.server.rp.domain.relyingparty.fido.UafRequest;
import com.mirinix.server.rp.domain.relyingparty.fido.Upv;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves JSON on localhost through the JDK HttpServer: handle picks a handler by request path,
 * reads the body with Jackson (unknown properties ignored) and answers through reply, and an
 * IOException or RuntimeException inside that dispatch becomes a 400 entity. Registration is a
 * sequence of calls sharing the sessions map: clientSetup creates a session under a random UUID,
 * deviceSetup finds the waiting session by its PIN hash, deviceRegistration stores the device
 * under the app id and user and releases the session's latch, registrationStatus waits up to five
 * seconds on that latch, and registrationComplete removes the session. An authentication request
 * is settled when it is created, by whether devicesOf lists any device for that user, and the
 * status endpoint later looks it up by request id. FIDO get stores a fresh challenge under the
 * session id and operation, and send accepts only when the first message has that operation and
 * its Base64 fcParams carry that challenge.
 */
public class RpStandIn {
    /** How long a registration status request waits for the device to register. */
    static final int REGISTRATION_WAIT_SECONDS = 5;
    static final int UAF_OK = 1200;
    static final int UAF_REQUEST_INVALID = 1491;

    private static final Pattern REG_COMPLETE = Pattern.compile("/rp/client/registrations/([^/]+)");
    private static final Pattern AUTH_STATUS = Pattern.compile("/rp/oob/client/authentication/requests/([^/]+)");
    private static final Pattern DEVICES = Pattern.compile("/rp/oob/client/authentication/([^/]+)/([^/]+)/devices");
    private static final Pattern DELETE = Pattern.compile("/rp/oob/client/device/delete/([^/]+)/([^/]+)/([^/]+)");

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** Client registration sessions by session id. */
    private final Map<String, ClientSession> sessions = new ConcurrentHashMap<>();
    /** Registered devices by app id and user. */
    private final Map<String, List<RegisteredUserDevice>> devices = new ConcurrentHashMap<>();
    /** Authentication requests by request id, as the device answered them. */
    private final Map<String, DeviceAuthenticationRequestStatus> authRequests = new ConcurrentHashMap<>();
    /** Challenges issued by FIDO get, by session id and operation. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();

    private static class ClientSession {
        String id;
        String appId;
        String user;
        String machineId;
        String machineName;
        String machineType;
        String pinHash;
        volatile RegisteredUserDevice device;
        final CountDownLatch registered = new CountDownLatch(1);
    }

    public RpStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static void main(String[] args) throws IOException {
        RpStandIn standIn = new RpStandIn(Integer.parseInt(args[0]));
        standIn.start();
        System.out.println("RP stand-in listening on http://localhost:" + standIn.port());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // getPath also serves an absolute-URI request line, as a plain HTTP proxy receives it.
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m;
        try {
            if (path.equals("/license/user/create")) {
                reply(exchange, 403, new ResponseEntity(403, "Licence refused"));
            } else if (path.equals("/rp/versioned/client/setup")) {
                clientSetup(exchange, mapper.readValue(body, ClientSetupReqVersioned.class));
            } else if (path.equals("/rp/versioned/device/setup")) {
                deviceSetup(exchange, mapper.readValue(body, DeviceSetupReqVersioned.class));
            } else if (path.equals("/rp/device/registrations")) {
                deviceRegistration(exchange, mapper.readValue(body, DeviceRegistrationRequest.class));
            } else if (path.equals("/rp/client/registrations")) {
                registrationStatus(exchange, mapper.readValue(body, ClientRegistrationRequest.class));
            } else if ((m = REG_COMPLETE.matcher(path)).matches()) {
                registrationComplete(exchange, m.group(1));
            } else if (path.equals("/rp/oob/client/authentication/requests")) {
                authRequest(exchange, mapper.readValue(body, DeviceAuthenticationRequest.class));
            } else if (path.equals("/rp/oob/client/authentication/requests/transaction")) {
                authRequest(exchange, mapper.readValue(body, DeviceTransactionAuthenticationRequest.class));
            } else if ((m = AUTH_STATUS.matcher(path)).matches()) {
                DeviceAuthenticationRequestStatus status = authRequests.get(m.group(1));
                reply(exchange, status == null ? 404 : 200, status == null ? new ResponseEntity(404, "Unknown request") : status);
            } else if ((m = DEVICES.matcher(path)).matches()) {
                reply(exchange, 200, devicesOf(m.group(1), m.group(2)));
            } else if ((m = DELETE.matcher(path)).matches()) {
                String deviceId = m.group(3);
                reply(exchange, 200, devicesOf(m.group(1), m.group(2)).removeIf(d -> deviceId.equals(d.getDeviceId())));
            } else if (path.equals("/rp/fido/get")) {
                fidoGet(exchange, mapper.readValue(body, FidoInitRequest.class));
            } else if (path.equals("/rp/fido/send/reg")) {
                FidoUafResponse<FidoRegSession> req = mapper.readValue(body, new TypeReference<FidoUafResponse<FidoRegSession>>() {});
                fidoSend(exchange, req.getSession() == null ? null : req.getSession().getSessionId(), req.getFidoPayload(), "Reg");
            } else if (path.equals("/rp/fido/send/auth")) {
                FidoUafResponse<FidoAuthSession> req = mapper.readValue(body, new TypeReference<FidoUafResponse<FidoAuthSession>>() {});
                fidoSend(exchange, req.getSession() == null ? null : req.getSession().getSessionId(), req.getFidoPayload(), "Auth");
            } else {
                reply(exchange, 404, new ResponseEntity(404, "No such path: " + path));
            }
        } catch (IOException | RuntimeException ex) {
            reply(exchange, 400, new ResponseEntity(400, String.valueOf(ex.getMessage())));
        }
    }

    private void clientSetup(HttpExchange exchange, ClientSetupReqVersioned req) throws IOException {
        ClientSession session = new ClientSession();
        session.id = UUID.randomUUID().toString();
        session.appId = req.getRpAppId();
        session.user = req.getMachineUserName();
        session.machineId = req.getMachineId();
        session.machineName = req.getMachineName();
        session.machineType = req.getMachineType();
        session.pinHash = req.getPin();
        sessions.put(session.id, session);

        ClientSetupResponseBody body = new ClientSetupResponseBody(new ClientSetupRequestSession(session.id));
        body.setVersion(req.getVersion());
        ClientSetupResponse response = new ClientSetupResponse(body);
        response.setStatus(ResponseEntity.Companion.OK("Client setup started"));
        reply(exchange, 200, response);
    }

    /** The device entering the PIN: its hash finds the session still waiting for a device. */
    private void deviceSetup(HttpExchange exchange, DeviceSetupReqVersioned req) throws IOException {
        DeviceSetupRespVersioned response = new DeviceSetupRespVersioned();
        ClientSession session = sessions.values().stream()
                .filter(s -> s.device == null && s.pinHash.equals(req.getPin()))
                .findFirst().orElse(null);
        if (session == null) {
            response.setStatus(new ResponseEntity(404, "Unknown PIN"));
            reply(exchange, 404, response);
            return;
        }
        DeviceSetupRespBodyV1 body = new DeviceSetupRespBodyV1(req.getVersion() == null ? 1 : req.getVersion());
        body.setSessionId(session.id);
        body.setMachineId(session.machineId);
        body.setMachineName(session.machineName);
        body.setMachineType(session.machineType);
        body.setMachineUserName(session.user);
        body.setSessionType("CLIENT_INITIATED");
        response.setResponse(body);
        response.setStatus(ResponseEntity.Companion.OK("Device setup done"));
        reply(exchange, 200, response);
    }

    private void deviceRegistration(HttpExchange exchange, DeviceRegistrationRequest req) throws IOException {
        DeviceRegistrationRequestResponse response = new DeviceRegistrationRequestResponse();
        ClientSession session = req.getSession() == null ? null : sessions.get(req.getSession().getSessionId());
        if (session == null || req.getDevice() == null) {
            response.setStatus(new ResponseEntity(404, "Unknown session"));
            reply(exchange, 404, response);
            return;
        }
        DeviceRegistrationInfo info = req.getDevice();
        RegisteredUserDevice device = new RegisteredUserDevice();
        device.setDeviceId(info.getDeviceId());
        device.setFriendlyName(info.getFriendlyName());
        device.setModelNumber(info.getModelNumber());
        device.setDeviceKey(info.getDeviceKey());
        device.setAuthenticationKey(info.getAuthenticationKey());
        device.setMachineId(session.machineId);
        device.setCreateDate(new Timestamp(System.currentTimeMillis()));
        devicesOf(session.appId, session.user).add(device);
        session.device = device;
        session.registered.countDown();
        response.setStatus(ResponseEntity.Companion.OK("Device registered"));
        reply(exchange, 200, response);
    }

    /** Waits a bounded time for the device of the session to register. */
    private void registrationStatus(HttpExchange exchange, ClientRegistrationRequest req) throws IOException {
        ClientRegistrationRequestResponse response = new ClientRegistrationRequestResponse();
        ClientSession session = req.getSessionId() == null ? null : sessions.get(req.getSessionId());
        boolean registered = false;
        try {
            registered = session != null && session.registered.await(REGISTRATION_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!registered) {
            response.setStatus(session == null ? new ResponseEntity(404, "Unknown session")
                    : new ResponseEntity(408, "No device registered in time"));
            reply(exchange, response.getStatus().getResponseCode(), response);
            return;
        }
        ClientRegistrationDevice device = new ClientRegistrationDevice();
        device.setDeviceId(session.device.getDeviceId());
        device.setFriendlyName(session.device.getFriendlyName());
        device.setModelNumber(session.device.getModelNumber());
        device.setDeviceKey(session.device.getDeviceKey());
        device.setAuthenticationKey(session.device.getAuthenticationKey());
        ClientRegistrationRequestResponseBody body = new ClientRegistrationRequestResponseBody();
        body.setDevice(device);
        response.setResponse(body);
        response.setStatus(ResponseEntity.Companion.OK("Device registered"));
        reply(exchange, 200, response);
    }

    private void registrationComplete(HttpExchange exchange, String sessionId) throws IOException {
        ClientRegistrationCompleteResponse response = new ClientRegistrationCompleteResponse();
        ClientSession session = sessions.get(sessionId);
        if (session == null || session.device == null) {
            response.setStatus(new ResponseEntity(404, "No registered device for this session"));
            reply(exchange, 404, response);
            return;
        }
        sessions.remove(sessionId);
        response.setStatus(ResponseEntity.Companion.OK("Registration completed"));
        reply(exchange, 200, response);
    }

    /**
     * Starts an authentication and pushes it to the user's device at once: a user with a
     * registered device approves it, a user with none leaves it canceled.
     */
    private void authRequest(HttpExchange exchange, DeviceAuthenticationRequest req) throws IOException {
        String requestId = UUID.randomUUID().toString();
        DeviceAuthenticationRequestStatus status = new DeviceAuthenticationRequestStatus();
        status.setRequestId(requestId);
        status.setNamedUser(req.getNamedUser());
        status.setMachine(req.getMachine());
        status.getState().add(state(RequestState.REQUEST_SENT));
        List<RegisteredUserDevice> userDevices = devicesOf(req.getAppId(), req.getNamedUser());
        if (userDevices.isEmpty()) {
            status.getState().add(state(RequestState.CANCELED));
        } else {
            status.getDevice().setDeviceId(userDevices.get(0).getDeviceId());
            status.getState().add(state(RequestState.COMPLETED));
        }
        authRequests.put(requestId, status);

        RequestResponse body = new RequestResponse();
        body.setRequestId(requestId);
        DeviceAuthenticationRequestResponse response = new DeviceAuthenticationRequestResponse();
        response.setStatus(ResponseEntity.Companion.OK("Request sent"));
        response.setResponse(body);
        reply(exchange, 200, response);
    }

    private void fidoGet(HttpExchange exchange, FidoInitRequest req) throws IOException {
        String sessionId = req.getSession() == null ? null : req.getSession().getSessionId();
        String op = req.getFidoPayload().getOp();
        String challenge = BasicTlvUtils.generateChallange();
        challenges.put(sessionId + "/" + op, challenge);

        Upv upv = new Upv();
        upv.setMajor(1);
        Header header = new Header();
        header.setOp(op);
        header.setAppID(req.getFidoPayload().getExtras() == null ? null : (String) req.getFidoPayload().getExtras().get("appID"));
        header.setUpv(upv);
        UafRequest uafRequest = new UafRequest();
        uafRequest.setHeader(header);
        uafRequest.setChallenge(challenge);
        uafRequest.setUsername(req.getFidoPayload().getContext() == null ? null : req.getFidoPayload().getContext().getUserName());
        FidoServerInitResponse init = new FidoServerInitResponse();
        init.setUafRequest(mapper.writeValueAsString(new UafRequest[]{uafRequest}));
        reply(exchange, 200, fidoResponse(sessionId, init));
    }

    /** Accepts a UAF response whose operation matches and whose fcParams carry the issued challenge. */
    private void fidoSend(HttpExchange exchange, String sessionId, FidoPayload payload, String op) throws IOException {
        FidoComplete[] messages = mapper.readValue(
                BasicTlvUtils.cleanUpSillyUnescapedCharacters(payload.getUafResponse()), FidoComplete[].class);
        String issued = challenges.get(sessionId + "/" + op);
        boolean ok = issued != null && messages.length > 0 && messages[0].getHeader() != null
                && op.equals(messages[0].getHeader().getOp())
                && issued.equals(mapper.readTree(Base64.getDecoder().decode(messages[0].getFcParams())).path("challenge").asText());
        reply(exchange, 200, fidoResponse(sessionId, new FidoCompleteStatus(ok ? UAF_OK : UAF_REQUEST_INVALID)));
    }

    private static <T> FidoResponse<FidoResponseBody<T>> fidoResponse(String sessionId, T content) {
        FidoResponseBody<T> body = new FidoResponseBody<>();
        body.setSessionId(sessionId);
        body.setFidoResponse(content);
        FidoResponse<FidoResponseBody<T>> response = new FidoResponse<>();
        response.setStatus(ResponseEntity.Companion.OK("FIDO message processed"));
        response.setResponse(body);
        return response;
    }

    private List<RegisteredUserDevice> devicesOf(String appId, String user) {
        return devices.computeIfAbsent(appId + "/" + user, k -> new CopyOnWriteArrayList<>());
    }

    private static RequestStatus state(RequestState value) {
        RequestStatus status = new RequestStatus();
        status.setValue(value);
        status.setTimestamp(System.currentTimeMillis());
        return status;
    }

    private void reply(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
