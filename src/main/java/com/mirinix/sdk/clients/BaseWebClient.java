/*
 * Holds the HYPR configuration and a shared Jackson ObjectMapper that the API client subclasses
 * use to reach the relying party URL and convert JSON.
 */
package com.mirinix.sdk.clients;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mirinix.sdk.HYPRConfiguration;

public class BaseWebClient {
    private HYPRConfiguration hyprConfiguration;
    protected ObjectMapper objectMapper = new ObjectMapper();

    public HYPRConfiguration getHyprConfiguration() {
        return hyprConfiguration;
    }

    public void setHyprConfiguration(HYPRConfiguration hyprConfiguration) {
        this.hyprConfiguration = hyprConfiguration;
    }
}
