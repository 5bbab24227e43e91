package com.mirinix.sdk.clients.information;

import com.fasterxml.jackson.core.type.TypeReference;
import com.mirinix.sdk.HYPRConfiguration;
import com.mirinix.sdk.clients.BaseWebClient;
import com.mirinix.sdk.exceptions.HyprWebClientException;
import com.mirinix.sdk.utils.WebUtils;
import com.mirinix.server.commons.beans.RegisteredUserDevice;
import com.mirinix.server.commons.utils.UrlUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;

/**
 * Client for the RP device endpoints under /rp/oob/client. Every failure, including bad URLs and
 * parse errors, reaches the caller as HyprWebClientException carrying the cause.
 */
public class DeviceInfoAPIClient extends BaseWebClient {
    private static Logger logger = Logger.getLogger(DeviceInfoAPIClient.class.getName());

    public DeviceInfoAPIClient(HYPRConfiguration hyprConfiguration) {
        setHyprConfiguration(hyprConfiguration);
    }

    /**
     * The TypeReference keeps the element type at runtime, so Jackson builds RegisteredUserDevice
     * items rather than maps. One instance is shared by all calls.
     */
    private TypeReference<List<RegisteredUserDevice>> deviceTypeRef = new TypeReference<List<RegisteredUserDevice>>() {};

    /**
     * Returns registered devices of a specified user, by calling getUserDevices API on RP.
     *
     * @param namedUser Registered user
     *
     * @return The devices registered for the user
     * @throws HyprWebClientException when getUserDevices API returns any error.
     */
    public List<RegisteredUserDevice> getUserDevices(String namedUser) throws HyprWebClientException {
        // The empty list is never returned on failure, because every exception is rethrown. The
        // value returned is always the one parsed from the body.
        List<RegisteredUserDevice> registeredUserDevices = new ArrayList<>();
        try {
            logger.info("Executing getUserDevices. User: " + namedUser);
            // Path is /rp/oob/client/authentication/{appId}/{namedUser}/devices, so the user name
            // travels as a URL path fragment.
            String path = UrlUtilsKt.joinUrlFragments("/rp/oob/client/authentication/", getHyprConfiguration().getRelyingPartyAppId(),
                    namedUser, "devices");
            HttpResponse response = WebUtils.jsonGetRequest(getHyprConfiguration(),
                    UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), path));
            registeredUserDevices = objectMapper.readValue(WebUtils.getContent(response), deviceTypeRef);
        } catch (Exception ex) {
            String msg = String.format("Failed getUserDevices. User: %s", namedUser);
            logger.log(Level.SEVERE, msg, ex);
            throw new HyprWebClientException(msg, ex);
        }
        return registeredUserDevices;
    }

    /**
     * Deletes a device according to the provided device ID,
     * by calling deleteUserDevice API on RP.
     *
     * @param namedUser Registered user
     * @param deviceId Device ID of the device which is being deleted
     *
     * @return Whether the RP reported the deletion as successful
     * @throws HyprWebClientException when deleteUserDevice API returns any error.
     */
    public boolean deleteUserDevice(String namedUser, String deviceId) throws HyprWebClientException {
        boolean successfulDeletion = false;
        try {
            logger.info("Executing deleteUserDevice. User: " + namedUser + ". DeviceId: " + deviceId);
            String path = UrlUtilsKt.joinUrlFragments("/rp/oob/client/device/delete/", getHyprConfiguration().getRelyingPartyAppId(),
                    namedUser, deviceId);
            // The POST body is an empty string. User and device are identified only by the path
            // /rp/oob/client/device/delete/{appId}/{namedUser}/{deviceId}.
            HttpResponse response = WebUtils.jsonPostReq(getHyprConfiguration(), UrlUtilsKt.joinUrlFragments(getHyprConfiguration().getRelyingPartyURL().toString(), path),
                    "", WebUtils.DEFAULT_TIMEOUT_SECS);
            // The HTTP status is not read here. Boolean.valueOf gives true only for a body of
            // "true" in any letter case, so an empty or other body yields false rather than an
            // exception.
            successfulDeletion = Boolean.valueOf(WebUtils.getContent(response));
        } catch (Exception ex) {
            String msg = String.format("Failed deleteUserDevice. User: %s, Device: %s", namedUser, deviceId);
            logger.log(Level.SEVERE, msg, ex);
            throw new HyprWebClientException(msg, ex);
        }
        return successfulDeletion;
    }
}
