/*
 * Unit tests for three server-commons helpers: the column encryptor's round trip through a
 * database value, device version negotiation against an allowed range, and the Vault path builders
 * with and without a namespace.
 */
package com.mirinix.server.commons;

import static org.junit.jupiter.api.Assertions.*;

import com.mirinix.server.commons.components.VaultConfigKeyProvider;
import com.mirinix.server.commons.components.VersionNegotiatorKt;
import com.mirinix.server.commons.utils.ColumnEncryptor;

import org.junit.jupiter.api.Test;

class ServerCommonsTest {

    @Test
    void columnEncryptorRoundTripsThroughTheDatabaseColumn() {
        // The stored column must differ from the plaintext yet decrypt back to it, and an empty
        // column must decrypt to an empty string.
        ColumnEncryptor encryptor = new ColumnEncryptor("column-password");
        String column = encryptor.convertToDatabaseColumn("alice@example.com");
        assertNotEquals("alice@example.com", column);
        assertEquals("alice@example.com", encryptor.convertToEntityAttribute(column));
        assertEquals("", encryptor.convertToEntityAttribute(""));
    }

    @Test
    void negotiatedVersionIsTheLowerClampedOne() {
        // The cases pin the default range's ends at 1 and 3: (5, 2) gives the lower 2, (5, 9)
        // clamps 5 down to 3, (0, 2) lifts 0 to 1, and with range 2..4, (2, 3) gives 2. A null
        // first version yields the second; a null second yields null.
        assertEquals(2, VersionNegotiatorKt.negotiateDeviceVer(5, 2));
        assertEquals(3, VersionNegotiatorKt.negotiateDeviceVer(5, 9));
        assertEquals(1, VersionNegotiatorKt.negotiateDeviceVer(0, 2));
        assertEquals(2, VersionNegotiatorKt.negotiateDeviceVer(2, 3, new kotlin.ranges.IntRange(2, 4)));
        assertEquals(3, VersionNegotiatorKt.negotiateDeviceVer(null, 3));
        assertNull(VersionNegotiatorKt.negotiateDeviceVer(2, null));
    }

    @Test
    void vaultKeysAreNamespacedOrShared() {
        assertEquals("secret/prod/pushConfig", VaultConfigKeyProvider.getPushConfigKey("prod"));
        // A blank or null namespace drops the namespace segment and gives the shared path.
        assertEquals("secret/pushConfig", VaultConfigKeyProvider.getPushConfigKey("  "));
        assertEquals("secret/prod/samlSPConfigs", VaultConfigKeyProvider.getSAMLServiceProviderConfigs("prod"));
        assertEquals("secret/licenseServerConfig", VaultConfigKeyProvider.getLicenseServerConfigKey(null));
    }
}
