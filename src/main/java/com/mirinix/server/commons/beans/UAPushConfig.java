package com.mirinix.server.commons.beans;

/**
 * Urban Airship push settings, one entry of PushConfigsContainerBean.
 */
public class UAPushConfig {
}
