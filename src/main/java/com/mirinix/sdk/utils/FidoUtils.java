/*
 * Helpers for a FIDO client: one parses the UAF request array from a server init response, and one
 * produces random 32-byte identifiers as unpadded Base64url text.
 */
package com.mirinix.sdk.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mirinix.sdk.exceptions.HyprWebClientException;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoResponseBody;
import com.mirinix.server.rp.domain.relyingparty.fido.FidoServerInitResponse;
import com.mirinix.server.rp.domain.relyingparty.fido.UafRequest;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

public class FidoUtils {
    /**
     * One mapper shared by all calls; it is never reconfigured here.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();
    public static UafRequest[] getUafRequestFromInitResponse(FidoResponse<FidoResponseBody<FidoServerInitResponse>> fidoInitResult)
            throws IOException {
        // The uafRequest field holds JSON text, which is parsed into an array; malformed text
        // surfaces as an IOException to the caller.
        return objectMapper.readValue(fidoInitResult.getResponse().getFidoResponse().getUafRequest(), UafRequest[].class);
    }

    public static String generateRandom32ByteString() {
        try {
            SecureRandom sr = new SecureRandom();
            byte[] rndBytes = new byte[32];
            sr.nextBytes(rndBytes);
            // 32 bytes is 256 bits, so unpadded Base64url always gives 43 characters (42.67
            // rounded up).
            return Base64.getUrlEncoder()
                    .withoutPadding()
                    .encodeToString(rndBytes);

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure is printed and rethrown unchecked, so callers need no checked handling.
            throw new HyprWebClientException("Failed to " +
                    "generate Key id", ex);
        }
    }

    public static void main(String[] args) {
        System.out.println(generateRandom32ByteString());
    }
}
