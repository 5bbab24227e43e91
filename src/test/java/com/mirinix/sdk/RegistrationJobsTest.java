/*
 * Covers registration with ClientRegistrationAPIClient from the client side and from the device
 * side. A registration is started to obtain a PIN, and the enterPin and registerDevice helpers act
 * as the device that types it, either on another thread while the client blocks or from inside the
 * PIN callback. Each test uses its own username and PIN, so sessions do not collide. Other tests
 * check the REGISTER command, licensing refusal, wrong PINs and unreachable servers.
 */
package com.mirinix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.sdk.beans.ClientPinResponse;
import com.mirinix.sdk.callbacks.registration.HyprWebRegistrationCallback;
import com.mirinix.sdk.clients.registration.ClientRegistrationAPIClient;
import com.mirinix.sdk.exceptions.HyprWebClientException;
import com.mirinix.server.rp.domain.client.ClientRegistrationCompleteResponse;
import com.mirinix.server.rp.domain.client.ClientRegistrationRequestResponse;
import com.mirinix.server.rp.domain.device.DeviceSetupRespVersioned;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.junit.jupiter.api.Test;

class RegistrationJobsTest extends StandInTestBase {

    @Test
    void registerCommandShowsPinThenStopsAtTheRefusedLicenceCall() throws Exception {
        // assertThrows sits inside printedBy so the PIN printed before the exception is still
        // captured.
        String printed = printedBy(() -> assertThrows(HyprWebClientException.class,
                () -> ClientDryRun.main(new String[]{"REGISTER", url(), "app", "carol"})));

        // Extracts the six-digit PIN printed between the arrows.
        Matcher pin = Pattern.compile("ENTER THIS PIN INTO YOUR MOBILE APP >>>> +(\\d{6}) +<<<<<").matcher(printed);
        assertTrue(pin.find(), printed);
        // The run stopped before setup: the stand-in knows no session for that PIN.
        assertEquals(404, enterPin(config(), pin.group(1)).getStatus().getResponseCode());
    }

    @Test
    void blockingRegistrationCompletesOnceTheDeviceEntersThePin() throws Exception {
        ClientRegistrationAPIClient client = new ClientRegistrationAPIClient(config());
        // The caller chooses the PIN, and the response carries it back unchanged.
        ClientPinResponse started = client.startRegistrationAndGetPin("alice", "482913");
        assertEquals("482913", started.getPin());

        // completeRegistration blocks until the device registers, so the device side must run on
        // another thread.
        CompletableFuture<?> device = CompletableFuture.runAsync(() -> {
            try {
                assertEquals(200, registerDevice(config(), "482913", "alice-phone").getStatus().getResponseCode());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ClientRegistrationCompleteResponse done = client.completeRegistration(started);
        // join rethrows any failure from the device thread, including its status assertion.
        device.join();
        assertEquals(200, done.getStatus().getResponseCode());
    }

    @Test
    void blockingRegistrationFailsWhenNoDeviceEntersThePin() throws Exception {
        ClientRegistrationAPIClient client = new ClientRegistrationAPIClient(config());
        // No device ever enters 111111, so completion ends in an exception.
        ClientPinResponse started = client.startRegistrationAndGetPin("nobody", "111111");
        assertThrows(HyprWebClientException.class, () -> client.completeRegistration(started));
    }

    @Test
    void startFailsWithoutResponseWhenNoServerAnswers() throws Exception {
        HyprWebClientException failed = assertThrows(HyprWebClientException.class, () ->
                new ClientRegistrationAPIClient(new HYPRConfiguration(deadUrl(), "app")).startRegistrationAndGetPin("gina", "123123"));
        // A connection failure leaves no HTTP response to attach, unlike the licensing refusal
        // below.
        assertNull(failed.getHttpResponse());
    }

    @Test
    void callbackRegistrationReportsPinPollAndCompletion() throws Exception {
        RecordingRegistration callback = new RecordingRegistration(config());
        new ClientRegistrationAPIClient(config()).handleWebRegistration("bob", "bob-laptop", callback);
        // Waits for the device thread started in onPinGenerated before the recorded events are
        // checked.
        callback.device.join();

        assertEquals(List.of("pin", "poll", "complete"), callback.events);
        assertEquals("bob-phone", callback.poll.getResponse().getDevice().getDeviceId());
        assertEquals(200, callback.complete.getStatus().getResponseCode());
    }

    @Test
    void callbackRegistrationFailsWhenSetupCannotBeSent() throws Exception {
        // A null configuration means no device registers; the failure comes from the unreachable
        // server.
        RecordingRegistration callback = new RecordingRegistration(null);
        new ClientRegistrationAPIClient(new HYPRConfiguration(deadUrl(), "app")).handleWebRegistration("bob", "m", callback);
        // "pin" comes before "failure", so the PIN is generated before any request is sent.
        assertEquals(List.of("pin", "failure"), callback.events);
    }

    @Test
    void licensingOnIsRefusedAndNoSetupIsSent() throws Exception {
        HYPRConfiguration config = config();
        config.setLicensingEnabled(true);
        // Licensing calls go to the same server, which refuses them with 403.
        config.setLicensingBaseURL(new URL(url()));

        HyprWebClientException refused = assertThrows(HyprWebClientException.class,
                () -> new ClientRegistrationAPIClient(config).startRegistrationAndGetPin("dave", "246810"));
        assertEquals(403, refused.getHttpResponse().getStatusLine().getStatusCode());
        // 404 for the PIN shows the refusal came before any setup session was created.
        assertEquals(404, enterPin(config, "246810").getStatus().getResponseCode());
    }

    @Test
    void deviceRegistrationFindsTheSessionByPinHash() throws Exception {
        // The three-argument form also passes a machine id, checked below as "erin-pc".
        ClientPinResponse started = new ClientRegistrationAPIClient(config()).startRegistrationAndGetPin("erin", "135790", "erin-pc");

        DeviceSetupRespVersioned setup = enterPin(config(), "135790");
        assertEquals(200, setup.getStatus().getResponseCode());
        // Entering the PIN must find the exact session the client started.
        assertEquals(started.getClientSetupResponse().getResponse().getSession().getSessionId(), setup.getResponse().getSessionId());
        assertEquals("erin-pc", setup.getResponse().getMachineId());
        assertEquals("erin", setup.getResponse().getMachineUserName());

        assertEquals(200, registerDevice(config(), "135790", "erin-phone").getStatus().getResponseCode());
    }

    @Test
    void deviceEnteringAWrongPinGetsAnErrorStatus() throws Exception {
        new ClientRegistrationAPIClient(config()).startRegistrationAndGetPin("frank", "975310");
        DeviceSetupRespVersioned setup = enterPin(config(), "000000");
        // Any 4xx or 5xx status counts, and no session details are returned.
        assertTrue(setup.getStatus().getResponseCode() >= 400);
        assertNull(setup.getResponse());
    }

    /** Records the callbacks in order; on the PIN it has a device enter it, as the user would. */
    private static class RecordingRegistration implements HyprWebRegistrationCallback {
        final List<String> events = new ArrayList<>();
        final HYPRConfiguration deviceConfig;
        /**
         * Set only in onPinGenerated with a configuration, so it stays null otherwise.
         */
        CompletableFuture<?> device;
        ClientRegistrationRequestResponse poll;
        ClientRegistrationCompleteResponse complete;

        RecordingRegistration(HYPRConfiguration deviceConfig) {
            this.deviceConfig = deviceConfig;
        }

        @Override
        public void onPinGenerated(String pin) {
            events.add("pin");
            // Without a configuration only the event is recorded, leaving the registration to
            // fail.
            if (deviceConfig != null) {
                device = CompletableFuture.runAsync(() -> {
                    try {
                        registerDevice(deviceConfig, pin, "bob-phone");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }

        @Override
        public void onServerPoll(ClientRegistrationRequestResponse response) {
            events.add("poll");
            poll = response;
        }

        @Override
        public void onComplete(HttpResponse response, ClientRegistrationCompleteResponse completeResponse) {
            events.add("complete");
            complete = completeResponse;
        }

        @Override
        public void onFailure(HttpResponse response, String error) {
            events.add("failure");
        }
    }
}
