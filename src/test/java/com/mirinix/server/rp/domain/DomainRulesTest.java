/*
 * Tests small rules in the RP domain and commons beans: the success range and factory codes of
 * ResponseEntity, bean validation on the workstation completion response, version-gated message
 * ids, key equality and JSON, URL joining, UTC time rounding, and truncation of keys, certificates
 * and PINs in log strings. Each test builds its own objects; only LONG_KEY is shared.
 */
package com.mirinix.server.rp.domain;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.server.commons.DateUtilsKt;
import com.mirinix.server.commons.beans.MachinePK;
import com.mirinix.server.commons.beans.MachinePKDto;
import com.mirinix.server.commons.beans.RegisteredUserDevice;
import com.mirinix.server.commons.beans.UserPK;
import com.mirinix.server.commons.utils.UrlUtilsKt;
import com.mirinix.server.rp.domain.client.ActionMsg;
import com.mirinix.server.rp.domain.client.ClientSetupReqVersioned;
import com.mirinix.server.rp.domain.client.WorkstationMsgsKt;
import com.mirinix.server.rp.domain.client.WorkstationOpCompleteResponse;
import com.mirinix.server.rp.domain.common.ResponseEntity;
import com.mirinix.server.rp.domain.device.DeviceAuthCompleteRequestVer;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class DomainRulesTest {
    /**
     * At 36 characters it is longer than the 20-character prefix the toString methods keep, so
     * truncation is visible.
     */
    private static final String LONG_KEY = "0123456789abcdefghijKLMNOPQRSTUVWXYZ";

    @Test
    void responseEntityIsSuccessfulFrom200To299() {
        assertTrue(ResponseEntity.Companion.OK("done").isSuccessful());
        assertEquals("done", ResponseEntity.Companion.OK("done").getResponseMessage());
        // 299 is the last success code; 300, 199, a default entity and a null code are not
        // successful.
        assertTrue(new ResponseEntity(299).isSuccessful());
        assertFalse(new ResponseEntity(300).isSuccessful());
        assertFalse(new ResponseEntity(199).isSuccessful());
        assertFalse(new ResponseEntity().isSuccessful());
        assertFalse(new ResponseEntity(null, "no code").isSuccessful());
        assertEquals(500, ResponseEntity.Companion.SERVER_ERR("x").getResponseCode());
        assertEquals(424, ResponseEntity.Companion.FAILED_DEPENDENCY("x").getResponseCode());
        assertEquals(409, ResponseEntity.Companion.CONFLICT("x").getResponseCode());
    }

    @Test
    void workstationOpCompleteResponseValidatesThatBothFieldsAreThere() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        WorkstationOpCompleteResponse response = new WorkstationOpCompleteResponse();
        // An empty response has two violations, one per field; filling both clears them.
        assertEquals(2, validator.validate(response).size());
        response.setSuccessful(true);
        response.setMsg("done");
        assertTrue(validator.validate(response).isEmpty());
    }

    @Test
    void messageIdsAndVersion2ChecksStartAtVersion2() {
        // Null and "1" give no id, "2" gives one, and two calls with "3" give different ids, so
        // each call makes a fresh one. A non-numeric version throws NumberFormatException.
        assertNull(WorkstationMsgsKt.msgIdForVersion(null));
        assertNull(WorkstationMsgsKt.msgIdForVersion("1"));
        assertNotNull(WorkstationMsgsKt.msgIdForVersion("2"));
        assertNotEquals(WorkstationMsgsKt.msgIdForVersion("3"), WorkstationMsgsKt.msgIdForVersion("3"));
        assertThrows(NumberFormatException.class, () -> WorkstationMsgsKt.msgIdForVersion("two"));

        ActionMsg msg = new ActionMsg();
        // isGtVersion2 is false while the version is unset, true at 2, and false again at 1.
        assertFalse(msg.isGtVersion2());
        msg.setVersion(2);
        assertTrue(msg.isGtVersion2());
        msg.setVersion(1);
        assertFalse(msg.isGtVersion2());
    }

    @Test
    void keysCompareAndPrintByTheirFields() {
        UserPK user = new UserPK("app", "alice");
        assertEquals("app", user.toJSON().getString("rpAppId"));
        assertEquals("alice", user.toJSON().getString("namedUser"));
        assertEquals(user.toJSON().toString(), user.toString());
        // A null namedUser is left out of the JSON instead of being written as null.
        assertFalse(new UserPK("app", null).toJSON().has("namedUser"));

        // A key built from the DTO equals one built from the same fields; equal keys share a hash
        // code, and two default keys are equal.
        assertEquals(new MachinePK("app", "m1"), new MachinePK(new MachinePKDto("app", "m1")));
        assertEquals(new MachinePK("app", "m1").hashCode(), new MachinePK("app", "m1").hashCode());
        assertNotEquals(new MachinePK("app", "m1"), new MachinePK("app", "m2"));
        assertEquals(new MachinePK(), new MachinePK());
    }

    @Test
    void urlFragmentsJoinWithSingleSlashes() {
        // Extra slashes at the joins collapse to one, and the spaces around " s1 " are trimmed.
        assertEquals("http://rp.example/rp/client/registrations/s1",
                UrlUtilsKt.joinUrlFragments("http://rp.example/", "/rp/client/registrations/", " s1 "));
    }

    @Test
    void utcNowIsWholeSecondsAndYearsAhead() {
        long before = System.currentTimeMillis();
        long now = DateUtilsKt.utcNow();
        // utcNow drops the milliseconds, so it may trail the clock by up to a second; the window
        // allows for that.
        assertEquals(0, now % 1000);
        assertTrue(now <= before + 1000 && now > before - 2000);
        long nextYear = DateUtilsKt.utcNowPlusYears(1);
        // One year ahead must lie 365 to 367 days on, leaving room for leap years.
        assertTrue(nextYear - now >= 365L * 24 * 3600 * 1000 && nextYear - now <= 367L * 24 * 3600 * 1000);
        assertEquals(0, DateUtilsKt.utcNowAsTimestamp().getTime() % 1000);
    }

    @Test
    void logStringsTruncateKeysCertsAndPin() {
        ClientSetupReqVersioned setup = new ClientSetupReqVersioned();
        setup.setPin(LONG_KEY);
        // The PIN is shown as its first 20 characters plus "..." inside quotes, and the string
        // stays on one line.
        assertTrue(setup.toString().contains("pin='" + LONG_KEY.substring(0, 20) + "...'"), setup.toString());
        assertFalse(setup.toString().contains(LONG_KEY));
        assertFalse(setup.toString().contains("\n"));

        DeviceAuthCompleteRequestVer complete = new DeviceAuthCompleteRequestVer();
        complete.setHmacDeviceKey(LONG_KEY);
        complete.setLoginCert(LONG_KEY);
        assertFalse(complete.toString().contains(LONG_KEY));
        // The login certificate is cut the same way; the HMAC device key must not appear in full
        // either.
        assertTrue(complete.toString().contains("loginCert=" + LONG_KEY.substring(0, 20) + "..."), complete.toString());
        assertFalse(complete.toString().contains("\n"));

        RegisteredUserDevice device = new RegisteredUserDevice();
        device.setDeviceKey(LONG_KEY);
        assertTrue(device.toString().contains("deviceKey='" + LONG_KEY.substring(0, 20) + "...'"), device.toString());
        // A null authentication key prints as 'NULL...'.
        assertTrue(device.toString().contains("authenticationKey='NULL...'"), device.toString());
    }
}
