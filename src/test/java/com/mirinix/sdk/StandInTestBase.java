package com.mirinix.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mirinix.sdk.beans.ClientPinResponse;
import com.mirinix.sdk.callbacks.registration.HyprGenericCallback;
import com.mirinix.sdk.clients.registration.ClientRegistrationAPIClient;
import com.mirinix.sdk.clients.registration.DeviceRegistrationAPIClient;
import com.mirinix.sdk.clients.registration.DeviceRegistrationRequests;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.rp.domain.device.DeviceRegistrationRequestResponse;
import com.mirinix.server.rp.domain.device.DeviceSetupReqVersioned;
import com.mirinix.server.rp.domain.device.DeviceSetupRespVersioned;
import com.mirinix.standin.RpStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.ServerSocket;

import org.apache.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the RP stand-in in-process for a test class, and plays the mobile device's side of a
 * registration through the SDK's own device client.
 */
public abstract class StandInTestBase {
    protected static RpStandIn standIn;

    @BeforeAll
    static void startStandIn() throws IOException {
        standIn = new RpStandIn(0);
        standIn.start();
    }

    @AfterAll
    static void stopStandIn() {
        standIn.stop();
    }

    protected static String url() {
        return "http://localhost:" + standIn.port();
    }

    protected static HYPRConfiguration config() throws MalformedURLException {
        return new HYPRConfiguration(url(), "app");
    }

    /** A local URL that nothing listens on. */
    protected static String deadUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort();
        }
    }

    /** Records what a callback was handed. */
    protected static class Recorder<T> implements HyprGenericCallback<T> {
        public T result;
        public String error;
        public boolean failed;

        @Override
        public void onResponse(HttpResponse response, T result) {
            this.result = result;
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            this.failed = true;
            this.error = error;
        }
    }

    /** The device entering the PIN: setup with the PIN's SHA-256, as the mobile app sends it. */
    protected static DeviceSetupRespVersioned enterPin(HYPRConfiguration config, String pin) throws Exception {
        DeviceSetupReqVersioned setup = new DeviceSetupReqVersioned();
        setup.setVersion(2);
        setup.setPin(WebUtils.doSha256(pin));
        setup.setMobileType("ANDROID");
        Recorder<DeviceSetupRespVersioned> recorder = new Recorder<>();
        new DeviceRegistrationAPIClient(config).deviceRegistrationSetupRequest(setup, recorder);
        assertNull(recorder.error);
        return recorder.result;
    }

    /**
     * The user typing the shown PIN into the mobile app, which then registers the device. It tries
     * again for a few seconds while the client's setup has not reached the server yet.
     */
    protected static DeviceRegistrationRequestResponse registerDevice(HYPRConfiguration config, String pin, String deviceId) throws Exception {
        DeviceSetupRespVersioned setup = enterPin(config, pin);
        for (int i = 0; i < 50 && setup.getResponse() == null; i++) {
            Thread.sleep(100);
            setup = enterPin(config, pin);
        }
        Recorder<DeviceRegistrationRequestResponse> recorder = new Recorder<>();
        new DeviceRegistrationAPIClient(config).deviceRegistrationComplete(DeviceRegistrationRequests.getDeviceRegistrationRequest(
                "auth-key-" + deviceId, "device-key-" + deviceId, deviceId, "Phone " + deviceId, "Model " + deviceId,
                setup.getResponse().getSessionId()), recorder);
        return recorder.result;
    }

    /** A user of app "app" with a device registered through the client and device sides. */
    protected static void registerUserWithDevice(String user, String deviceId) throws Exception {
        ClientRegistrationAPIClient client = new ClientRegistrationAPIClient(config());
        ClientPinResponse started = client.startRegistrationAndGetPin(user, "314159");
        registerDevice(config(), "314159", deviceId);
        assertEquals(200, client.completeRegistration(started).getStatus().getResponseCode());
    }

    /** Runs the action and gives back what it printed to standard output. */
    protected static String printedBy(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    protected interface Action {
        void run() throws Exception;
    }
}
